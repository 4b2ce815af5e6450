/*
 * Forwards Aria download events to FileDownloadManager: a running task goes to taskUpdate, a
 * completed one to taskComplete and a failed one to taskFail, which does not receive the
 * exception.
 */
package com.nj.baijiayun.module_common.helper;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
 * Aria 下载事件的代理类，将任务回调转发给 FileDownloadManager。
 */
final public class FileDownloadManager$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  /**
   * Must be set through setListener before any event arrives.
   */
  private FileDownloadManager obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.taskUpdate(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override
  public void setListener(Object listener) {
    // Any listener that is not a FileDownloadManager throws ClassCastException here.
    this.obj = ( com.nj.baijiayun.module_common.helper.FileDownloadManager) listener;
  }
}
