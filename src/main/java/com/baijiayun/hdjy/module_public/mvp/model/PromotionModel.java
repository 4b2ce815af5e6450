/*
 * Checks whether the user is already a promoter, fetches the promoter agreement text and sends the
 * request to become one. Each call goes through the module's HTTP service. The agreement request
 * is the only one that builds its parameter here, from the signed-in user's token.
 */
package com.baijiayun.hdjy.module_public.mvp.model;

import com.baijiayun.hdjy.module_public.config.HttpApiService;
import com.baijiayun.hdjy.module_public.mvp.contract.PromotionContact;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class PromotionModel implements PromotionContact.IPromotionModel {

    @Override
    public Observable<BaseResult<JsonObject>> checkIsBecome() {
        return HttpManager.getInstance().getService(HttpApiService.class).checkIsBecome();
    }

    @Override
    public Observable<String> getPromotionProtocol() {
        // The key is the literal prefix joined to the current user's token. It calls getUserInfo()
        // with no null check, so this method expects a signed-in user.
        String readMd5Key = "zywx" + AppUserInfoHelper.getInstance().getUserInfo().getUserToken();
        return HttpManager.getInstance().getService(HttpApiService.class).getPromotionProtocol(readMd5Key);
    }

    @Override
    public Observable<BaseResult<JsonObject>> becomePromoter() {
        return HttpManager.getInstance().getService(HttpApiService.class).becomePromoter();
    }

}
