package com.nj.baijiayun.refresh.api;

/**
 * Footer 底部
 */
public interface RefreshFooter extends RefreshInternal {

    /**
     * 设置数据全部加载完成，显示没有更多数据
     * @param noMoreData 是否没有更多数据
     * @return true 表示 Footer 支持显示没有更多数据
     */
    boolean setNoMoreData(boolean noMoreData);
}
