/*
 * Base fragment that shows a RecyclerView inside a refresh layout, which sits within a status view
 * that switches between loading, content, empty, error and no-network screens. Subclasses supply
 * the adapter, the row styling and all data loading. The fragment routes retry, pull-to-refresh,
 * load-more and row taps to abstract hooks, passing them the current mType. Subclasses report back
 * through dataSuccess, loadFinish and the show methods. Both pull gestures stay disabled until
 * dataSuccess first delivers rows.
 */
package com.nj.baijiayun.module_common.template.multirecycler;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.R;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerFragment;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class MultiRecyclerFragment<T, P extends BasePresenter> extends ViewPagerFragment<P> implements IMultiRecyclerView<T> {
    protected MultipleStatusView multipleStatusView;
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected CommonRecyclerAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.common_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // refreshLayout and recyclerView belong to this content layout, so both are looked up
        // through multipleStatusView once it is set.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        // Both gestures start off and only dataSuccess turns them on, so an empty or failed first
        // load cannot be pulled to retry; the status view's retry click covers that case.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        // Here the adapter is attached before initRecyclerViewStyle runs; MultiRefreshFragment
        // does the reverse.
        mAdapter = getRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        initRecyclerViewStyle(mRecyclerView);

    }

    /**
     * Must return a non-null adapter, because registerListener sets its click listener and
     * dataSuccess adds rows to it.
     */
    public abstract CommonRecyclerAdapter getRecyclerAdapter();

    @Override
    public abstract void initData(int type);

    protected abstract void initRecyclerViewStyle(RecyclerView mRecyclerView);

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Retry reruns the full load for the current mType.
        multipleStatusView.setOnRetryClickListener(v -> initData());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more and refresh are left entirely to the subclass, which should follow up
                // with dataSuccess and loadFinish.
                onPageLoadMore(mType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                onPageRefresh(mType);
            }
        });
        // The clicked View is dropped; subclasses get only the position and the row's item.
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener <T>() {

            @Override
            public void onItemClick(int position, View view, T itemData) {
                onPageItemClick(position, itemData);
            }
        });
    }
    public  void initData(){
        initData(mType);
    }
    protected abstract void onPageRefresh(int mType);

    @Override
    public void dataSuccess(List<T> data,boolean isRefresh) {
        multipleStatusView.showContent();
        mAdapter.addAll(data,isRefresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean haveData) {
        // The haveData flag goes straight to RefreshUtils, which ends the refresh layout's loading
        // state.
        RefreshUtils.getInstance().finishLoading(haveData,mRefreshLayout);
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }


    protected abstract void onPageLoadMore(int mType);

    protected abstract void onPageItemClick(int position, T itemData);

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
}
