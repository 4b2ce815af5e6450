/* Stand-in for the Aria downloader (com.arialyy.aria.core.download): what Aria.download(obj)
 * returns; registers obj's listener proxy, starts downloads and answers about tasks. Written from
 * the calls of this app. */
package com.arialyy.aria.core.download;

import java.util.List;

public class DownloadReceiver {
    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    /**
     * Creates obj's "$$DownloadListenerProxy" class and lets it receive every task event until
     * unRegister. Registering the same object again changes nothing.
     */
    public void register() {
        DownloadQueue.get().register(obj);
    }

    public void unRegister() {
        DownloadQueue.get().unRegister(obj);
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    /** Tasks started in this process that have not completed (waiting, running or failed). */
    public List<DownloadEntity> getAllNotCompletTask() {
        return DownloadQueue.get().getNotCompleteEntities();
    }

    /** The not completed task for this URL, or null when there is none. */
    public DownloadTask getDownloadTask(String url) {
        return DownloadQueue.get().getNotCompleteTask(url);
    }
}
