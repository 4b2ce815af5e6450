/*
 * Downloads a chain of one or more DownloadModel entries linked through nextModel, fetching them
 * one at a time with a FileDownloadTask and reporting to a DownloadListener. start picks the first
 * unfinished model and launches a background task on the executor. That task reports back through
 * the DownloadStateListener callbacks below: onFinished chains the next model, and onError rotates
 * through the model's candidate CDN URLs. The running flag and the task-level status let a pause
 * or start that arrives mid-transfer take effect in the next callback. setExecutor and setStorage
 * must be called before start or deleteFiles.
 */
package com.baijiayun.download;

import android.text.TextUtils;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.download.constant.DownloadType;
import com.baijiayun.download.constant.FileType;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.videoplayer.bean.CDNInfo;
import com.baijiayun.videoplayer.util.Utils;

import java.io.File;
import java.util.concurrent.ExecutorService;

class DefaultDownloadTask implements DownloadTask, DownloadStateListener {
    /**
     * Head of the chain linked through nextModel; every aggregate getter walks the chain from
     * here.
     */
    protected DownloadModel model;
    protected DownloadStorage storage;
    protected DownloadListener listener;
    /**
     * The status the caller last asked for, kept apart from each model's own status; the callbacks
     * read it to decide whether to carry on or stop.
     */
    protected TaskStatus status;
    /**
     * True from a launch until the task's next callback, and while pause is cancelling a task;
     * start and pause return early while it is set.
     */
    protected boolean running;

    protected ExecutorService executor;
    /**
     * Task for the current model; replaced on each launch from start and on each chained model in
     * onFinished.
     */
    protected FileDownloadTask task;

    DefaultDownloadTask(DownloadModel model) {
        this.model = model;
        this.running = false;
        this.status = model.status;
    }

    public void setStorage(DownloadStorage downloadStorage) {
        this.storage = downloadStorage;
    }

    @Override
    public void start() {
        DownloadModel currentModel = model;
        // Skips finished models, so a resumed playback continues at its first unfinished file; if
        // all are finished, nothing happens and the listener is not told.
        while (currentModel != null && currentModel.status == TaskStatus.Finish) {
            currentModel = currentModel.nextModel;
        }
        if (currentModel == null) {
            return;
        }

        // Status and onStarted are applied before the guards, so a call during an active transfer
        // still notifies and also overrides a pending pause request.
        status = TaskStatus.Downloading;
        if (listener != null) {
            listener.onStarted(this);
        }

        if (currentModel.status == TaskStatus.Downloading) {
            return;
        }
        if (running) {
            return;
        }
        running = true;

        currentModel.status = TaskStatus.Downloading;
        task = new FileDownloadTask(currentModel, this);
        task.executeOnExecutor(executor);
    }

    @Override
    public void pause() {
        status = TaskStatus.Pause;
        if (listener != null) {
            listener.onPaused(this);
        }

        // Pause waits while a task is mid-transfer (running): onProgress later sees status Pause,
        // clears running and calls pause again, which then cancels the task. Only a model still
        // New or Downloading has a transfer worth cancelling.
        DownloadModel currentModel = model;
        while (currentModel != null
                && currentModel.status != TaskStatus.Downloading
                && currentModel.status != TaskStatus.New) {
            currentModel = currentModel.nextModel;
        }
        if (currentModel == null) {
            return;
        }

        if (running) {
            return;
        }
        running = true;

        if (task != null) {
            task.cancel(true);
        }
    }

    @Override
    public void restart() {
        //先删除所有文件
        deleteFiles();
        DownloadModel currentModel = model;
        while (currentModel != null) {
            currentModel.status = TaskStatus.New;
            currentModel.downloadLength = 0;
            currentModel = currentModel.nextModel;
        }
        // Cleared so start can launch a fresh task even though deleteFiles above just cancelled
        // the old one.
        running = false;
        //重新开始
        start();
    }

    @Override
    public void cancel() {
        // Only the current task is cancelled; deleteOnCancel makes it end as Cancel with no
        // progress or pause callbacks.
        if (task != null) {
            task.setDeleteOnCancel(true);
            task.cancel(true);
        }
    }

    @Override
    public void deleteFiles() {
        DownloadModel currentModel = model;
        while (currentModel != null) {
            // Each model still New or Downloading calls cancel, which always targets the same
            // current task, so it may be cancelled more than once.
            if (currentModel.status == TaskStatus.Downloading || currentModel.status == TaskStatus.New) {
                cancel();
            }
            // A model without a folder or name has no file to remove.
            if (TextUtils.isEmpty(currentModel.targetName) || TextUtils.isEmpty(currentModel.targetFolder)) {
                currentModel = currentModel.nextModel;
                continue;
            }
            String path = new File(currentModel.targetFolder, currentModel.targetName).getAbsolutePath();
            deleteFile(path);
            currentModel = currentModel.nextModel;
        }

        //从下载缓存中去掉
        storage.removeModel(model);
        if (listener != null) {
            listener.onDeleted(this);
        }
    }

    /**
     * Returns true when there is nothing to delete (empty path or missing file). A regular file is
     * first renamed to its path plus the current millisecond clock value, and the result is
     * whether that renamed file was deleted; a directory is left alone and yields false.
     */
    boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            File to = new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(to);
            return to.delete();
        }
        return false;
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        listener = downloadListener;
    }

    @Override
    public DownloadModel getVideoDownloadInfo() {
        // Returns the first Video or Audio model, or the head when there is none, so the result is
        // never null while model is set.
        DownloadModel currentModel = model;
        while (currentModel != null) {
            if (isVideoOrAudio(currentModel)) {
                return currentModel;
            }
            currentModel = currentModel.nextModel;
        }

        return model;
    }

    @Override
    public DownloadModel getSignalDownloadInfo() {
        DownloadModel currentModel = model;
        while (currentModel != null) {
            if (currentModel.fileType == FileType.Signal) {
                return currentModel;
            }
            currentModel = currentModel.nextModel;
        }

        return model;
    }

    @Override
    public TaskStatus getTaskStatus() {
        // The first unfinished model decides the whole task's status; Finish only when every model
        // is finished.
        DownloadModel currentModel = model;
        while (currentModel != null) {
            if (currentModel.status != TaskStatus.Finish) {
                return currentModel.status;
            }
            currentModel = currentModel.nextModel;
        }
        return TaskStatus.Finish;
    }

    @Override
    public long getSpeed() {
        // Returns the first nonzero speed along the chain, or 0; FileDownloadTask zeroes a model's
        // speed when a run starts and when a copy ends as Pause, Finish or Error.
        DownloadModel currentModel = model;
        while (currentModel != null) {
            if (currentModel.speed != 0) {
                return currentModel.speed;
            }
            currentModel = currentModel.nextModel;
        }
        return 0;
    }

    @Override
    public float getProgress() {
        long totalLength = getTotalLength();
        if (totalLength == 0) {
            return 0;
        }
        // Long arithmetic truncates to a whole percent before the float return: 1,500 of 4,000
        // bytes gives 150000 / 4000 = 37, not 37.5.
        return getDownloadedLength() * 100 / totalLength;
    }

    @Override
    public long getTotalLength() {
        long length = 0;
        DownloadModel currentModel = model;
        while (currentModel != null) {
            length += currentModel.totalLength;
            currentModel = currentModel.nextModel;
        }
        return length;
    }

    @Override
    public long getDownloadedLength() {
        long length = 0;

        DownloadModel currentModel = model;
        while (currentModel != null) {
            length += currentModel.downloadLength;
            currentModel = currentModel.nextModel;
        }
        return length;
    }

    @Override
    public DownloadType getDownloadType() {
        // 视频下载，只存在一个DownloadModel。
        // 回放下载，存在多个DownloadModel。
        if (model.nextModel == null) {
            return DownloadType.Video;
        } else {
            return DownloadType.Playback;
        }
    }

    @Override
    public String getVideoFileName() {
        DownloadModel currentModel = model;
        while (currentModel != null) {
            if (isVideoOrAudio(currentModel)) {
                return currentModel.targetName;
            }
            currentModel = currentModel.nextModel;
        }

        return "";
    }

    @Override
    public String getSignalFileName() {
        DownloadModel currentModel = model;
        while (currentModel != null) {
            if (currentModel.fileType == FileType.Signal) {
                return currentModel.targetName;
            }
            currentModel = currentModel.nextModel;
        }

        return "";
    }

    @Override
    public long getVideoDuration() {
        DownloadModel currentModel = model;
        while (currentModel != null) {
            if (isVideoOrAudio(currentModel)) {
                return currentModel.videoDuration;
            }
            currentModel = currentModel.nextModel;
        }

        return 0;
    }

    @Override
    public String getVideoFilePath() {
        // Joins by plain concatenation with the head model's folder, so targetFolder must end with
        // a separator: /d/ and v.mp4 give /d/v.mp4. With no video model, the name is empty and
        // only the folder comes back.
        return model.targetFolder + getVideoFileName();
    }

    @Override
    public String getSignalFilePath() {
        String fileName = getSignalFileName();
        if (TextUtils.isEmpty(fileName)) {
            // A chain without a Signal model yields an empty name, so this throws rather than
            // return a bare folder.
            throw new NullPointerException("点播下载没有信令文件");
        }
        return model.targetFolder + fileName;
    }

    @Override
    public void saveModel(DownloadModel downloadModel) {
        // Always saves the head model, whichever model the task passed in.
        storage.saveModel(model);
    }

    @Override
    public void removeModel(DownloadModel downloadModel) {
        storage.removeModel(downloadModel);
    }

    @Override
    public void onProgress(DownloadModel downloadModel) {
        if (listener != null) {
            listener.onProgress(this);
        }

        // A progress report means the launched task has called back, so running is cleared; a
        // pending pause request is carried out here, otherwise the task status stays Downloading.
        running = false;
        if (status == TaskStatus.Pause) {
            pause();
        } else {
            status = TaskStatus.Downloading;
        }
    }

    @Override
    public void onError(final DownloadModel downloadModel, final HttpException e) {
        running = false;
        // Gives up when the code is -1 or 403, the model has no playItem, or no candidate URLs
        // remain. The listener then hears onError, and the candidates and url are refilled from
        // the current URL (Signal, Audio) or the playItem's CDN list, so a later start begins with
        // the first CDN. Any other failure, such as 404 or a 5xx with candidates left, retries
        // with the next candidate through start, without telling the listener.
        if (e.getCode() == -1
                || e.getCode() == 403
                || downloadModel.playItem == null
                || downloadModel.availableCND.size() <= 0
        ) {
            status = TaskStatus.Error;
            if (listener != null) {
                listener.onError(this, e);
            }

            if (downloadModel.fileType == FileType.Signal ||
                    downloadModel.fileType == FileType.Audio) {
                downloadModel.availableCND.add(downloadModel.url);
            } else if (downloadModel.playItem != null) {
                for (CDNInfo cdnInfo : downloadModel.playItem.cdnList) {
                    downloadModel.availableCND.add(Utils.decodeUrl(cdnInfo.enc_url));
                }
            }
            // 重置为第一个CDN地址
            if (downloadModel.playItem != null) {
                if (downloadModel.fileType == FileType.Audio) {
                    // Audio takes the first CDN's plain url, other types decode its enc_url;
                    // cdnList must be non-empty here.
                    downloadModel.url = downloadModel.playItem.cdnList[0].url;
                } else {
                    downloadModel.url = Utils.decodeUrl(downloadModel.playItem.cdnList[0].enc_url);
                }
            }

        } else {
            // 换用下一个可用链接重试
            downloadModel.url = downloadModel.availableCND.getFirst();
            // start finds this model at Error rather than Downloading, and running was cleared
            // above, so it launches a new FileDownloadTask.
            start();
        }
    }

    @Override
    public void onPaused(DownloadModel downloadModel) {
        if (listener != null) {
            listener.onPaused(this);
        }

        // If start was called while the cancel was in flight, status is Downloading and the
        // transfer resumes; otherwise the task settles at Pause.
        running = false;
        if (status == TaskStatus.Downloading) {
            start();
        } else {
            status = TaskStatus.Pause;
        }
    }

    @Override
    public void onFinished(DownloadModel downloadModel) {
        // running stays true while the next model is launched, so start cannot begin a parallel
        // task between files; only the last model's finish clears it and reports onFinish.
        if (downloadModel.nextModel != null) {
            task = new FileDownloadTask(downloadModel.nextModel, this);
            task.executeOnExecutor(executor);
        } else {
            status = TaskStatus.Finish;

            if (listener != null) {
                listener.onFinish(this);
            }

            running = false;
        }
    }

    /**
     * Every FileDownloadTask of this download runs on this executor, so it must be set before
     * start.
     */
    void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    private boolean isVideoOrAudio(DownloadModel downloadModel) {
        return downloadModel.fileType == FileType.Video || downloadModel.fileType == FileType.Audio;
    }

}
