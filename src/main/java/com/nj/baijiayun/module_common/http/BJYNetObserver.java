package com.nj.baijiayun.module_common.http;

import com.baijiayun.basic.libwapper.http.exception.ApiErrorHelper;
import com.baijiayun.basic.libwapper.http.observer.BaseObserver;
import com.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;

/**
 * Turns the Rx callbacks into onSuccess and onFail, and maps every error to an ApiException first.
 */
public abstract class BJYNetObserver<T> extends BaseObserver<T> {

    protected BJYNetObserver() {
    }


    @Override
    public void onError(Throwable e) {
        // Errors already of the api type (status other than 200 from the converter, or thrown by a
        // map step) keep their code; the rest (network, parse, ...) go through ApiErrorHelper.
        ApiException apiException = e instanceof com.baijiayun.basic.libwapper.http.exception.ApiException
                ? ApiException.from((com.baijiayun.basic.libwapper.http.exception.ApiException) e)
                : ApiException.from(ApiErrorHelper.handleCommonError(e));
        // Codes 202 to 205 also broadcast a login event, and it is posted before onFail runs.
        if (apiException.getErrorCode() == 202 || apiException.getErrorCode() == 203 || apiException.getErrorCode() == 204 || apiException.getErrorCode() == 205) {
            //处理请求错误
            RxBus.getInstanceBus().post(new RxLoginBean(777));
        }
        Logger.e("--->" + apiException.originMessage);
        // Runs for every error, including those four codes.
        onFail(apiException);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);

    }

    public abstract void onFail(ApiException apiException);

    public abstract void onSuccess(T data);

}
