/*
 * Thin wrappers that read, write and clear String values in a private SharedPreferences file
 * chosen by name. Each call looks the file up again by that name.
 */
package com.baijiayun.basic.utils;

import android.content.Context;

/**
 * SharedPreferences 读写：fileName 为文件名，key 为键
 */
public class SharedPrefsUtil {

    private SharedPrefsUtil() {
    }

    public static void putValue(Context context, String fileName, String key, String value) {
        // apply() writes to disk in the background, but a getValue on the same file right
        // afterwards already sees the new value in memory.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getValue(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * 清空整个文件中的数据
     */
    public static void clearName(Context context, String fileName) {
        // Removes every key in the named file, not just the keys this class wrote.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
