/*
 * Persistence hook for models. DownloadManager implements it by rewriting its whole task list.
 */
package com.baijiayun.download;

/**
 * 下载记录的保存位置
 */
public interface DownloadStorage {

    void saveModel(DownloadModel model);

    void removeModel(DownloadModel model);
}
