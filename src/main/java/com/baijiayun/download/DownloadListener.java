/*
 * Lifecycle callbacks for a download task; each one receives the task, and the error callback also
 * carries the HTTP exception.
 */
package com.baijiayun.download;

import com.baijiahulian.common.networkv2.HttpException;

/**
 * 下载任务的状态回调（主线程）
 */
public interface DownloadListener {

    void onProgress(DownloadTask task);

    void onStarted(DownloadTask task);

    void onPaused(DownloadTask task);

    void onError(DownloadTask task, HttpException e);

    void onFinish(DownloadTask task);

    void onDeleted(DownloadTask task);
}
