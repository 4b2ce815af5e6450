/*
 * Lists a course's teachers in a five-column grid inside a bottom dialog that is 400dp tall and
 * full width. Tapping an entry that is a teacher opens the teacher detail route with its
 * teacher_id and cancels the dialog. The constructor builds the adapter and attaches it, so
 * setAdapterList must be called after construction, and it feeds rows straight into that adapter.
 */
package com.baijiayun.hdjy.module_course.dialog;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.dialog.BaseBottomDialog;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.adapter.CourseTeacherListAdapter;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CourseTeacherListDialog extends BaseBottomDialog {
    private RecyclerView recyclerView;
    private CourseTeacherListAdapter adapter;
    List<CourseInfoBean.TeachersBean> adapterList = new ArrayList<>();

    public CourseTeacherListDialog(Context context) {
        super(context);
        setContentView(R.layout.course_teachers_list_dialog_layout);
        WindowManager.LayoutParams ll = getWindow().getAttributes();
        ll.height = (int) DensityUtil.dp2px(400);
        ll.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(ll);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new CourseTeacherListAdapter(getContext());
        // While the constructor runs, adapterList is still the empty list from its field
        // initializer, so this adds no rows. Rows arrive later through setAdapterList.
        if (adapterList != null) {
            adapter.addAll(adapterList);
        }
        // Each grid row holds five teacher entries.
        GridLayoutManager layoutManager = new GridLayoutManager(getOwnerActivity(), 5);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new CourseTeacherListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, CourseInfoBean.TeachersBean bean, int pos) {
                // Taps on entries that are not teachers do nothing, and the dialog stays open.
                if (bean.isTeacher()) {
                    ARouter.getInstance().build("/teacher/teacherdetail")
                            .withString("teacher_id", bean.getTeacher_id())
                            .navigation();
                    cancel();
                }
            }
        });
    }

    /**
     * Uses the adapter built in the constructor. The given list is stored and handed to addAll
     * without a null check.
     */
    public void setAdapterList(List<CourseInfoBean.TeachersBean> adapterList) {
        this.adapterList = adapterList;
        adapter.addAll(this.adapterList);
    }
}
