/*
 * Lists the courses under one knowledge point and opens a course's detail page on tap.
 * processLogic reads the launching intent and, for type 1 only, sets the top-bar title and asks
 * the presenter for that subject's items. The presenter reports back through showLoadView,
 * showNoNetwork, showNoData, showErrorData or dataSuccess, and each one switches the
 * MultipleStatusView to the matching state. Pull-to-refresh and load-more are both turned off, so
 * the list is loaded once per launch.
 */
package com.baijiayun.hdjy.module_course.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_course.R;
import com.baijiayun.hdjy.module_course.adapter.SubjectItemAdapter;
import com.baijiayun.hdjy.module_course.fragment.bean.SubjectItemBean;
import com.baijiayun.hdjy.module_course.mvp.contract.SubjectListContract;
import com.baijiayun.hdjy.module_course.mvp.presenter.SubjectListPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.util.DensityUtil;

import java.util.List;

/**
 * 知识点的课程列表
 */
public class SubjectListActivity extends BjyMvpActivity<SubjectListContract.SubjectListPresenter> implements SubjectListContract.ISubjectListView {

    private SubjectItemAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TopBarView mTopBarView;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Compared with the intent's "type" extra. The default is 0, so a launch without type 1 sends
     * no request and sets no title.
     */
    private final static int TYPE_SUBJECT = 1;//根据知识点

    @Override
    protected SubjectListContract.SubjectListPresenter onCreatePresenter() {
        return new SubjectListPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.course_activity_course_list);
        mTopBarView = getViewById(R.id.topbarview);
        multipleStatusView=getViewById(R.id.multiplestatusview);
        // The refresh layout must be set as the content view before the lookups below, because
        // both the refresh layout and the recycler view are found inside it.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout=(SmartRefreshLayout)multipleStatusView.findViewById(R.id.refreshLayout);
        // Default refresh styling is applied first, then refresh and load-more are both disabled.
        RefreshUtils.getInstance().defaultRefreSh(this,mRefreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = (RecyclerView) multipleStatusView.findViewById(R.id.recyclerView);
        // Draws 1dp dividers in the common line colour, inset 10dp on the left and right.
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(this, RecyclerView.VERTICAL)
                .setLineColor(getResources().getColor(R.color.common_line_color))
                .setLineWidthPx(DensityUtil.dp2px(1))
                .setLinePaddingPx(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new SubjectItemAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void registerListener() {
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<SubjectItemBean>() {
            @Override
            public void onItemClick(int position, View v, SubjectItemBean bean) {
                // Opens the course detail route with the tapped item's id passed as a string under
                // "course_id".
                ARouter.getInstance().build("/course/info")
                        .withString("course_id",String.valueOf(bean.getId()))
                        .navigation();
            }
        });
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Every top-bar action goes back; the action and extra values are not checked.
                onBackPressed();
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        int type=getIntent().getIntExtra("type",0);
        if(type==TYPE_SUBJECT) {
            // The subject id and name come only from the intent; the name becomes the title and
            // the id is sent to the presenter.
            String subject_id = getIntent().getStringExtra("subject_id");
            String subjectName = getIntent().getStringExtra("subject_name");
            mTopBarView.getCenterTextView().setText(subjectName);
            mPresenter.getSubjectInfo(subject_id);
        }
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }


    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }


    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }


    @Override
    public void dataSuccess(List<SubjectItemBean> subjectItemBeans) {
        // The content view is shown before the items are added to the adapter.
        multipleStatusView.showContent();
        mAdapter.addAll(subjectItemBeans);
    }

}
