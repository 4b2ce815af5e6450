/*
 * Declares what a refresh container offers to its callers and to listener callbacks: switches for
 * pull-down refresh and pull-up load, listener setters, and the calls that end a refresh or load.
 * Every method returns the layout itself, so calls can be chained.
 */
package com.nj.baijiayun.refresh.api;

import com.nj.baijiayun.refresh.listener.OnLoadMoreListener;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;
import com.nj.baijiayun.refresh.listener.OnRefreshLoadMoreListener;

/**
 * 刷新布局
 * 监听器回调时传入，可在回调里结束刷新/加载
 */
public interface RefreshLayout {

    /**
     * 是否启用下拉刷新
     */
    RefreshLayout setEnableRefresh(boolean enabled);

    /**
     * 是否启用上拉加载更多（调用后不再随设置监听器自动启用）
     */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * The listener's callback receives this layout, so the callback can end the refresh with
     * finishRefresh when its data arrives.
     */
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /**
     * 完成刷新（成功）
     */
    RefreshLayout finishRefresh();

    /**
     * 完成刷新
     * @param success 数据是否成功刷新（显示不同的结束文字）
     */
    RefreshLayout finishRefresh(boolean success);

    /**
     * 完成加载（成功）
     */
    RefreshLayout finishLoadMore();

    /**
     * 完成加载
     * @param success 数据是否成功加载
     */
    RefreshLayout finishLoadMore(boolean success);

    /**
     * 完成加载并标记没有更多数据
     */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /**
     * 设置是否没有更多数据；为 true 时不再触发加载更多，下拉刷新开始时会恢复为 false
     */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
