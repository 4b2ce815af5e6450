/*
 * Fetches one page of the current user's orders, filtered by a payment-state value.
 */
package com.baijiayun.hdjy.module_order.mvp.model;

import com.baijiayun.hdjy.module_order.api.OrderApiService;
import com.baijiayun.hdjy.module_order.bean.OrderData;
import com.baijiayun.hdjy.module_order.mvp.contract.OrderContract;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderModel implements OrderContract.OrderModel {
    @Override
    public Observable<ListResult<OrderData>> getOrderList(int type, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("pay_states", String.valueOf(type));
        map.put("page", String.valueOf(page));
        // The user id is read from AppUserInfoHelper at call time, so the request reflects whoever
        // is logged in when the page loads. getUserInfo must return a user here.
        map.put("user_id", AppUserInfoHelper.getInstance().getUserInfo().getUid());
        return HttpManager.getInstance().getService(OrderApiService.class)
                .getOrderListData(map);
    }
}
