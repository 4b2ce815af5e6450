/*
 * Declares the roles for the in-progress downloads screen. The presenter reuses the overview
 * model's downloading stream to fill the view, and passes single items to the download manager to
 * pause or restart them.
 */
package com.baijiayun.hdjy.module_down.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IDownloadingItem;

public interface VideoDownloadingContract {
    interface IVideoDownloadingView extends MultiStateView {
        //初始化正在下载列表
        void initDownloading(IDownloadingFolder downloadingFolder);
    }

    public static abstract class VideoDownloadingPresenter extends BasePresenter<IVideoDownloadingView, VideoDownloadContract.IVideoDownloadModel> {
        public abstract void listenVideoInfo();

        public abstract void changeDownloadingStatus(IDownloadingItem downloadingItem);

    }
}
