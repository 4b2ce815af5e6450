package com.baijiayun.bjyrtcengine.Task;

/**
 * Marker put in the queue by ApiTaskQueue.stop(): the worker ends when it takes it.
 */
public class TaskStop extends ApiTask {

    public TaskStop() {
        super("TaskStop");
    }

    @Override
    public void processTask(TaskEvents events) {
        events.onFinished();
    }
}
