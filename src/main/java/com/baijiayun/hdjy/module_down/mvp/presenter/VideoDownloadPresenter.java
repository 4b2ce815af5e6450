/*
 * Drives the download overview screen. listenVideoInfo shows the loading state, subscribes to the
 * stream of all video info and maps each action code to a view call. Code 1 carries the whole
 * picture, an in-progress folder plus course folders, and code 5 appends course folders; other
 * codes are ignored. Stream errors are logged and switch the view to its error state. unSubscribe
 * disposes the subscriptions first and only then asks the model to clear its video info.
 */
package com.baijiayun.hdjy.module_down.mvp.presenter;

import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IDownloadingFolder;
import com.baijiayun.common_down.bean.IVideoFolder;
import com.baijiayun.hdjy.module_down.mvp.contract.VideoDownloadContract;
import com.baijiayun.hdjy.module_down.mvp.model.VideoDownloadModel;
import com.nj.baijiayun.logger.log.Logger;

import io.reactivex.functions.Consumer;

import java.util.List;

public class VideoDownloadPresenter extends VideoDownloadContract.VideoDownloadPresenter {
    public VideoDownloadPresenter(VideoDownloadContract.IVideoDownloadView mView) {
        this.mView = mView;
        mModel = new VideoDownloadModel();
    }

    @Override
    public void listenVideoInfo() {
        mView.showLoadView();
        addSubscribe(mModel.listenAllVideoInfo()
                .subscribe(new Consumer<DownloadChangeAction>() {
                    @Override
                    public void accept(DownloadChangeAction action) throws Exception {
                        if (action.getCurrentAction() == 1) {
                            //展示下载列表
                            IDownloadingFolder downloadingFolder = action.getDownloadingFolder();
                            List<IVideoFolder> videoFolderList = action.getVideoFolder();
                            // Content is shown if either part has entries. For example, an empty
                            // downloading folder with one course folder still shows the list,
                            // while both parts null or empty give the no-data state.
                            if ((downloadingFolder != null && downloadingFolder.getChildCount() != 0) || (videoFolderList != null && videoFolderList.size() != 0)) {
                                mView.showContentList(downloadingFolder, videoFolderList);
                            } else {
                                mView.showNoData();
                            }
                        } else if (action.getCurrentAction() == 5) {
                            //添加课程
                            mView.addFolder(action.getVideoFolder());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Logger.e(e.getMessage());
                        mView.showErrorData();
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        mModel.clearVideoInfo();
    }


}
