/*
 * Implements the download model by asking the shared video download manager for event streams,
 * keyed by the current user's uid and, for one course, a course id. Each stream is subscribed on
 * the io scheduler and observed on the Android main thread, so presenters can call view methods
 * directly from their consumers. Each call reads the uid afresh, so a stream belongs to the user
 * signed in when it was requested.
 */
package com.baijiayun.hdjy.module_down.mvp.model;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.hdjy.module_down.mvp.contract.VideoDownloadContract;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoDownloadModel implements VideoDownloadContract.IVideoDownloadModel {

    @Override
    public Flowable<DownloadChangeAction> listenAllVideoInfo() {
        // Requires a signed-in user, because the user info is dereferenced without a check.
        String uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
        return DownloadManager.getVideoDownloadManager().initAllVideoInfoSubject(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    @Override
    public void clearVideoInfo() {
        DownloadManager.getVideoDownloadManager().clearVideoInfo();
    }

    @Override
    public Flowable<DownloadChangeAction> listenDownloadingVideoInfo() {
        String uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
        return DownloadManager.getVideoDownloadManager().getDownloadingVideoInfo(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<DownloadChangeAction> listenVideoInfo(String courseId) {
        String uid = AppUserInfoHelper.getInstance().getUserInfo().getUid();
        return DownloadManager.getVideoDownloadManager().getVideoInfo(uid,courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
