/*
 * Fetches the newest notice and hands only its nested message object to the view. The loading view
 * opens before the request and closes on completion or on failure, where the error message is also
 * shown. The Disposable goes to addSubscribe like in the other presenters.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import com.baijiayun.hdjy.module_public.bean.NewestNoticeBean;
import com.baijiayun.hdjy.module_public.mvp.contract.NoticeContract;
import com.baijiayun.hdjy.module_public.mvp.model.NoticeModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class NoticePresenter extends NoticeContract.NoticePresenter {
    public NoticePresenter(NoticeContract.INoticeView view) {
        mView = view;
        mModel = new NoticeModel();
    }

    @Override
    public void getNoticeInfo() {

        HttpManager.getInstance().commonRequest(mModel.getNoticeInfo(), new BJYNetObserver<BaseResult<NewestNoticeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            // Only the nested message is passed on, so the response data must be present for this
            // call to reach the view.
            @Override
            public void onSuccess(BaseResult<NewestNoticeBean> newestNoticeBeanBaseResult) {
                NewestNoticeBean.Message message = newestNoticeBeanBaseResult.getData().getMessage();
                mView.dataSuccess(message);
            }
        });
    }
}
