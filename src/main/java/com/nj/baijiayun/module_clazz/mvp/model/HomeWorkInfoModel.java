/*
 * Implements the homework detail model by forwarding each call to the matching ClazzApiService
 * endpoint from HttpManager and returning that Observable as is. No caching, threading or result
 * handling happens here; HomeWorkInfoPresenter runs the requests through
 * HttpManager.commonRequest.
 */
package com.nj.baijiayun.module_clazz.mvp.model;

import com.nj.baijiayun.module_clazz.api.ClazzApiService;
import com.nj.baijiayun.module_clazz.bean.res.HomeWorkInfoRes;
import com.nj.baijiayun.module_clazz.bean.res.ImageUploadRes;
import com.nj.baijiayun.module_clazz.mvp.contranct.HomeWorkInfoContranct;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class HomeWorkInfoModel implements HomeWorkInfoContranct.HomeWorkInfoModel {
    @Override
    public Observable<HomeWorkInfoRes> getUnFinishHomeWorkInfo(int id) {
        return HttpManager.getInstance().getService(ClazzApiService.class).getHomeWorkInfoUnFinish(id);
    }

    @Override
    public Observable<HomeWorkInfoRes> getFinishedHomeWorkInfo(int course, int page) {
        // Arguments go to getHomeWorkInfoFinished in the same order, course and then page.
        return HttpManager.getInstance().getService(ClazzApiService.class).getHomeWorkInfoFinished(course,page);
    }

    @Override
    public Observable<BaseResult> uploadWorkTask(int homeworkId, String url) {
        return HttpManager.getInstance().getService(ClazzApiService.class).uploadWorkTask(homeworkId,url);
    }

    @Override
    public Observable<ImageUploadRes> uploadWorkFile(MultipartBody.Part parts) {
        // The caller builds the multipart part; this method only passes it on.
        return HttpManager.getInstance().getService(ClazzApiService.class).uploadWorkFile(parts);
    }


}
