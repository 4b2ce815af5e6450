/*
 * Returns app-specific folder paths, choosing external storage when the system reports it
 * available and internal storage otherwise, and creating the folder first if needed.
 */
package com.nj.baijiayun.module_common.helper;

import android.content.Context;

import java.io.File;

/**
 * 应用专属的存储目录（卸载时随应用一起删除，不需要存储权限）
 */
public class FileStorageManager {

    /**
     * 课件目录：外部存储可用时在应用专属外部目录下，否则在内部目录下。
     */
    public static String getCourseWareDir(Context context) {
        // getExternalFilesDir(null) returns null when external storage is not available, which
        // triggers the fallback to the internal files directory.
        return getDir(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "courseware");
    }

    /**
     * 缓存目录（如压缩后的图片）：优先外部缓存目录。
     */
    public static String getCacheDir(Context context) {
        // Same fallback pattern: the external cache directory when available, otherwise the
        // internal cache directory.
        return getDir(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "cache");
    }

    /**
     * Creates the named child folder and any missing parents under the chosen base, then returns
     * its absolute path.
     */
    private static String getDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
