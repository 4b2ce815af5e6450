/*
 * Declares the roles for the download overview screen. The presenter subscribes to a model stream
 * of DownloadChangeAction events and turns each one into a full list or appended course folders on
 * the view. The model interface here is also the model for the in-progress and per-course list
 * contracts.
 */
package com.baijiayun.hdjy.module_down.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IVideoFolder;

import io.reactivex.Flowable;

import java.util.List;

public interface VideoDownloadContract {

    interface IVideoDownloadView extends MultiStateView {
        //展示列表
        void showContentList(IDownloadingFolder downloadingFolder, List<IVideoFolder> videoFolderList);

        void addFolder(List<IVideoFolder> list);

    }

    interface IVideoDownloadModel extends BaseModel {
        Flowable<DownloadChangeAction> listenAllVideoInfo();

        /**
         * Delegates to the download manager's clearVideoInfo; the overview presenter calls it
         * right after disposing its subscriptions.
         */
        void clearVideoInfo();

        Flowable<DownloadChangeAction> listenDownloadingVideoInfo();

        Flowable<DownloadChangeAction> listenVideoInfo(String courseId);

    }

    public static abstract class VideoDownloadPresenter extends BasePresenter<IVideoDownloadView, IVideoDownloadModel> {
        public abstract void listenVideoInfo();
    }


}
