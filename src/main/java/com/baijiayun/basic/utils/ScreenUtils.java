/*
 * Reads the screen width in pixels from the display metrics of the context that
 * AppUtils.getContext() returns.
 */
package com.baijiayun.basic.utils;

/**
 * 屏幕信息
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return AppUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
