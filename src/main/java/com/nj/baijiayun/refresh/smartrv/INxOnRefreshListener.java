/*
 * Listener pairing refresh and load-more callbacks for an INxRefreshLayout.
 */
package com.nj.baijiayun.refresh.smartrv;

public interface INxOnRefreshListener {
    void onRefresh(INxRefreshLayout refreshLayout);
    void onLoadMore(INxRefreshLayout refreshLayout);
}
