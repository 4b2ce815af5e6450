/*
 * Fetches information about a paid order and asks the view to show a dialog only for some results.
 * The constructor wires the view and creates the model, and getInfo runs one request with no
 * loading or error handling.
 */
package com.baijiayun.hdjy.module_order.mvp.presenter;

import com.baijiayun.hdjy.module_order.mvp.contract.PaySuccessContract;
import com.baijiayun.hdjy.module_order.mvp.model.PaySuccessModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CodeBean;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class PaySuccessPresenter extends PaySuccessContract.Presenter {

    public PaySuccessPresenter(PaySuccessContract.PaySuccessView mView) {
        this.mView = mView;
        mModel = new PaySuccessModel();
    }

    @Override
    public void getInfo(int orderId) {
        // This request shows no loading state and reports no failure. Its disposable is added to
        // the presenter, so leaving the screen cancels it.
        HttpManager.getInstance().commonRequest(mModel.getInfo(orderId), new BJYNetObserver<BaseResult<CodeBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSuccess(BaseResult<CodeBean> result) {
                // The dialog appears only when data is present and its type is 1 or 2. Null data
                // or any other type, such as 0 or 3, shows nothing.
                if (result.getData() != null && (result.getData().getType() == 1 || result.getData().getType() == 2))
                    mView.showDialog(result.getData());
            }

            @Override
            public void onFail(ApiException e) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }
        });
    }
}
