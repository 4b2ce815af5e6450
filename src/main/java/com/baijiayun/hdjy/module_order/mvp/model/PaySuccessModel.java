/*
 * Loads the pay-success data by asking OrderApiService for a CodeBean keyed by the course id. The
 * request goes out only when the returned Observable is subscribed.
 */
package com.baijiayun.hdjy.module_order.mvp.model;

import com.baijiayun.hdjy.module_order.api.OrderApiService;
import com.baijiayun.hdjy.module_order.mvp.contract.PaySuccessContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CodeBean;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

public class PaySuccessModel implements PaySuccessContract.PaySuccessModel {
    @Override
    public Observable<BaseResult<CodeBean>> getInfo(int courseId) {
        return HttpManager.getInstance()
                .getService(OrderApiService.class)
                .getCode(courseId);
    }
}
