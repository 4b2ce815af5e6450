/*
 * Kind of downloaded file. DownloadManager sets Audio for the audio definition and Signal for
 * playback signal files.
 */
package com.baijiayun.download.constant;

/**
 * 下载文件的种类：视频、音频、回放信令；type 为保存到本地时的整数值
 */
public enum FileType {
    Video(0),
    Audio(1),
    Signal(2);

    private final int type;

    FileType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
