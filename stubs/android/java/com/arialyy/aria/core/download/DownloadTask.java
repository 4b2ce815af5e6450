/* Stand-in for the Aria downloader (com.arialyy.aria.core.download): what the listeners get for a
 * download; written from the calls of this app. */
package com.arialyy.aria.core.download;

public class DownloadTask {
    private final DownloadEntity entity;

    DownloadTask(DownloadEntity entity) {
        this.entity = entity;
    }

    public DownloadEntity getEntity() {
        return entity;
    }

    /** The download URL. */
    public String getKey() {
        return entity.getKey();
    }

    /** Bytes received so far. */
    public long getCurrentProgress() {
        return entity.getCurrentProgress();
    }

    /** Size from the server, 0 while unknown. */
    public long getFileSize() {
        return entity.getFileSize();
    }

    /** Path of the file on disk, where it is once the download completes. */
    public String getDownloadPath() {
        return entity.getDownloadPath();
    }
}
