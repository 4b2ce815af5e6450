/*
 * Supplies the My Learn screen with three requests from MainApiService: a page of live courses, a
 * page of the user's learned courses, and a video playback token for a given video and client.
 * Each call returns the service's Observable unsubscribed, so the presenter decides scheduling and
 * disposal.
 */
package com.baijiayun.hdjy.module_main.mvp.module;

import com.baijiayun.hdjy.module_main.api.MainApiService;
import com.baijiayun.hdjy.module_main.bean.LiveCourseBean;
import com.baijiayun.hdjy.module_main.bean.MyLearnItemBean;
import com.baijiayun.hdjy.module_main.mvp.contract.MyLearnContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.videoplay.BjyTokenBean;

import io.reactivex.Observable;

public class MyLearnModel implements MyLearnContract.IMyLearnModel {

    @Override
    public Observable< BaseResult<LiveCourseBean> > getLiveCourse(int page) {
        return HttpManager.getInstance().getService(MainApiService.class).getLiveCourse(page);
    }

    @Override
    public Observable<ListItemResult<MyLearnItemBean>> getCourseList(int page) {
        return HttpManager.getInstance().getService(MainApiService.class).getMyLearnCourseList(page);
    }

    @Override
    public Observable<BaseResult<BjyTokenBean>> getBjyToken(String videoId,String client) {
        // Both the video id and the client string go to the token request unchanged.
        return HttpManager.getInstance().getService(MainApiService.class).getBjyVideoToken(videoId,client);
    }

}
