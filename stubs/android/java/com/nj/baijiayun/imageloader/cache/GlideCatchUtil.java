/* Stand-in for the vendor image loader library's cache helper (com.nj.baijiayun.imageloader.cache):
 * written from its callers; clears and measures Glide 4's disk cache. */
package com.nj.baijiayun.imageloader.cache;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

public class GlideCatchUtil {

    private static volatile GlideCatchUtil sInstance;
    private final Context context;

    private GlideCatchUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static GlideCatchUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GlideCatchUtil.class) {
                if (sInstance == null) {
                    sInstance = new GlideCatchUtil(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Clears Glide's disk cache. Glide only allows this off the main thread, so on the main thread
     * the work runs on a helper thread and this call waits for it, so a size read right after
     * sees the cleared cache.
     */
    public boolean cleanCatchDisk() {
        final Glide glide = Glide.get(context);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            });
            thread.start();
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } else {
            glide.clearDiskCache();
        }
        return true;
    }

    /**
     * Size of Glide's disk cache folder, e.g. "0.0Byte", "12.50KB", "3.20MB".
     */
    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(context);
        return formatSize(dir == null ? 0 : folderSize(dir));
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static String formatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return size + "Byte";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
