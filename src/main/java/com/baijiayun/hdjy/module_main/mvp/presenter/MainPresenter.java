/*
 * Fetches two pieces of main-screen data through MainModel and HttpManager: a notice flag and the
 * app configuration. The notice result never reaches the view. Its is_new value is stored in
 * shared preferences under notice_type and broadcast on RxBus. The configuration data is passed
 * straight to the view. Both requests ignore failures, and neither passes its Disposable to
 * addSubscribe.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import android.content.Context;

import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_main.mvp.contract.MainContract;
import com.baijiayun.hdjy.module_main.mvp.module.MainModel;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.AppConfigBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;

public class MainPresenter extends MainContract.IMainPresenter {

    public MainPresenter(MainContract.IMainView mView) {
        this.mView = mView;
        mModel = new MainModel();
    }

    @Override
    public void getNoticeInfo() {
        // The argument 7 is passed to the model as is. Only a response with code 200 and an is_new
        // member inside data is acted on; anything else does nothing.
        HttpManager.getInstance().commonRequest(mModel.getNoticeInfo(7), new BJYNetObserver<JsonObject>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(JsonObject jsonObject) {
                if(jsonObject.get("code").getAsInt()== 200 && jsonObject.get("data").getAsJsonObject().get("is_new") != null){
                    int is_new =jsonObject.get("data").getAsJsonObject().get("is_new").getAsInt();
                    // The view is cast to Context to reach the application context, so the view
                    // given to the constructor must be a Context.
                    SharedPrefsHelper.saveCommonInfo(((Context)mView).getApplicationContext(), "notice_type", is_new);
                    // Subscribers get event code 3301 with is_new as a string, for example is_new
                    // 1 is posted as "1". The stored int and the posted string carry the same
                    // value.
                    RxMessageBean msg = new RxMessageBean(3301, null, String.valueOf(is_new));
                    RxBus.getInstanceBus().post(msg);
                }
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    @Override
    public void getAppConfigInfo() {
        HttpManager.getInstance().commonRequest(mModel.getAppConfigInfo(), new BJYNetObserver<BaseResult<AppConfigBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(BaseResult<AppConfigBean> baseResult) {
                // Only the data part of the result is forwarded; its status is not checked here.
                mView.SucecssWebConfig(baseResult.getData());
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }


}
