/*
 * Carries one change event for the download listings: an action code plus whichever of the
 * downloading folder, the video folder list or the finished item list the sender filled in. Parts
 * the sender did not set stay null.
 */
package com.baijiayun.common_down.bean;

import java.util.List;

public class DownloadChangeAction {

    private IDownloadingFolder videoDownloadingFolder;
    private List<IVideoFolder> videoFolders;
    private List<IVideoItem> videoItems;
    private int action;


    /**
     * Codes are compared by value: 1 << 2 is 4 and 1 << 3 is 8, so the six codes 1, 4, 5, 6, 7 and
     * 8 are all distinct.
     */
    public static final int ACTION_ALL_INIT = 1;
    public static final int ACTION_DOWNLOADING_INIT = 1 << 2;
    public static final int ACTION_FOLDER_ADD = 5;
    public static final int ACTION_VIDEO_INIT = 6;
    public static final int ACTION_VIDEO_ADD = 7;
    public static final int ACTION_VIDEO_DELETE = 1 << 3;


    public DownloadChangeAction(int action) {
        this.action = action;
    }

    public IDownloadingFolder getDownloadingFolder() {
        return this.videoDownloadingFolder;
    }

    public List<IVideoFolder> getVideoFolder() {
        return this.videoFolders;
    }

    /**
     * Returns the list stored by setVideoItems; the getter and setter names differ.
     */
    public List<IVideoItem> getFinishedVideo() {
        return this.videoItems;
    }

    public int getCurrentAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setVideoDownloadingFolder(IDownloadingFolder videoDownloadingFolder) {
        this.videoDownloadingFolder = videoDownloadingFolder;
    }

    public void setVideoFolders(List<IVideoFolder> videoFolderList) {
        this.videoFolders = videoFolderList;
    }

    public void setVideoItems(List<IVideoItem> videoItems) {
        this.videoItems = videoItems;
    }
}
