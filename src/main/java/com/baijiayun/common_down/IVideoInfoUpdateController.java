/*
 * Operations a download manager's Handler invokes by message: loading and grouping all tasks,
 * refreshing progress on a timer, rebuilding grouped info and adding a task.
 */
package com.baijiayun.common_down;

import com.baijiayun.download.DownloadTask;

/**
 * VideoDownloadManagerImpl 的 Handler 按消息回调的操作
 */
public interface IVideoInfoUpdateController {

    /**
     * 读取全部下载任务并分组
     */
    void initAllVideoInfo();

    /**
     * 定时刷新下载进度
     */
    void videoInfoUpdate();

    void makeDownloadingInfo();

    void makeVideoListInfo();

    void addNewTask(DownloadTask task);

    void makeAllVideoInfo();
}
