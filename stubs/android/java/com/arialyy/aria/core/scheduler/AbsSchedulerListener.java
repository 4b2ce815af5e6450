/* Stand-in for the Aria downloader (com.arialyy.aria.core.scheduler): the base of the
 * "<Class>$$DownloadListenerProxy" classes that forward task events to their listener object;
 * written from the calls of this app. */
package com.arialyy.aria.core.scheduler;

import com.arialyy.aria.core.inf.AbsNormalEntity;

/**
 * All events arrive on the main thread. Only the events a proxy overrides do anything.
 */
public abstract class AbsSchedulerListener<TASK, ENTITY extends AbsNormalEntity> {

    /** Called from time to time while bytes arrive. */
    public void onTaskRunning(TASK task) {
    }

    public void onTaskComplete(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    /** The object given to Aria.download(obj) when registering. */
    public abstract void setListener(Object obj);
}
