/*
 * Runs the promoter screen: checkIsBecome asks whether the user is already a promoter,
 * becomePromoter signs the user up, and getShareInfo fetches share data. The first two store the
 * promoter id from their response in deneralizeId, which getShareInfo sends later, so a share
 * request made before any id has arrived sends 0. These three requests show the loading view
 * before sending, and every request passes its subscription to addSubscribe.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.hdjy.module_public.mvp.contract.PromotionContact;
import com.baijiayun.hdjy.module_public.mvp.model.PromotionModel;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.model.CommonModel;

import io.reactivex.disposables.Disposable;

public class PromotionPresenter extends PromotionContact.APromotionPresenter {

    /**
     * Common model used only for the share info request.
     */
    private CommonModel mCommonModel;

    /**
     * Promoter id, 0 until a response carries one; getShareInfo reads it.
     */
    private int deneralizeId;

    public PromotionPresenter(PromotionContact.IPromotionView view) {
        mView = view;
        mModel = new PromotionModel();
        mCommonModel = new CommonModel();
    }

    /**
     * 判断是否已经是分销员了
     */
    @Override
    public void checkIsBecome() {
        HttpManager.getInstance().commonRequest(mModel.checkIsBecome(), new BJYNetObserver<BaseResult<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<JsonObject> result) {
                // The success callback acts only on status 200, and it takes the id only when the
                // data has a deneralize_id key; otherwise the earlier value stays.
                if (result.getStatus() == 200) {
                    JsonObject data = result.getData();
                    if (data.has("deneralize_id")) {
                        deneralizeId = data.get("deneralize_id").getAsInt();
                    }
                    mView.loadPromotionInfo();
                    mView.closeLoadV();
                }
            }

            @Override
            public void onFail(ApiException e) {
                // Error code 210 shows the protocol dialog instead of the error toast and the
                // failure state.
                if (e.getErrorCode() == 210) {
                    mView.showProtocolDialog();
                    mView.closeLoadV();
                    return;
                }
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
                mView.failLoad();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 成为分销员
     */
    @Override
    public void becomePromoter() {
        HttpManager.getInstance().commonRequest(mModel.becomePromoter(), new BJYNetObserver<BaseResult<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<JsonObject> result) {
                JsonObject data = result.getData();
                // The signup response carries the id under "id" instead of "deneralize_id"; if
                // that key is missing, deneralizeId keeps its earlier value.
                if (data.has("id")) {
                    deneralizeId = data.get("id").getAsInt();
                }
                mView.closeLoadV();
                mView.loadPromotionInfo();
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 获取分享信息
     */
    @Override
    public void getShareInfo(int equipmentType, int channel, int subType) {
        // getShareType maps channel to a share type, and the stored promoter id is sent with the
        // request.
        HttpManager.getInstance().commonRequest(mCommonModel.getShareInfo(equipmentType, getShareType(channel, subType), -1, deneralizeId), new BJYNetObserver<BaseResult<ShareInfo>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<ShareInfo> result) {
                // The loading view is not closed here: onComplete closes it after a success and
                // onFail closes it after an error.
                mView.share(result.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    /**
     * 获取分销员规则
     */
    private void getPromotionProtocol() {
        // This observer receives a plain String body instead of a BaseResult.
        HttpManager.getInstance().commonRequest(mModel.getPromotionProtocol(), new BJYNetObserver<String>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(String s) {
                // An empty body leaves the view untouched, including any open loading view.
                if (!StringUtils.isEmpty(s)) {
                    mView.showProtocolDialog();
                    mView.closeLoadV();
                }

            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
                mView.failLoad();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 设置type 转化
     */
    private int getShareType(int channel, int subType) {
        // Channel 4 (题库, opened as a library) maps to the library share type 2, as the library
        // detail page shares it; every other channel is used unchanged (3 books, 1 course).
        if (channel == 4) {
            return 2;
        }
        return channel;
    }
}
