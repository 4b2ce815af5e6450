package com.baijiayun.common_down.viewbind;

import com.baijiayun.common_down.bean.IDownloadingFolder;

/**
 * 下载中文件夹的视图
 */
public interface IDownloadingFolderView extends BindableView<IDownloadingFolder> {
}
