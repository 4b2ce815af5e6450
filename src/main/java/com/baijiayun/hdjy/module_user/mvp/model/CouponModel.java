/*
 * Supplies the coupon list request for the coupon presenter by passing a query map to the shared
 * HTTP service's coupon call.
 */
package com.baijiayun.hdjy.module_user.mvp.model;

import com.baijiayun.hdjy.module_user.bean.CouponBean;
import com.baijiayun.hdjy.module_user.config.HttpApiService;
import com.baijiayun.hdjy.module_user.mvp.contract.CouponContract;
import com.nj.baijiayun.module_common.bean.ListItemResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class CouponModel implements CouponContract.ICouponModel {
    @Override
    public Observable<ListItemResult<CouponBean>> getCoupon(Map<String, String> params) {
        // The map is passed through unchanged. CouponPresenter fills page and limit, and adds
        // states only when a coupon type is set.
        return HttpManager.getInstance().getService(HttpApiService.class).getCoupon(params);
    }
}
