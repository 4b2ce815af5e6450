/*
 * Declares the roles for one course's video list. The presenter listens to that course's video
 * stream to fill or extend the view. It also deletes a single video or a batch, and reports batch
 * success through deleteSuccess.
 */
package com.baijiayun.hdjy.module_down.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.common_down.bean.IVideoItem;

import java.util.List;

public interface VideoListContract {


    interface IVideoListView extends MultiStateView {
        //初始化下载列表
        void showContentList(List<IVideoItem> videoItems);

        void addVideo(List<IVideoItem> videoItems);

        void deleteSuccess();

    }

    public static abstract class  VideoListPresenter extends BasePresenter<VideoListContract.IVideoListView, VideoDownloadContract.IVideoDownloadModel> {

        public abstract void listenVideoInfo(String courseID );

        public abstract void deleteInvalidVideo(IVideoItem downloadItem);

        public abstract void deleteVideos(List<IVideoItem> videoItemList);
    }

}
