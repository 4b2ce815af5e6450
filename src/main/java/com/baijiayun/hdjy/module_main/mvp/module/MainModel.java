/*
 * Wraps two MainApiService calls for the main screen, one returning the notice information as raw
 * JSON and one returning the app configuration in a BaseResult; each returns the service's
 * Observable without subscribing or scheduling.
 */
package com.baijiayun.hdjy.module_main.mvp.module;

import com.baijiayun.hdjy.module_main.api.MainApiService;
import com.baijiayun.hdjy.module_main.mvp.contract.MainContract;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.AppConfigBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class MainModel implements MainContract.IMainModel {

    @Override
    public Observable<JsonObject> getNoticeInfo(int user_type) {
        return HttpManager.getInstance().getService(MainApiService.class).getNoticeInfo();
    }

    @Override
    public Observable<BaseResult<AppConfigBean>> getAppConfigInfo() {
        return HttpManager.getInstance().getService(MainApiService.class).getAppConfigInfo();
    }
}
