/*
 * Holds the helpers that set up and end the pull-to-refresh and load-more states of the two
 * refresh widgets. A single shared instance, created lazily by getInstance, carries no state of
 * its own. A page calls defaultRefreSh once while setting up a layout, then calls finishLoading
 * after each response, saying whether more pages remain.
 */
package com.nj.baijiayun.module_common.helper;

import android.content.Context;

import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.smartrv.NxRefreshView;

/**
 * 刷新控件的统一设置与结束加载
 */
public class RefreshUtils {
    private static RefreshUtils sInstance;

    private RefreshUtils() {
    }

    public static RefreshUtils getInstance() {
        if (sInstance == null) {
            synchronized (RefreshUtils.class) {
                if (sInstance == null) {
                    sInstance = new RefreshUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * 默认设置：可下拉刷新；上拉加载不在这里改，由页面自己打开或关闭（加载监听或 setEnableLoadMore）。
     */
    public void defaultRefreSh(Context context, SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * 结束刷新和加载；hasMore 为 false 时标记没有更多数据。
     */
    public void finishLoading(boolean hasMore, SmartRefreshLayout refreshLayout) {
        // Both states are ended on every call, whichever was running, so the same call serves a
        // refresh response and a load-more response.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // False clears the no-more mark again, so a later refresh that returns a full page
        // re-enables the footer.
        refreshLayout.setNoMoreData(!hasMore);
    }

    /**
     * NxRefreshView 没有“没有更多”状态，没有更多时关闭上拉加载，下次 dataSuccess 会重新打开。
     */
    public void finishLoading(boolean hasMore, NxRefreshView refreshLayout) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // When hasMore is true the load-more switch is left as it is.
        if (!hasMore) {
            refreshLayout.setEnableLoadMore(false);
        }
    }
}
