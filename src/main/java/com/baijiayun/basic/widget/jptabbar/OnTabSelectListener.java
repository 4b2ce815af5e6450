package com.baijiayun.basic.widget.jptabbar;

/**
 * JPTabBar 的标签选择监听。
 */
public interface OnTabSelectListener {

    /** 切换到 index 页后回调 */
    void onTabSelect(int index);

    /**
     * 点击标签时先回调；返回 true 拦截本次切换。
     */
    boolean onInterruptSelect(int index);
}
