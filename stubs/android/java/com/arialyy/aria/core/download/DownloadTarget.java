/* Stand-in for the Aria downloader (com.arialyy.aria.core.download): one download being set up
 * (URL and target path) and started; written from the calls of this app. */
package com.arialyy.aria.core.download;

public class DownloadTarget {
    private final String url;
    private String filePath;

    DownloadTarget(String url) {
        this.url = url;
    }

    /** Full path of the file to write. */
    public DownloadTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /** Starts the download, unless one for this URL is already running. */
    public void start() {
        if (filePath == null) {
            throw new IllegalStateException("no file path set for " + url);
        }
        DownloadQueue.get().start(url, filePath);
    }
}
