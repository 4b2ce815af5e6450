/* Stand-in for the Aria downloader (com.arialyy.aria.core.inf): the stored state of one task;
 * written from the calls of this app. */
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
    public static final int STATE_WAIT = 3;
    public static final int STATE_RUNNING = 4;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_FAIL = 0;

    private volatile long fileSize;
    private volatile long currentProgress;
    private volatile int state = STATE_WAIT;

    /** The task's key: its URL. */
    public abstract String getKey();

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /** Bytes received so far. */
    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isComplete() {
        return state == STATE_COMPLETE;
    }
}
