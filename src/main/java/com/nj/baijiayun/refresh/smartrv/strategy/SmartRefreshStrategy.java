/*
 * Adapts INxRefreshLayout calls onto a SmartRefreshLayout: each enable and finish call is
 * forwarded unchanged. setOnRefreshLoadMoreListener wraps the caller's listener, so the layout's
 * refresh and load-more callbacks reach it with the owner rather than with the layout itself.
 */
package com.nj.baijiayun.refresh.smartrv.strategy;

import android.support.annotation.NonNull;

import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;
import com.nj.baijiayun.refresh.smartrv.INxOnRefreshListener;
import com.nj.baijiayun.refresh.smartrv.INxRefreshLayout;
import com.nj.baijiayun.refresh.smartrv.INxRefreshLayoutStrategy;

/**
 * 以 SmartRefreshLayout 实现刷新，回调时把外层的 INxRefreshLayout 交给监听器
 */
public class SmartRefreshStrategy implements INxRefreshLayoutStrategy {

    /**
     * The outer view that listeners receive; it is never called here, only passed on.
     */
    private final INxRefreshLayout mOwner;
    private final SmartRefreshLayout mRefreshLayout;

    public SmartRefreshStrategy(INxRefreshLayout owner, SmartRefreshLayout refreshLayout) {
        this.mOwner = owner;
        this.mRefreshLayout = refreshLayout;
    }

    @Override
    public INxRefreshLayout setOnRefreshLoadMoreListener(final INxOnRefreshListener listener) {
        // A null listener unregisters the layout's listener instead of wrapping null.
        if (listener == null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(null);
            return this;
        }
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The layout argument is ignored, so listeners only ever see mOwner.
                listener.onRefresh(mOwner);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                listener.onLoadMore(mOwner);
            }
        });
        return this;
    }

    @Override
    public INxRefreshLayout setEnableRefresh(boolean enable) {
        mRefreshLayout.setEnableRefresh(enable);
        return this;
    }

    @Override
    public INxRefreshLayout finishRefresh() {
        mRefreshLayout.finishRefresh();
        return this;
    }

    @Override
    public INxRefreshLayout finishLoadMore() {
        mRefreshLayout.finishLoadMore();
        return this;
    }

    @Override
    public INxRefreshLayout setEnableLoadMore(boolean enable) {
        mRefreshLayout.setEnableLoadMore(enable);
        return this;
    }
}
