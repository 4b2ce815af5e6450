/*
 * Callback reporting whether a CoordinatorLayout is open and whether it is moving vertically.
 */
package com.nj.baijiayun.refresh.listener;

/**
 * 监听CoordinatorLayout状态
 */
public interface CoordinatorLayoutListener {
    void onCoordinatorUpdate(boolean isOpen, boolean isVerticalMove);
}
