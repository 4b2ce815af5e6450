/*
 * Sets up the player SDK and a download config once, then lazily hands out one shared download
 * manager built from that config. init must run before the first getVideoDownloadManager call,
 * because the manager is created from whatever config holds at that moment and is never rebuilt.
 */
package com.baijiayun.common_down;

import android.app.Application;

import com.baijiayun.BJYPlayerSDK;
import com.baijiayun.common_down.config.BjyPlayDownConfig;
import com.baijiayun.common_down.core.VideoDownloadManagerImpl;

public class DownloadManager {

    private static volatile IVideoDownloadManager videoDownloadManager;
    private static BjyPlayDownConfig config;

    public static void init(Application application, String videoPath, String customDomain) {

        new BJYPlayerSDK.Builder(application)
                .setDevelopMode(false)
                .setCustomDomain(customDomain)
                .setEncrypt(true)
                .build();
        config = new BjyPlayDownConfig.Builder()
                .with(application.getApplicationContext())
                .setFilePath(videoPath).builder();
    }

    public static IVideoDownloadManager getVideoDownloadManager() {
        // Double-checked locking: the volatile field plus the second null test inside the lock
        // keep two threads calling at once from each creating a manager.
        if (videoDownloadManager == null)
            synchronized (DownloadManager.class) {
                if (videoDownloadManager == null) {
                    videoDownloadManager = new VideoDownloadManagerImpl(config);
                }
            }
        return videoDownloadManager;
    }
}
