/*
 * Describes one course's finished downloads as a folder with an editable name, cover and id, a
 * child list callers may change, and a formatted total size. It binds a folder view to be told of
 * changes.
 */
package com.baijiayun.common_down.bean;

import com.baijiayun.common_down.viewbind.Bindable;
import com.baijiayun.common_down.viewbind.IVideoFolderView;

import java.util.List;

/**
 * 一门课程已下载完成的视频
 */
public interface IVideoFolder extends Bindable<IVideoFolderView> {

    int getVideoCount();

    /**
     * 可修改的列表
     */
    List<IVideoItem> getChild();

    String getFolderCover();

    String getFolderName();

    void setFolderName(String folderName);

    void setFolderCover(String folderCover);

    /**
     * 格式化后的大小
     */
    String getVideoSize();

    String getFolderId();

    void setFolderId(String folderId);
}
