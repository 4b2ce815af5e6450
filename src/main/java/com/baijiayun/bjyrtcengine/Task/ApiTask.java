package com.baijiayun.bjyrtcengine.Task;

/**
 * One engine call run by ApiTaskQueue; it must report through the given TaskEvents when done.
 */
public abstract class ApiTask {
    private final String mTaskName;

    public ApiTask(String taskName) {
        mTaskName = taskName;
    }

    public String getTaskName() {
        return mTaskName;
    }

    public abstract void processTask(TaskEvents events);
}
