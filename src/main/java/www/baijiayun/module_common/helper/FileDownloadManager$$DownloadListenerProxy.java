/*
 * Forwards Aria download scheduler events to the FileDownloadManager passed to setListener.
 * Failure goes to taskFail, progress to taskUpdate and completion to taskComplete. setListener
 * must run before any event arrives, since obj starts out null.
 */
package www.baijiayun.module_common.helper;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

/**
 * 下载适配器代理类
 */
public final class FileDownloadManager$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
    private FileDownloadManager obj;

    @Override public void onTaskFail(DownloadTask task, Exception e) {
        obj.taskFail(task);
    }

    @Override public void onTaskRunning(DownloadTask task) {
        obj.taskUpdate(task);
    }

    @Override public void onTaskComplete(DownloadTask task) {
        obj.taskComplete(task);
    }

    @Override public void setListener(Object obj) {
        this.obj = (FileDownloadManager) obj;
    }
}
