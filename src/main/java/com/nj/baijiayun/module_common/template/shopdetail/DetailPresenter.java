/*
 * Presenter base for the detail screen. It sends star, share-info and coupon-collect requests
 * through HttpManager using one shared CommonModel, and reports the results to the view. Every
 * request uses the same observer pattern: onPreRequest shows the loading view, onSubscribe
 * registers the Disposable with the base presenter, and onComplete or onFail closes loading.
 * Subclasses supply the shop id, shop type and star type that the requests carry.
 */
package com.nj.baijiayun.module_common.template.shopdetail;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.google.gson.JsonObject;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CouponBean;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.model.CommonModel;

import io.reactivex.disposables.Disposable;

public abstract class DetailPresenter<V extends IDetailView, M extends BaseModel> extends BasePresenter<V, M> {

    /**
     * Action codes passed to getShopType so a subclass can return a different type for each
     * action; getShareInfo passes ACTION_SHARE.
     */
    public static final int ACTION_SHARE = 0x1;
    public static final int ACTION_PAY = 0x2;

    private final CommonModel mCommonModel = new CommonModel();

    public void handleStar() {
        HttpManager.getInstance()
                .commonRequest(mCommonModel.collect(getShopId(), getStarType()), new BJYNetObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        // The observer delivers an untyped Object, and the cast assumes the
                        // collect call yields a BaseResult<JsonObject>.
                        handleStarResult((BaseResult<JsonObject>) object);
                    }

                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    public void handleStarResult(BaseResult<JsonObject> jsonObjectBaseResult) {
                        // Only status 200 updates the star; any other status leaves the icon
                        // unchanged.
                        if (jsonObjectBaseResult.getStatus() == 200) {
                            JsonObject dataObj = jsonObjectBaseResult.getData();
                            // is_collect 1 means starred and any other value means unstarred.
                            // postResult then flags RESULT_OK on the activity.
                            int isCollect = dataObj.get("is_collect").getAsInt();
                            mView.showStarResult(isCollect == 1);
                            mView.postResult();
                        }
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
                        mView.closeLoadV();
                    }
                });
    }

    public void getShareInfo() {
        HttpManager.getInstance()
                .commonRequest(mCommonModel.getShareInfo(getShopId(), getShopType(ACTION_SHARE)), new BJYNetObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        handleShareInfoResult((BaseResult<ShareInfo>) object);
                    }

                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    public void handleShareInfoResult(BaseResult<ShareInfo> shareInfoBaseResult) {
                        // The data may be null; DetailActivity.share ignores a null payload.
                        mView.share(shareInfoBaseResult.getData());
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
     * getType is one of the ACTION_ codes above.
     */
    public abstract int getShopType(int getType);

    protected abstract int getStarType();

    protected abstract int getShopId();

    /**
     * position passes through unchanged so the view can update that row of the coupon dialog.
     */
    public void handleCouponCollect(final int position, CouponBean couponBean) {
        HttpManager.getInstance()
                .commonRequest(mCommonModel.collectCoupon(couponBean.getId()), new BJYNetObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        handleCouponCollectResult((BaseResult<JsonObject>) object);
                    }

                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    public void handleCouponCollectResult(BaseResult<JsonObject> couponResult) {
                        if (couponResult.getStatus() == 200) {
                            JsonObject data = couponResult.getData();
                            // is_continue_get defaults to 0 when the response omits it, and the
                            // value is handed on to the dialog's updateCoupon.
                            int isGetCoupon = 0;
                            if (data.has("is_continue_get")) {
                                isGetCoupon = data.get("is_continue_get").getAsInt();
                            }
                            mView.handleCouponCollect(position, isGetCoupon);
                        }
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

}
