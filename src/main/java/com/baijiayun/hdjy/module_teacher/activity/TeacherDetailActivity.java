/*
 * Shows one teacher's profile and courses in a single list, with a status view for the loading,
 * empty, error and no-network states. processLogic reads the teacher id from the launching intent
 * and hands it to the presenter. The presenter reports back through dataSuccess, which fills the
 * adapter, and through loadMoreCourse, which appends courses. registerListener attaches listeners
 * to the views and adapter created in initView, so it needs initView to have run first. Tapping a
 * course opens the course screen through the router.
 */
package com.baijiayun.hdjy.module_teacher.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_teacher.R;
import com.baijiayun.hdjy.module_teacher.adapter.HeaderRecyclerAdapter;
import com.baijiayun.hdjy.module_teacher.bean.TeacherCourseBean;
import com.baijiayun.hdjy.module_teacher.bean.TeacherDetailBean;
import com.baijiayun.hdjy.module_teacher.contract.TeacherDetailContract;
import com.baijiayun.hdjy.module_teacher.presenter.TeacherDetailPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 教师详情
 */
@Route(path = "/teacher/teacherdetail")
public class TeacherDetailActivity extends BjyMvpActivity<TeacherDetailContract.ITeacherDetailPresenter> implements TeacherDetailContract.ITeacherDetailView {
    /**
     * Intent extra key for the teacher id; TeacherListActivity sets it, and callers reaching this
     * screen by its route path must supply it under the same key.
     */
    public static final String EXTRA_TEACHER_ID="teacher_id";
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private TopBarView mTopBarView;
    private MultipleStatusView mMultipleStateView;
    private HeaderRecyclerAdapter mAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.teacher_activity_teacher_detail);
        mMultipleStateView= (MultipleStatusView)getViewById(R.id.multiplestatusview);
        mMultipleStateView.setContentViewResId(R.layout.teacher_layout_teacher_detail);
        // Looked up inside the status view, because the refresh layout belongs to the content
        // layout assigned to it on the previous line.
        mRefreshLayout=(SmartRefreshLayout) mMultipleStateView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(this,mRefreshLayout);
        // Pull-to-refresh and load-more are both switched off after the shared default setup has
        // been applied.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mTopBarView=(TopBarView) getViewById(R.id.topbarview);
        mRecyclerView=(RecyclerView)findViewById(R.id.recycler_view);
        mAdapter=new HeaderRecyclerAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
    }

    @Override
    protected TeacherDetailContract.ITeacherDetailPresenter onCreatePresenter() {
        return new TeacherDetailPresenter(this);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String tag) {
                onBackPressed();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Passes no teacher id, so which teacher's courses are fetched depends on state
                // the presenter keeps from getTeacherDetail.
                mPresenter.getTeacherCourse();
            }
        });
        mAdapter.setOnCourseClickListener(new CommonRecyclerAdapter.OnItemClickListener<TeacherCourseBean>() {
            @Override
            public void onItemClick(int position, View view, TeacherCourseBean bean) {
                // Opens the course screen by route path, passing the tapped course's id as the
                // "course_id" string extra.
                ARouter.getInstance().build("/course/info")
                        .withString("course_id", bean.getId()).navigation();
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // If the extra is absent, getStringExtra returns null and that null goes straight to the
        // presenter.
        mPresenter.getTeacherDetail(getIntent().getStringExtra(EXTRA_TEACHER_ID));
    }

    @Override
    public void showLoadView() {
        mMultipleStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStateView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStateView.showError();
    }

    @Override
    public void dataSuccess(TeacherDetailBean bean) {
        // Switches from the loading or error state to the content layout before the adapter is
        // filled.
        mMultipleStateView.showContent();
        // setData takes the whole detail bean at once, while addCourse below appends further
        // courses to the same adapter.
        mAdapter.setData(bean);
    }

    @Override
    public void loadFinish(boolean canLoadMore) {
        RefreshUtils.getInstance().finishLoading(canLoadMore,mRefreshLayout);
    }

    @Override
    public void loadMoreCourse(List<TeacherCourseBean> mCourseList) {
        mAdapter.addCourse(mCourseList);
    }
}
