/*
 * Places an order for a membership package by passing the order parameters to the downOrder call.
 */
package com.baijiayun.hdjy.module_user.mvp.model;

import com.baijiayun.hdjy.module_user.config.HttpApiService;
import com.baijiayun.hdjy.module_user.mvp.contract.MemberStoreContract;
import com.nj.baijiayun.module_common.bean.DownOrderData;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.Map;

public class MemberStoreModel implements MemberStoreContract.IMemberStoreModel {
    @Override
    public Observable<ListResult<DownOrderData>> downOrder(Map<String, String> map) {
        // MemberStorePresenter fills shop_id, order_type and tag_type. The first entry of the
        // result list holds the order number, price and ids used to start payment.
        return HttpManager.getInstance().getService(HttpApiService.class).downOrder(map);
    }
}
