/*
 * Submits user feedback and runs the view's loading dialog around the request. The dialog opens
 * before sending and closes on success or failure, and then the view gets either the result or an
 * error toast.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import com.baijiayun.hdjy.module_user.bean.FeedbackBean;
import com.baijiayun.hdjy.module_user.mvp.contract.FeedBackContract;
import com.baijiayun.hdjy.module_user.mvp.model.FeedBackModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class FeedBackPresenter extends FeedBackContract.FeedBackPresenter {

    public FeedBackPresenter(FeedBackContract.FeedBackView mView) {
        this.mView = mView;
        this.mModel = new FeedBackModel();
    }

    @Override
    public void setOpinion(Map<String, String> opinions) {
        HttpManager.getInstance().commonRequest(mModel.setOpinion(opinions), new BJYNetObserver<BaseResult<FeedbackBean>>() {
            @Override
            public void onPreRequest() {
                // Shows a fixed progress message while the submission is in flight.
                mView.showLoadV("提交中...");
            }

            @Override
            public void onSuccess(BaseResult<FeedbackBean> result) {
                mView.closeLoadV();
                // The whole BaseResult is passed on, so the view decides how to read its status
                // and data.
                mView.setData(result);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription goes to addSubscribe so it is tracked with the presenter's
                // other requests.
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
