/*
 * Public handle that DownloadManager returns for a download, which is either a single video file
 * or a playback's video plus signal file. Callers drive it through its control methods and read
 * its status, progress, sizes and file paths. A listener can be attached for updates.
 */
package com.baijiayun.download;

import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.TaskStatus;

/**
 * 一个下载任务：点播为一个视频文件，回放为视频 + 信令文件
 */
public interface DownloadTask {

    void start();

    void pause();

    /**
     * 删除已下载的文件后从头下载
     */
    void restart();

    void cancel();

    /**
     * 删除文件与下载记录
     */
    void deleteFiles();

    void setDownloadListener(DownloadListener listener);

    DownloadModel getVideoDownloadInfo();

    DownloadModel getSignalDownloadInfo();

    TaskStatus getTaskStatus();

    long getSpeed();

    float getProgress();

    long getTotalLength();

    long getDownloadedLength();

    DownloadType getDownloadType();

    String getVideoFileName();

    String getSignalFileName();

    long getVideoDuration();

    String getVideoFilePath();

    String getSignalFilePath();
}
