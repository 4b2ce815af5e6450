/*
 * Fluent refresh-layout contract in which every setter and finish call returns the layout itself,
 * so calls can be chained.
 */
package com.nj.baijiayun.refresh.smartrv;

public interface INxRefreshLayout {
    INxRefreshLayout setOnRefreshLoadMoreListener(INxOnRefreshListener listener);

    INxRefreshLayout setEnableRefresh(boolean enable);

    INxRefreshLayout finishRefresh();

    INxRefreshLayout finishLoadMore();

    INxRefreshLayout setEnableLoadMore(boolean enable);
}
