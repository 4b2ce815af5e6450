/*
 * Passes the sign-in, verification-code, password-change and OAuth sign-in requests to the
 * module's HTTP service and hands back each Observable unchanged. It builds no parameters and
 * checks no results; the caller builds the maps and subscribes.
 */
package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.hdjy.module_public.bean.LoginBean;
import com.baijiayun.hdjy.module_public.bean.SmsCodeBean;
import com.baijiayun.hdjy.module_public.config.HttpApiService;
import com.baijiayun.hdjy.module_public.mvp.contract.LoginController;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements LoginController.LoginModel {

    @Override
    public Observable<BaseResult<LoginBean>> getLogin(Map<String, String> maps) {
        return HttpManager.getInstance().getService(HttpApiService.class).getLogin(maps);
    }

    @Override
    public Observable<BaseResult<SmsCodeBean>> sendCode(String account, String type) {
        // Account and type go to the SMS-code endpoint as given, with no checks on either value.
        return HttpManager.getInstance().getService(HttpApiService.class).getSmsCode(account, type);
    }

    @Override
    public Observable<BaseResult> changePwd(Map<String, String> maps) {
        return HttpManager.getInstance().getService(HttpApiService.class).changePwd(maps);
    }

    @Override
    public Observable<BaseResult<LoginBean>> OauthsLogin(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class).OauthsLogin(map);
    }
}
