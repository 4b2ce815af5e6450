package com.baijiayun.common_down.viewbind;

import com.baijiayun.common_down.bean.IDownloadingItem;

/**
 * 单个视频（下载中）的视图
 */
public interface IVideoItemView extends BindableView<IDownloadingItem> {
}
