/*
 * Reads and writes string and int settings by key in one private SharedPreferences file; getters
 * return the caller's default for absent keys.
 */
package com.baijiayun.basic.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 通用配置的本地存储，所有值存放在同一个 SharedPreferences 文件中
 */
public class SharedPrefsHelper {

    private static final String COMMON_INFO = "basic_common_info";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(COMMON_INFO, Context.MODE_PRIVATE);
    }

    public static void saveCommonInfo(Context context, String key, String value) {
        // apply updates memory at once and saves to disk in the background.
        getSp(context).edit().putString(key, value).apply();
    }

    public static void saveCommonInfo(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static String getCommonInfo(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static int getCommonInfo(Context context, String key, int defValue) {
        // Reading an int where a string was stored under the same key throws ClassCastException.
        return getSp(context).getInt(key, defValue);
    }
}
