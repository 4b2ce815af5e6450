/*
 * Adds headers to each outgoing OkHttp request and passes the rebuilt request on down the chain.
 * When stored login info exists, it adds a token header; otherwise that header is left out. It
 * always adds a Connection: close header.
 */
package com.nj.baijiayun.module_common.http;

import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Desc : 负责添加所有的接口的请求头
 */
public class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        if (userInfo == null) {
            Logger.e("intercept==>无包头------");
        } else {
            Logger.e("intercept==> token");
            // The value is the fixed prefix followed by the user's token, and header() replaces
            // any value already set under this name.
            builder.header("zywxtoken", "zywx" + userInfo.getUserToken());
        }
        builder.header("Connection", "close");
        Request build = builder.build();
        return chain.proceed(build);
    }


}
