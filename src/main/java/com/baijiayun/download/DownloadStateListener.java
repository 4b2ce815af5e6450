/*
 * Callbacks through which a single file download reports to its task. Extending DownloadStorage
 * lets the same receiver also save or remove models.
 */
package com.baijiayun.download;

import com.baijiahulian.common.networkv2.HttpException;

/**
 * FileDownloadTask 向所属任务报告单个文件的下载状态
 */
interface DownloadStateListener extends DownloadStorage {

    void onProgress(DownloadModel model);

    void onError(DownloadModel model, HttpException e);

    void onPaused(DownloadModel model);

    void onFinished(DownloadModel model);
}
