/*
 * Drives the in-progress downloads screen. listenVideoInfo subscribes to the model's downloading
 * stream and, on action code 4, hands the downloading folder to the view, then adds the no-data
 * state when that folder has no children. changeDownloadingStatus picks an action by the item's
 * current status code: 1 pauses it and 2 restarts it through the download manager. Any other code
 * leaves the item unchanged.
 */
package com.baijiayun.hdjy.module_down.mvp.presenter;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingItem;
import com.baijiayun.hdjy.module_down.mvp.contract.VideoDownloadingContract;
import com.baijiayun.hdjy.module_down.mvp.model.VideoDownloadModel;

import io.reactivex.functions.Consumer;

public class VideoDownloadingPresenter extends VideoDownloadingContract.VideoDownloadingPresenter {
    boolean init=false;
    public VideoDownloadingPresenter(VideoDownloadingContract.IVideoDownloadingView mView) {
        this.mView = mView;
        mModel = new VideoDownloadModel();
    }

    @Override
    public void listenVideoInfo() {
        addSubscribe(mModel.listenDownloadingVideoInfo()
                .subscribe(new Consumer<DownloadChangeAction>() {
                    @Override
                    public void accept(DownloadChangeAction action) throws Exception {
                        // Only action 4 is handled (at start and after items finished); every
                        // other action on this stream is dropped.
                        if (action.getCurrentAction()==4) {
                            //初始化下载列表
                            mView.initDownloading(action.getDownloadingFolder());
                            // The folder is handed over before this check, so the view is
                            // initialised even when the no-data state follows.
                            if (action.getDownloadingFolder().getChildCount() == 0) {
                                mView.showNoData();
                            }
                        }
                    }
                }));
    }

    @Override
    public void changeDownloadingStatus(IDownloadingItem downloadingItem) {
        // Status 1 goes to pauseDownload and 2 to restartDownload; an item with status 3, for
        // example, falls to default and nothing happens.
        switch (downloadingItem.getDownloadingStatus()) {
            case 1:
                //暂停下载
                DownloadManager.getVideoDownloadManager().pauseDownload(downloadingItem);
                break;
            case 2:
                //重新下载
                DownloadManager.getVideoDownloadManager().restartDownload(downloadingItem);
                break;
            default:
                break;

        }
    }
}
