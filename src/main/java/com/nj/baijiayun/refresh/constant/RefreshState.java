/*
 * Lists the stages a pull gesture moves through, in two groups of four: a header group and a
 * footer group. None belongs to neither group.
 */
package com.nj.baijiayun.refresh.constant;

/**
 * 刷新状态
 */
public enum RefreshState {
    /** 空闲 */
    None,
    /** 下拉中，未到刷新高度 */
    PullDownToRefresh,
    /** 下拉超过刷新高度，释放即刷新 */
    ReleaseToRefresh,
    /** 正在刷新 */
    Refreshing,
    /** 刷新结束，正在收回 */
    RefreshFinish,
    /** 上拉中，未到加载高度 */
    PullUpToLoad,
    /** 上拉超过加载高度，释放即加载 */
    ReleaseToLoad,
    /** 正在加载 */
    Loading,
    /** 加载结束，正在收回 */
    LoadFinish;

    /**
     * True only for the four header stages; None and every footer stage return false.
     */
    public boolean isHeader() {
        return this == PullDownToRefresh || this == ReleaseToRefresh || this == Refreshing || this == RefreshFinish;
    }

    /**
     * True only for the four footer stages; None and every header stage return false.
     */
    public boolean isFooter() {
        return this == PullUpToLoad || this == ReleaseToLoad || this == Loading || this == LoadFinish;
    }
}
