/*
 * Tells whether a task is a single video or a playback download.
 */
package com.baijiayun.download.constant;

/**
 * 点播视频下载（一个文件）或回放下载（视频 + 信令）
 */
public enum DownloadType {
    Video,
    Playback
}
