package com.nj.baijiayun.refresh.api;

import android.view.View;

/**
 * 滚动边界判断器
 * 用来决策 RefreshLayout 是否允许下拉以及上拉
 */
public interface ScrollBoundaryDecider {

    /**
     * 是否允许下拉
     *
     * @param content RefreshContent 内容视图
     * @return 是否允许下拉
     */
    boolean canRefresh(View content);

    /**
     * 是否允许上拉
     *
     * @param content RefreshContent 内容视图
     * @return 是否允许上拉
     */
    boolean canLoadMore(View content);
}
