/*
 * Plain mutable record of one downloaded file, serialized as JSON by DownloadManager. A video task
 * has one model. A playback's video model links to its signal model through nextModel, and only
 * the head is saved, so the chain travels with it.
 */
package com.baijiayun.download;

import com.baijiayun.constant.VideoDefinition;
import com.baijiayun.download.constant.FileType;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.videoplayer.bean.PlayItem;

import java.util.LinkedList;

/**
 * 一个下载文件的记录（保存为 JSON）。回放的视频与信令文件经 nextModel 连成一串
 */
public class DownloadModel {

    /**
     * 点播视频 id
     */
    public long videoId;
    /**
     * 回放的房间 id 与 session id
     */
    public long roomId;
    public long sessionId;
    public FileType fileType;
    public VideoDefinition definition;
    public TaskStatus status;
    /**
     * 当前使用的下载地址
     */
    public String url;
    /**
     * 还可使用的地址，失败时换下一个
     */
    public LinkedList<String> availableCND = new LinkedList<>();
    /**
     * 所选清晰度的地址与大小（信令文件没有）
     */
    public PlayItem playItem;
    public String targetFolder;
    public String targetName;
    /**
     * 调用方附带的信息，原样保存
     */
    public String extraInfo;
    /**
     * 每秒字节数
     */
    public long speed;
    public long totalLength;
    /**
     * DownloadManager never sets this, so a new model starts at 0.
     */
    public long downloadLength;
    /**
     * 秒
     */
    public long videoDuration;
    public DownloadModel nextModel;
}
