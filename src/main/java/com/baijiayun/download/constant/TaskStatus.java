/*
 * Lifecycle states of a download. On load, DownloadManager turns saved Downloading entries into
 * Pause.
 */
package com.baijiayun.download.constant;

/**
 * 下载任务状态；type 为保存到本地时的整数值，已有的值不可改动
 */
public enum TaskStatus {
    New(0),
    Downloading(1),
    Pause(2),
    Finish(3),
    Error(4),
    Cancel(5);

    private final int type;

    TaskStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
