/* Stand-in for the Aria downloader (com.arialyy.aria.core.download): the state of one download
 * (URL, target path, size, bytes received); written from the calls of this app. */
package com.arialyy.aria.core.download;

import com.arialyy.aria.core.inf.AbsNormalEntity;

public class DownloadEntity extends AbsNormalEntity {
    private final String url;
    private volatile String downloadPath;

    DownloadEntity(String url) {
        this.url = url;
    }

    @Override
    public String getKey() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
