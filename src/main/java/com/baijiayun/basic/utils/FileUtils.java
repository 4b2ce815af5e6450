/*
 * Two static helpers: one turns a byte count into short text with a unit, the other resolves an
 * image Uri from a picker or camera to a file path.
 */
package com.baijiayun.basic.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.math.BigDecimal;

/**
 * 文件相关工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 字节数转为易读的大小，例如 512 -> "512.0B"，1536 -> "1.50KB"，3145728 -> "3.00MB"
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is at least 1; 2621440
        // bytes gives 2560 KB, then 2.5 MB, printed as 2.50MB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString gives the BigDecimal the printed decimal value rather
            // than the double's full binary expansion before rounding half up to two places.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 从相册/相机返回的 Uri 得到图片文件路径：file:// 直接取路径，content:// 查询媒体库的 DATA 列；取不到时为 null
     */
    public static String getImg(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String path = null;
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // A missing DATA column yields -1 and an empty cursor fails moveToFirst;
                        // both leave path null.
                        if (index > -1) {
                            path = cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
            return path;
        }
        return null;
    }
}
