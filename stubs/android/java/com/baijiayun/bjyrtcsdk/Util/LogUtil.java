/* Stand-in for the RTC client SDK's log helper (served by no registry): writes to the Android log. */
package com.baijiayun.bjyrtcsdk.Util;

import android.util.Log;

public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
