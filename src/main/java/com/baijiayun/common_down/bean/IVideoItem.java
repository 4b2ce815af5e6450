/*
 * Read-only description of one downloaded video: type, ids, names, cover, local path, byte size,
 * duration, and for playbacks a signal file path, plus the backing DownloadTask. It can bind an
 * item view.
 */
package com.baijiayun.common_down.bean;

import com.baijiayun.common_down.viewbind.Bindable;
import com.baijiayun.common_down.viewbind.IVideoItemView;
import com.baijiayun.download.DownloadTask;

/**
 * 一个下载的视频。videoType 2 为点播，3 为回放
 */
public interface IVideoItem extends Bindable<IVideoItemView> {

    int getVideoType();

    int getVideoId();

    long getRoomId();

    String getVideoPath();

    String getFolderName();

    String getItemName();

    String getItemId();

    String getItemCover();

    String getCourseId();

    /**
     * 字节数
     */
    long getVideoSize();

    String getVideoDuration();

    /**
     * 回放的信令文件路径
     */
    String getSign();

    DownloadTask getDownloadTask();
}
