package com.baijiayun.bjyrtcengine.Task;

/**
 * Reported by an ApiTask when its work ends, so the queue can run the next one.
 */
public interface TaskEvents {
    void onFinished();

    void onError();
}
