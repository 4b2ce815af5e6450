/*
 * Drives one course's video list. listenVideoInfo subscribes to the model's stream for the given
 * course id. It maps action 6 to a full list or the no-data state, and action 7 to appending the
 * finished videos that action carries. Deletion goes straight to the download manager:
 * deleteInvalidVideo removes one item without calling the view. deleteVideos removes a batch and
 * calls deleteSuccess only when the manager returns true. Neither delete method reloads the list
 * itself.
 */
package com.baijiayun.hdjy.module_down.mvp.presenter;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.hdjy.module_down.mvp.contract.VideoListContract;
import com.baijiayun.hdjy.module_down.mvp.model.VideoDownloadModel;

import io.reactivex.functions.Consumer;

import java.util.List;

public class VideoListPresenter extends VideoListContract.VideoListPresenter {
    public VideoListPresenter(VideoListContract.IVideoListView mView) {
        this.mView = mView;
        this.mModel = new VideoDownloadModel();
    }


    @Override
    public void listenVideoInfo(String courseID) {

        addSubscribe(mModel.listenVideoInfo(courseID).
                subscribe(new Consumer<DownloadChangeAction>() {
                    @Override
                    public void accept(DownloadChangeAction action) throws Exception {

                        if (action.getCurrentAction() == 6) {
                            // Action 6 carries the course as the first folder, and its children
                            // fill the list. With no folder for the course (its last video was
                            // deleted) the action has no folders and the list is empty.
                            if (action.getVideoFolder() == null || action.getVideoFolder().isEmpty()) {
                                mView.showNoData();
                            } else {
                                mView.showContentList(action.getVideoFolder().get(0).getChild());
                            }
                        } else if ( action.getCurrentAction()==7){
                            // Action 7 appends rather than replaces, so the view keeps what action
                            // 6 showed and adds the newly finished videos.
                            mView.addVideo(action.getFinishedVideo());
                        }
                    }
                }));
    }



    @Override
    public void deleteInvalidVideo(IVideoItem downloadItem) {
        DownloadManager.getVideoDownloadManager().deleteVideo(downloadItem);
    }

    @Override
    public void deleteVideos(List<IVideoItem> list) {
        // A false result leaves the view uncalled.
        if(DownloadManager.getVideoDownloadManager().deleteVideos(list))
            mView.deleteSuccess();
    }
}
