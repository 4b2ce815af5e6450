/*
 * Declares the MVP contract for the main screen. Notices come back as raw JSON, and app
 * configuration comes back as an AppConfigBean, which the view receives through its single
 * callback.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.AppConfigBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

public interface MainContract {

    //详情Model接口
    public interface IMainModel extends BaseModel {
        /**
         * The presenter's getNoticeInfo has no parameter, so the int type passed here is decided
         * inside its implementation.
         */
        Observable<JsonObject> getNoticeInfo(int type);
        Observable<BaseResult<AppConfigBean>> getAppConfigInfo();
    }

    //详情View接口
    public interface IMainView extends BaseView {
        void SucecssWebConfig(AppConfigBean appConfigBean);
    }


    public abstract class IMainPresenter extends BasePresenter<IMainView, IMainModel> {
        /**
         *
         * 获取公告
         */
        public abstract void getNoticeInfo();


        public abstract void getAppConfigInfo();
    }



}
