/*
 * Reports true when a call comes within 500 ms of the last accepted one; one static timestamp is
 * shared by all callers.
 */
package com.nj.baijiayun.module_common.http;

public class ClickUtils {
    //防重复点击过滤
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
