/*
 * Base fragment with the same status-view, refresh-layout and RecyclerView screen, but paging is
 * delegated to a MultiRefreshPresenter. initData(int) asks the presenter for a first load of a
 * type, which shows the loading view. Pull-to-refresh and load-more call the presenter's
 * getList(boolean), which reuses the type stored by that first load. The presenter answers through
 * dataSuccess, loadFinish and the status methods. Subclasses supply only the adapter, the row
 * styling and the item-click handling.
 */
package com.nj.baijiayun.module_common.template.multirefresh;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.R;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.module_common.template.viewpager.ViewPagerFragment;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

import java.util.List;

public abstract class MultiRefreshFragment<T, P extends MultiRefreshPresenter> extends ViewPagerFragment<P> implements IMultiRefreshView<T> {
    protected MultipleStatusView multipleStatusView;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Unlike the other fields this one is private, so subclasses reach the list only through
     * initRecyclerViewStyle.
     */
    private RecyclerView mRecyclerView;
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
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity,mRefreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        // Styling is applied before the adapter is attached, so initRecyclerViewStyle sees a
        // RecyclerView with no adapter yet.
        initRecyclerViewStyle(mRecyclerView);
        mAdapter = getRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);


    }

    @Override
    public void initData(int mtype) {
        // The presenter stores mtype and requests page 1 with the loading view. Gestures stay off
        // until the first rows arrive, so this always runs before any refresh or load-more reuses
        // that stored type.
        mPresenter.getList( mtype);
    }

    protected abstract void initRecyclerViewStyle(RecyclerView mRecyclerView);

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // Retry repeats the first load, so the loading, empty and error screens can appear again.
        multipleStatusView.setOnRetryClickListener(v -> initData());
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last one loaded, without the loading view; failures
                // or empty pages only end the loading state.
                mPresenter.getList( false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Requests page 1 again without the loading view.
                mPresenter.getList( true);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<T>() {

            @Override
            public void onItemClick(int position, View view, T itemData) {
                onPageItemClick(position, itemData);
            }


        });
    }

    public  void initData(){
        initData(mType);
    }

    @Override
    public void dataSuccess(List<T> data,boolean isRefresh) {
        multipleStatusView.showContent();
        mAdapter.addAll(data,isRefresh);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void showNoMoreToast() {
        //没有更多

    }

    @Override
    public void loadFinish(boolean haveData) {
        // haveData is true only when the presenter received exactly 10 rows, so a shorter page
        // reports false.
        RefreshUtils.getInstance().finishLoading(haveData,mRefreshLayout);
    }

    @Override
    public void showLoadView() {
        // The presenter calls this before a first-load request, never for refresh or load-more.
        multipleStatusView.showLoading();
    }

    public abstract CommonRecyclerAdapter getRecyclerAdapter();



    protected abstract void onPageItemClick(int position, T itemData);

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        // The presenter shows this only when a first load returns no rows.
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        // Shown for a failed first load; the presenter has already called loadFinish(false).
        multipleStatusView.showError();
    }
}
