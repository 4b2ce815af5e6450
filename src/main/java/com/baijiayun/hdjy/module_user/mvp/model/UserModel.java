/*
 * Groups the user-profile requests: updating profile fields, loading one user's info and setting
 * the head image, each a direct call on the shared HTTP service. It also has a helper that wraps a
 * string as a plain-text request body.
 */
package com.baijiayun.hdjy.module_user.mvp.model;

import com.baijiayun.hdjy.module_user.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.baijiayun.hdjy.module_user.config.HttpApiService;
import com.baijiayun.hdjy.module_user.mvp.contract.UserContract;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class UserModel implements UserContract.UserModel {
    @Override
    public Observable<BaseResult<ChangeUserBean>> updateUserInfo(Map<String, String> userInfo) {
        // The field map goes to the update call unchanged, and the reply is a ChangeUserBean
        // rather than a full UserBean.
        return HttpManager.getInstance().getService(HttpApiService.class).update(userInfo);
    }

    @Override
    public Observable<BaseResult<UserBean>> getUserInfo(String uid) {
        return HttpManager.getInstance().getService(HttpApiService.class).showOne(uid);
    }

    @Override
    public Observable<JsonObject> uploadHeadImg(int type, String imgId) {

        // Returns the raw JSON reply instead of a typed result, so callers parse it themselves.
        return HttpManager.getInstance().getService(HttpApiService.class).uploadHeadImg(type, imgId);
    }

    public RequestBody toRequestBodyOfText(String value) {
        // A null value becomes an empty string so a body is always created; for example, null
        // yields a zero-length text/plain body.
        if (value == null)
            value = "";
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
