/* Stand-in for the Aria downloader (com.arialyy.aria, old 3.x API as this app calls it): downloads
 * files over HttpURLConnection on background threads and reports to the registered listeners on the
 * main thread. Written from the calls of this app. */
package com.arialyy.aria.core;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    private Aria() {
    }

    /**
     * The receiver for obj. obj is what register/unRegister bind a listener to: the class
     * {@code obj.getClass().getName() + "$$DownloadListenerProxy"} receives the task events.
     */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
