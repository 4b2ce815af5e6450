package com.baijiayun.common_down.viewbind;

import com.baijiayun.common_down.bean.IVideoFolder;

/**
 * 已下载课程文件夹的视图
 */
public interface IVideoFolderView extends BindableView<IVideoFolder> {
}
