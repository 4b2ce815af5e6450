/*
 * Process-wide, lazily created holder of a disk cache from which saved download-task lists are
 * read back as JSON, keyed by user id. openCache must run first, otherwise every read returns
 * empty.
 */
package com.baijiayun.download;

import android.text.TextUtils;

import com.baijiahulian.common.cache.disk.DiskCacheV2;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 本地文件下载缓存管理器
 */
@Deprecated
public class DownloadCacheManager {

    /**
     * volatile lets the double-checked lock in getInstance hand out only a fully built instance.
     */
    private static volatile DownloadCacheManager instance = null;

    private DiskCacheV2 cache;

    /**
     * Registers the Gson adapters first, so JsonUtils.gson exists before getModelList parses
     * anything.
     */
    private DownloadCacheManager() {
        JsonUtils.registerAdapters();
    }

    public static DownloadCacheManager getInstance() {
        if (instance == null) {
            synchronized (DownloadCacheManager.class) {
                if (instance == null) {
                    instance = new DownloadCacheManager();
                }
            }
        }
        return instance;
    }

    public void openCache(String directory) {
        try {
            if (cache != null) {
                cache.close();
            }
            File file = new File(directory);
            file.mkdir();
            // Closing any old cache first lets this be called again for a new directory. The size
            // cap is 50 * 1024 * 1024 = 52,428,800 bytes, and an IOException leaves cache null, so
            // reads return empty.
            cache = DiskCacheV2.create(file, 20180115, 50 * 1024 * 1024);
        } catch (IOException e) {
            cache = null;
            e.printStackTrace();
        }
    }

    public synchronized String getString(String key) {
        if (cache == null) {
            return "";
        } else {
            return cache.getString(key);
        }
    }

    /**
     * 获取下载任务列表缓存
     */
    public synchronized <T> List<T> getModelList(String userId, TypeToken<List<T>> token) {
        String json = getString(userId);
        // With no cache or no entry for the user, a new empty CopyOnWriteArrayList is returned
        // instead of null.
        if (TextUtils.isEmpty(json)) {
            return new CopyOnWriteArrayList<>();
        }
        return JsonUtils.parseString(json, token.getType());
    }
}
