package com.nj.baijiayun.refresh.listener;

/**
 * 加载更多/刷新监听器
 */
public interface OnRefreshLoadMoreListener extends OnLoadMoreListener, OnRefreshListener {
}
