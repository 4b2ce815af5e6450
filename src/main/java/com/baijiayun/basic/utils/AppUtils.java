/*
 * Static helpers: getContext returns the BaseApplication singleton as a Context, and checkNotNull
 * returns its argument or throws a NullPointerException without a message.
 */
package com.baijiayun.basic.utils;

import android.content.Context;

import com.baijiayun.basic.BaseApplication;

/**
 * 应用级工具：全局 Context、判空
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * 应用的 Context(即 BaseApplication 实例)
     */
    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    /**
     * 为 null 时抛出 NullPointerException，否则原样返回
     */
    public static <T> T checkNotNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
