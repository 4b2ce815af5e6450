/*
 * Forwards Aria download events for one LibraryManager to its taskComplete and taskFail methods,
 * and setListener must supply that manager before any event arrives. For each event name,
 * keyMapping may hold a set of task keys. If a set exists, only tasks whose key is in it are
 * forwarded; if none exists, every task is forwarded.
 */
package com.baijiayun.hdjy.module_library.manager;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LibraryManager$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  private LibraryManager obj;

  @Override
  public void onTaskComplete(DownloadTask task) {
    Set<String> keySet = keyMapping.get("taskComplete");
    if (keySet != null) {
      if (keySet.contains(task.getKey())) {
        obj.taskComplete(task);
      }
    } else {
      obj.taskComplete(task);
    }
  }

  @Override
  public void onTaskFail(DownloadTask task, java.lang.Exception e) {
    Set<String> keySet = keyMapping.get("taskFail");
    if (keySet != null) {
      if (keySet.contains(task.getKey())) {
        obj.taskFail(task);
      }
    } else {
      obj.taskFail(task);
    }
  }

  @Override
  public void setListener(Object obj) {
    this.obj = (LibraryManager) obj;
  }
}
