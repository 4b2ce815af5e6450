/*
 * Reports whether the device has an active network that is connected, returning false when the
 * context, the connectivity service or the active network info is missing.
 */
package com.baijiayun.basic.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    private NetUtil() {
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network means there is no network at all; a network that exists but is not
        // yet connected also gives false.
        return info != null && info.isConnected();
    }
}
