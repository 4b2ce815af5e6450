/*
 * Lists courses related to the current one in a padded vertical RecyclerView, taking the items
 * from the fragment arguments, and opens the detail route of a course when it is tapped. The list
 * is built once in onCreateViewLazy, which fills the adapter and then attaches the click listener.
 */
package com.baijiayun.hdjy.module_course.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.adapter.CourseRelativeAdapter;
import com.baijiayun.hdjy.module_course.fragment.bean.CourseInfoBean;
import com.nj.baijiayun.module_common.fragment.BjyLazyFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseRelativeFragment extends BjyLazyFragment {

    private RecyclerView mRecyclerView;
    private CourseRelativeAdapter mAdapter;
    private List<CourseInfoBean.CourseItem> courseInfoChildData;

    public static CourseRelativeFragment newInstance(List<CourseInfoBean.CourseItem> listBeans) {
        CourseRelativeFragment f = new CourseRelativeFragment();
        Bundle b = new Bundle();
        // The cast requires an ArrayList of Parcelable items; a null list is stored as null and
        // becomes an empty list when the view is built.
        b.putParcelableArrayList("courseInfoChildData", (ArrayList<? extends Parcelable>) listBeans);
        f.setArguments(b);
        return f;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_relative_layout);
        courseInfoChildData = getArguments().getParcelableArrayList("courseInfoChildData");
        if (courseInfoChildData == null) {
            courseInfoChildData = new ArrayList<>();
        }
        mAdapter = new CourseRelativeAdapter(getActivity());
        // Items are handed to the adapter before it is set on the RecyclerView, so the first
        // layout already shows them.
        mAdapter.addAll(courseInfoChildData);
        mRecyclerView = getViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        // Dividers are 10 dp wide, the same as the padding set below.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL).setLineWidthDp(10));
        mRecyclerView.setAdapter(mAdapter);
        int sp10 = DensityUtil.dp2px(10);
        // dp2px turns 10 dp into pixels for the current screen, and that value pads all four
        // sides.
        mRecyclerView.setPadding(sp10, sp10, sp10, sp10);
        // With clipping off, items scroll through the padding area instead of being cut off at its
        // edge.
        mRecyclerView.setClipToPadding(false);
        // The listener is attached only after mAdapter exists, since registerListener dereferences
        // it.
        registerListener();
    }




    @Override
    protected void registerListener() {
        super.registerListener();
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<CourseInfoBean.CourseItem>() {
            @Override
            public void onItemClick(int position, View view, CourseInfoBean.CourseItem courseItem) {
                // The tapped course's numeric id is sent as a string under "course_id" to the
                // detail route.
                ARouter.getInstance()
                        .build("/course/info")
                        .withString("course_id", String.valueOf(courseItem.getId()))
                        .navigation();
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }




}
