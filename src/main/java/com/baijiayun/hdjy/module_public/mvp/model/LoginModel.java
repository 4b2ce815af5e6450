package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.hdjy.module_public.bean.LoginBean;
import com.baijiayun.hdjy.module_public.bean.SmsCodeBean;
import com.baijiayun.hdjy.module_public.config.HttpApiService;
import com.baijiayun.hdjy.module_public.mvp.contract.LoginController;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.a.k;

import java.util.Map;

/**
 * Thin model for login, SMS code, password change and third-party login. It adds no fields, so
 * callers supply every request field in the maps.
 */
public class LoginModel implements LoginController.LoginModel {

    @Override
    public k<BaseResult<LoginBean>> getLogin(Map<String, String> maps) {
        return HttpManager.getInstance().getService(HttpApiService.class).getLogin(maps);
    }

    @Override
    public k<BaseResult<SmsCodeBean>> sendCode(String account, String type) {
        return HttpManager.getInstance().getService(HttpApiService.class).getSmsCode(account, type);
    }

    @Override
    public k<BaseResult> changePwd(Map<String, String> maps) {
        return HttpManager.getInstance().getService(HttpApiService.class).changePwd(maps);
    }

    /**
     * Returns the same LoginBean result as getLogin, so callers can handle a third-party login
     * like a password login.
     */
    @Override
    public k<BaseResult<LoginBean>> OauthsLogin(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class).OauthsLogin(map);
    }
}
