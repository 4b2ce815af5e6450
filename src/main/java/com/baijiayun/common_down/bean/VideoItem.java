/*
 * Wraps one DownloadTask with its course and lesson metadata, so it can serve both as a finished
 * video and as an in-progress download. Size, progress and speed come from the task's chain of
 * DownloadModel nodes, linked by nextModel and summed over every node. The total size is cached
 * after the first nonzero result, while the current size and speed are recomputed on every call.
 * View binding and lifecycle calls go to a BindableImpl created on the first bind.
 */
package com.baijiayun.common_down.bean;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.baijiayun.common_down.utils.VideoDownloadUtils;
import com.baijiayun.common_down.viewbind.BindableImpl;
import com.baijiayun.common_down.viewbind.IVideoItemView;
import com.baijiayun.download.DownloadModel;
import com.baijiayun.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class VideoItem implements IDownloadingItem {


    /**
     * itemId and itemName are set through setPeriodsId and setPeriodsName, itemCover through
     * setCourseCover, and courseName is what getFolderName returns.
     */
    private String itemId, itemName, courseName, courseId, sign, videoPath, itemCover;
    private int videoId, videoType;
    private long roomId;
    private DownloadTask downloadTask;
    /**
     * Returned only for task states the status switch does not list; nothing in this class assigns
     * it, so it stays 0.
     */
    private int currentStatus;

    private BindableImpl<IVideoItemView> bindable;
    /**
     * Zero means not yet computed; getTotalSize fills it in.
     */
    private long totalSize;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    @Override
    public int getVideoType() {
        return videoType;
    }

    @Override
    public int getVideoId() {
        return videoId;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public String getVideoPath() {
        return videoPath;
    }

    @Override
    public String getFolderName() {
        return courseName;
    }

    @Override
    public String getItemName() {
        return itemName;
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public String getItemCover() {
        return itemCover;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    @Override
    public long getVideoSize() {
        return getTotalSize();
    }

    @Override
    public String getVideoDuration() {
        // Reads the duration from the first DownloadModel in the chain only, so a download task
        // must be set before this is called.
        return VideoDownloadUtils.getFormatDuration(getDownloadTask().getVideoDownloadInfo().videoDuration);
    }

    @Override
    public String getSign() {
        return sign;
    }

    public VideoFolder backUpWithFolder() {
        // Builds a new single-child folder around this item, using its course id, course name and
        // cover as the folder id, name and cover.
        VideoFolder videoFolder = new VideoFolder();
        videoFolder.setFolderCover(getItemCover());
        videoFolder.setFolderId(getCourseId());
        videoFolder.setFolderName(getFolderName());
        List<IVideoItem> videoItems = new ArrayList<>();
        videoItems.add(this);
        videoFolder.setChild(videoItems);
        return videoFolder;
    }


    @Override
    public int getDownloadRate() {
        // Percent of summed lengths: 250 of 1000 bytes gives 250 * 100 / 1000 = 25. Float division
        // means a zero total gives NaN or infinity before the int cast.
        return (int) (getCurrentSize() * 100.0F / getTotalSize());
    }

    @Override
    public String getDownloadSpeed() {
        return VideoDownloadUtils.getFormatSize(getRowDownloadSpeed());
    }

    @Override
    public long getRowDownloadSpeed() {
        // Walks the whole model chain: a head node at 100 bytes/s followed by one node at 50
        // bytes/s returns 150.
        long rowSpeed = 0;
        DownloadModel downloadModel = downloadTask.getVideoDownloadInfo();
        rowSpeed += downloadModel.speed;
        while (true) {
            downloadModel = downloadModel.nextModel;
            if (downloadModel == null)
                break;
            rowSpeed += downloadModel.speed;
        }
        return rowSpeed;
    }

    @Override
    public long getTotalSize() {
        // The sum is redone only while the cached value is 0. A chain whose lengths all add up to
        // 0 is walked again on every call, but once the total is nonzero it never refreshes.
        if (totalSize == 0) {
            DownloadModel downloadModel = downloadTask.getVideoDownloadInfo();
            totalSize += downloadModel.totalLength;
            while (true) {
                downloadModel = downloadModel.nextModel;
                if (downloadModel == null)
                    break;
                totalSize += downloadModel.totalLength;
            }
        }
        return totalSize;
    }

    @Override
    public long getCurrentSize() {
        // Not cached like the total, because the downloaded length grows while the download runs.
        long currentSize = 0;
        DownloadModel downloadModel = downloadTask.getVideoDownloadInfo();
        currentSize += downloadModel.downloadLength;
        while (true) {
            downloadModel = downloadModel.nextModel;
            if (downloadModel == null)
                break;
            currentSize += downloadModel.downloadLength;
        }
        return currentSize;
    }

    @Override
    public int getDownloadingStatus() {
        // Maps task states to four display codes: 0 new, 1 downloading, 2 paused, and 3 for
        // finished, error and cancelled alike.
        switch (downloadTask.getTaskStatus()) {
            case New:
                return 0;
            case Downloading:
                return 1;
            case Pause:
                return 2;
            case Finish:
            case Error:
            case Cancel:
                return 3;
            default:
                return currentStatus;
        }
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseCover(String itemCover) {
        this.itemCover = itemCover;
    }

    public void setPeriodsName(String itemName) {
        this.itemName = itemName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Must be set before any size, speed, rate, duration or status call, since each of those reads
     * the task without a null check.
     */
    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    @Override
    public DownloadTask getDownloadTask() {
        return downloadTask;
    }

    @Override
    public void bindView(Context context, LifecycleOwner lifecycleOwner, IVideoItemView iVideoItemView) {
        // Created on the first bind and reused after that; the other view methods do nothing until
        // then.
        if (bindable == null) {
            bindable = new BindableImpl<>(this);
        }
        bindable.bindView(context, lifecycleOwner, iVideoItemView);
    }

    @Override
    public void notifyViewChanged() {
        if (bindable != null) {
            bindable.notifyViewChanged();
        }
    }

    @Override
    public void unBindView() {
        if (bindable != null) {
            bindable.unBindView();
        }
    }

    @Override
    public void stop() {
        if (bindable != null) {
            bindable.stop();
        }
    }

    @Override
    public void start() {
        if (bindable != null) {
            bindable.start();
        }
    }

    public void setPeriodsId(String itemId) {
        this.itemId = itemId;
    }
}
