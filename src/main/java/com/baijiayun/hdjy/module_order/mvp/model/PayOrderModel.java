/*
 * Starts payment for an existing order, identified by its order number, through one of three
 * channels: the Zfb endpoint, the Wx endpoint or the account balance. Each method builds the same
 * two-entry map and differs only in the OrderApiService method it calls and the response type it
 * returns.
 */
package com.baijiayun.hdjy.module_order.mvp.model;

import com.baijiayun.hdjy.module_order.api.OrderApiService;
import com.baijiayun.hdjy.module_order.bean.WxPayWrapper;
import com.baijiayun.hdjy.module_order.bean.ZfbPayBean;
import com.baijiayun.hdjy.module_order.mvp.contract.PayOrderContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PayOrderModel implements PayOrderContract.PayOrderModel {
    @Override
    public Observable<BaseResult<ZfbPayBean>> payZfb(String orderNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("order_number", orderNumber);
        // tag_type is fixed at "2" for all three channels, which is the same value
        // AgainOrderPresenter sends when the order is placed.
        map.put("tag_type", "2");
        return HttpManager.getInstance().getService(OrderApiService.class)
                .PayZfb(map);
    }

    @Override
    public Observable<BaseResult<WxPayWrapper>> payWx(String orderNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("order_number", orderNumber);
        map.put("tag_type", "2");
        return HttpManager.getInstance().getService(OrderApiService.class)
                .PayWx(map);
    }

    @Override
    public Observable<BaseResult> payBalance(String orderNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("order_number", orderNumber);
        map.put("tag_type", "2");
        return HttpManager.getInstance().getService(OrderApiService.class)
                .payBalance(map);
    }
}
