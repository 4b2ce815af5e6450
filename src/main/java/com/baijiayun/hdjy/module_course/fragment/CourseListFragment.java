/*
 * Shows a face-course list filtered by grade and subject ids, built on a list-fragment template
 * that supplies the RecyclerView, status view and loading. The ids are read from the arguments
 * when the presenter is created, refashData later pushes new ids into that presenter and reloads,
 * and a tapped item opens the course detail route with its id.
 */
package com.baijiayun.hdjy.module_course.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recycleview2.BaseMultTypeRvAdapter;
import com.baijiayun.basic.adapter.recycleview2.SpaceItemDecoration;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.adapter.multtype.CourseCommonAdapter;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseFaceListBean;
import com.baijiayun.hdjy.module_course.mvp.presenter.CourseFaceListPresenter;
import com.nj.baijiayun.module_common.template.list.AbstractListAdapterFragment;

public class CourseListFragment extends AbstractListAdapterFragment<CourseFaceListPresenter> {

    /**
     * Kept as a field so refashData can reach the presenter; it is null until onCreatePresenter
     * runs, and refashData checks for that.
     */
    private CourseFaceListPresenter mPresenter;
    String mGradeId;
    String mSubjectId;

    public static CourseListFragment getInstance(String grade_id, String subject_id) {
        CourseListFragment courseListFragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("grade_id", grade_id);

        bundle.putString("subject_id", subject_id);
        courseListFragment.setArguments(bundle);
        return courseListFragment;
    }

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        // Adds a spacing of 10 between items and, because include-edge is on, along the outer
        // edges too.
        recyclerView.addItemDecoration(SpaceItemDecoration.create().setSpace(10).setIncludeEdge(true));
    }

    @Override
    protected void onPageItemClick(int position, Object item) {
        // The cast requires every item the adapter shows to be a CourseFaceListBean.DataBean;
        // another type throws ClassCastException. The numeric id is sent as a string under
        // "course_id".
        CourseFaceListBean.DataBean dataBean = (CourseFaceListBean.DataBean) item;
        ARouter
                .getInstance()
                .build("/course/info")
                .withString("course_id", String.valueOf(dataBean.getId()))
                .navigation();
    }

    @Override
    public BaseMultTypeRvAdapter createRecyclerAdapter()
    {
        return new CourseCommonAdapter(getActivity());
    }

    @Override
    protected CourseFaceListPresenter onCreatePresenter() {
        mGradeId = getArguments().getString("grade_id");
        mSubjectId = getArguments().getString("subject_id");
        // Whatever setId returns is stored and returned, so refashData later calls that same
        // instance.
        mPresenter = new CourseFaceListPresenter(this).setId(mGradeId,mSubjectId);
        return mPresenter;
    }

    @Override
    public void showNoData() {
        // Replaces the default empty view with a course-specific layout that fills the parent.
        multipleStatusView.showEmpty(R.layout.course_face_empty_layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The parameters shadow the fields, so mGradeId and mSubjectId keep the ids from the
     * arguments; the presenter gets the new ones before reloading. Both ids are always kept in
     * the arguments too, which onCreatePresenter reads when the page is created (again).
     */
    public void refashData(String mGradeId, String mSubjectId) {
        if(mPresenter!=null){
            // getList reloads using the ids that were just set.
            mPresenter.setId(mGradeId,mSubjectId).getList();
        }
        if (getArguments() != null) {
            getArguments().putString("grade_id", mGradeId);
            getArguments().putString("subject_id", mSubjectId);
        }
    }
}
