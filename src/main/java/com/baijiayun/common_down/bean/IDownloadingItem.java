/*
 * Extends a video item with download progress: a percent rate, a formatted and a raw speed, byte
 * sizes and a status code.
 */
package com.baijiayun.common_down.bean;

/**
 * 下载中的视频：进度、速度与状态（0 等待，1 下载中，2 暂停，3 结束）
 */
public interface IDownloadingItem extends IVideoItem {

    /**
     * 0-100
     */
    int getDownloadRate();

    String getDownloadSpeed();

    /**
     * 每秒字节数
     */
    long getRowDownloadSpeed();

    long getTotalSize();

    long getCurrentSize();

    int getDownloadingStatus();
}
