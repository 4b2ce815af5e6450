/*
 * Runs submitted ApiTask objects one at a time, in the order they were added, on a single
 * background thread. start() clears the shared deque, creates the worker if none exists and waits
 * until its run() has set the ready flag. addTask() appends to the deque; the worker takes each
 * task, calls processTask with a callback and blocks on a latch until onFinished or onError fires,
 * or 10 seconds pass. stop() expects start() to have run first, since it uses the worker directly;
 * it drops pending tasks, clears the ready flag, wakes the worker with a TaskStop and waits a
 * bounded time for it to end.
 */
package com.baijiayun.bjyrtcengine.Task;

import com.baijiayun.bjyrtcsdk.Util.LogUtil;

import java.util.Iterator;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;

import org.webrtc.ThreadUtils;

public class ApiTaskQueue {

    private static final String TAG = "bjyrtc-" + ApiTaskQueue.class.getSimpleName();
    /**
     * Upper bound on one task's run; after this the worker moves on to the next task even if
     * neither callback has fired.
     */
    private static final int TASK_EXECUTE_TIMEOUT_MS = 10000;

    private TaskThread mThread;
    private String mCurrentTask;
    private BlockingDeque<ApiTask> mTaskQueue = new LinkedBlockingDeque<>();

    public synchronized void start() {
        mTaskQueue.clear();
        if (mThread == null) {
            mThread = new TaskThread();
            mThread.start();
            // Polls every 20 ms until run() has begun, so start() returns only once the worker is
            // live.
            mThread.waitForReady();
        }
        LogUtil.i(TAG, "ApiTask thread start...");
    }

    public synchronized void stop() {
        mTaskQueue.clear();
        mThread.exit();
        mTaskQueue.add(new TaskStop());     // Make sure mThread won't be stuck in take()
        try {
            // Bounded wait: if a task is still running, the worker may outlive this join by up to
            // the task timeout.
            mThread.join(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Cleared even when join timed out, so a later start() creates a new worker instead of
        // reusing this one.
        mThread = null;
        LogUtil.i(TAG, "ApiTask thread stopped...");
    }

    public synchronized void addTask(ApiTask task) {
        if (mTaskQueue != null) {
            mTaskQueue.add(task);
        }
    }

    /**
     * Not synchronized; the deque's iterator is weakly consistent, so it does not throw while the
     * worker takes items. Names match ignoring case, and the task now running has already been
     * taken out, so it is not found.
     */
    public boolean containsTask(String task) {
        if (mTaskQueue.isEmpty()) return false;
        Iterator<ApiTask> iter = mTaskQueue.iterator();
        while (iter.hasNext()) {
            ApiTask _task = iter.next();
            if (_task.getTaskName().compareToIgnoreCase(task) == 0) return true;
        }
        return false;
    }

    private class TaskThread extends Thread {
        private volatile boolean mReady;

        TaskThread() {
            super("bjyApiTaskThread");
        }

        @Override
        public void run() {
            mReady = true;
            process();
        }

        public final void waitForReady() {
            while (!mReady) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                LogUtil.v(TAG, "wait for " + ApiTaskQueue.class.getSimpleName());
            }
        }

        public final void exit() {
            mReady = false;
        }

        public boolean isReady() {
            return mReady;
        }

        private void process() {
            // The loop ends on interrupt or once exit() has cleared the flag; the flag is checked
            // only between tasks.
            while (!isInterrupted() && mReady) {
                try {
                    final ApiTask task = mTaskQueue.take();
                    mCurrentTask = task.getTaskName();
                    if (task == null) continue;
                    // A task named TaskStop, compared ignoring case, ends the loop without being
                    // processed.
                    if (task.getTaskName().compareToIgnoreCase("TaskStop") == 0) {
                        LogUtil.i(TAG, "Stop ApiTask Queue");
                        break;
                    }
                    // A fresh latch for each task, so a late callback from an earlier task cannot
                    // release this wait.
                    final CountDownLatch latch = new CountDownLatch(1);
                    LogUtil.i(TAG, "Got a new task [" + task.getTaskName() + "], start process");
                    task.processTask(new TaskEvents() {
                        @Override
                        public void onFinished() {
                            LogUtil.i(TAG, "Task [" + task.getTaskName() + "] finished. TaskQueue size:" + mTaskQueue.size());
                            latch.countDown();
                        }

                        @Override
                        public void onError() {
                            LogUtil.e(TAG, "Error when execute task [" + task.getTaskName() + "]");
                            latch.countDown();
                        }
                    });
                    // Ignores interrupts while waiting; a callback that arrives after the timeout
                    // counts down a latch nobody waits on anymore.
                    ThreadUtils.awaitUninterruptibly(latch, TASK_EXECUTE_TIMEOUT_MS);
                    LogUtil.i(TAG, "Task [" + task.getTaskName() + "] execute done, process next one");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LogUtil.i(TAG, "ApiTask thread finished");
        }
    }
}
