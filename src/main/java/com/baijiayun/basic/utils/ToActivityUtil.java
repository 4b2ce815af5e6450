/*
 * Starts an activity by its class from any context. Extras are passed as a flat array of
 * alternating String keys and values.
 */
package com.baijiayun.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public class ToActivityUtil {

    public static ToActivityUtil newInsance() {
        return new ToActivityUtil();
    }

    public void toNextActivity(Context context, Class<?> cls) {
        toNextActivity(context, cls, null);
    }

    /**
     * @param extras 依次为 键,值,键,值... 作为 String 参数放入 Intent，例如 {"course_id", "12"}
     */
    public void toNextActivity(Context context, Class<?> cls, String[] extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            // Pairs are read two at a time; in an odd-length array the last key has no value and
            // is ignored.
            for (int i = 0; i + 1 < extras.length; i += 2) {
                intent.putExtra(extras[i], extras[i + 1]);
            }
        }
        // Starting an activity from a non-activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
