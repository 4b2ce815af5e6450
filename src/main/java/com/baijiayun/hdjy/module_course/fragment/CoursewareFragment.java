/*
 * Shows the courseware files handed over at construction as a vertical list on a white background.
 * The files travel through the arguments bundle under "files" and go straight into a
 * CourseWareAdapter when the view is created. The presenter is created by the base class, and
 * dataSuccess leaves the list as it is.
 */
package com.baijiayun.hdjy.module_course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.adapter.CourseWareAdapter;
import com.baijiayun.hdjy.module_course.fragment.bean.CoursewareBean;
import com.baijiayun.hdjy.module_course.fragment.bean.DatumBean;
import com.baijiayun.hdjy.module_course.mvp.contract.CoursewareContract;
import com.baijiayun.hdjy.module_course.mvp.presenter.CoursewarePresenter;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件资料
 */
public class CoursewareFragment extends BjyMvpFragment<CoursewarePresenter> implements CoursewareContract.CoursewareView {
    private RecyclerView mRecyclerView;

    private CourseWareAdapter mAdapter;

    private String courseType;
    private String courseId;//课程ID

    @Override
    protected CoursewarePresenter onCreatePresenter() {
        return new CoursewarePresenter(this);
    }

    /**
     * The cast means callers must pass an ArrayList of Parcelable DatumBean items, or construction
     * fails with a ClassCastException.
     */
    public static CoursewareFragment newInstance(List<DatumBean> files) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("files", (ArrayList<? extends Parcelable>) files);
        CoursewareFragment fragment = new CoursewareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(@Nullable Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_courseware_layout);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mAdapter = new CourseWareAdapter(getActivity());
        // Reads the same "files" key that newInstance writes, so the list shows exactly the files
        // given at construction.
        mAdapter.addAll(getArguments().getParcelableArrayList("files"));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void registerListener() {
        super.registerListener();
    }

    @Override
    public boolean isLazyFragment() {
        // Returning false makes the base fragment build the view without waiting to become
        // visible.
        return false;
    }

    @Override
    public void dataSuccess(CoursewareBean coursewareBean) {
    }
}
