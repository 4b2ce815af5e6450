/*
 * Groups all in-progress downloads under one folder with an aggregate rate, speed, course name and
 * child list, and can bind a downloading-folder view.
 */
package com.baijiayun.common_down.bean;

import com.baijiayun.common_down.viewbind.Bindable;
import com.baijiayun.common_down.viewbind.IDownloadingFolderView;

import java.util.List;

/**
 * 所有下载中的视频
 */
public interface IDownloadingFolder extends Bindable<IDownloadingFolderView> {

    int getDownloadRate();

    String getDownloadSpeed();

    int getChildCount();

    List<IDownloadingItem> getChild();

    String getDownloadCourseName();

    void add(IDownloadingItem downloadingItem);
}
