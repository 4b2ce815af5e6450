/*
 * Shows one filtered course list, by grade, subject and course type, with pull-to-refresh and
 * load-more. The view is built lazily on first show; it then reads its filter from the arguments
 * and asks MainItemPresenter for page 1, and the presenter answers through the IMainItemView
 * callbacks. mPage is the shared page counter. Refresh and refashData reset it to 1; SucessIndex
 * clears the adapter when it is 1, appends the result and advances it; load-more requests whatever
 * it currently holds. Only the fragment at position 0 passes hasBanner as true.
 */
package com.baijiayun.hdjy.module_main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.hdjy.module_main.R;
import com.baijiayun.hdjy.module_main.adapter.MainMultTypeAdapter;
import com.baijiayun.hdjy.module_main.bean.WrapIndexBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MainItemContact;
import com.baijiayun.hdjy.module_main.mvp.presenter.MainItemPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.fragment.BjyMvpFragment;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;
import com.nj.baijiayun.refresh.util.DensityUtil;

import java.util.List;

/**
 * 课程筛选的基类
 */

public class BaseCourseFragment extends BjyMvpFragment<MainItemPresenter> implements MainItemContact.IMainItemView {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private MultipleStatusView multipleStatusView;
    private MainMultTypeAdapter adapter;
    private String mGradeId = "";
    private String mSubjectId = "";
    private String mTitle = "";
    /**
     * Default course type used until the arguments or refashData supply one.
     */
    private String mCourseType = "0";
    /**
     * Next page to request; while it is 1, the next successful result replaces the list instead of
     * extending it.
     */
    private int mPage = 1;
    /**
     * Set to -1 if the arguments carry no position, which leaves hasBanner false.
     */
    private int mPosition;
    private boolean hasBanner;


    /**
     * No courseType is stored here, so the first load uses "0" until refashData writes one into
     * the arguments.
     */
    public static BaseCourseFragment newInstanceFragment(String gradeid, String subjectid, int mPosition,String flag) {
        BaseCourseFragment mBaseCourseFragment = new BaseCourseFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("gradeId", gradeid);
        mBundle.putString("subjectId", subjectid);
        mBundle.putInt("position", mPosition);
        mBundle.putString("flag",flag);

        mBaseCourseFragment.setArguments(mBundle);
        return mBaseCourseFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void showLoadView() {

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(com.baijiayun.hdjy.module_main.R.layout.main_fragment_base_view_pager);
        initView();
        mGradeId = getArguments().getString("gradeId", "");
        mSubjectId = getArguments().getString("subjectId", "");
        mCourseType = getArguments().getString("courseType", mCourseType);
        // hasBanner is fixed here from the position, so every later request from this page repeats
        // the same banner choice.
        mPosition = getArguments().getInt("position", -1);
        String flag =getArguments().getString("flag","");
        Logger.d("changpeng flag = "+flag);
        hasBanner=mPosition==0;
        // Asks for page 1 while mPage is still 1, so SucessIndex clears the adapter before adding
        // the result; the title is always empty on this path.
        mPresenter.getHomeData(4, String.valueOf(1), mGradeId, mSubjectId, "", mCourseType,hasBanner,false);
    }

    @Override
    public void initView() {
        super.initView();
        mRefreshLayout = findViewById(com.baijiayun.hdjy.module_main.R.id.mainrefreshLayout);
        multipleStatusView =findViewById(com.baijiayun.hdjy.module_main.R.id.mainmultiplestatusview);
        mRecyclerView = findViewById(com.baijiayun.hdjy.module_main.R.id.recyclerView);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), mRefreshLayout);
        adapter = new MainMultTypeAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL)
                .setLineColor(getResources().getColor(R.color.common_line_color))
                .setLineWidthPx(DensityUtil.dp2px(1f))
                .setLinePaddingPx(DensityUtil.dp2px(10f), 0, DensityUtil.dp2px(10f), 0));
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager1);
        // Load-more stays enabled at all times; nothing here turns it off when the pages run out.
        mRefreshLayout.setEnableLoadMore(true);
        multipleStatusView.showContent();
        registerListener();
    }


    @Override
    protected void registerListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting first makes SucessIndex replace the list with the new page 1.
                mPage = 1;
                mPresenter.getHomeData(4, String.valueOf(mPage), mGradeId, mSubjectId, mTitle, mCourseType,hasBanner,false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends mPage unchanged with true as the last flag. Example: after the first page
                // loads, mPage is 2, so load-more asks for page 2; success appends it and moves
                // mPage to 3.
                mPresenter.getHomeData(4, String.valueOf(mPage), mGradeId, mSubjectId, mTitle, mCourseType,hasBanner,true);
            }
        });
    }

    @Override
    protected MainItemPresenter onCreatePresenter() {
        return new MainItemPresenter(this);
    }

    @Override
    public void SucessIndex(List<WrapIndexBean> mList) {
        multipleStatusView.showContent();
        if (mPage == 1) {
            adapter.clear();
        }
        adapter.addAll(mList);
        adapter.notifyDataSetChanged();
        mPage++;
        // Both finishers are called because the callback does not know whether a refresh or a
        // load-more started the request.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh(true);

    }


    @Override
    public void showNoNetWork() {
        // Failures end the refresh with false so the refresh header shows it did not succeed;
        // showNoData ends it without that flag.
        multipleStatusView.showNoNetwork();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh(false);
    }

    /**
     * The filter is kept in the fields and the arguments, so a page not shown yet loads with it
     * when it is first shown, and refresh and load-more keep it. The reload here only runs once
     * the lazy view and presenter exist. Resetting mPage makes the result replace the list.
     */
    public void refashData(String gradeid, String subjectid, String coursetype) {
        mGradeId = gradeid;
        mSubjectId = subjectid;
        mCourseType = coursetype;
        getArguments().putString("gradeId", gradeid);
        getArguments().putString("subjectId", subjectid);
        getArguments().putString("courseType", coursetype);
        if (mPresenter != null && multipleStatusView != null) {
            mPage=1;
            mPresenter.getHomeData(4, String.valueOf(mPage), gradeid, subjectid, "", coursetype,hasBanner,false);

        }
    }
}
