/*
 * Loads the user's learning cards and maps the outcome onto the view's states. The view shows a
 * loading view while the request runs, an empty state for a null or empty list, the cards on
 * success, and an error state plus a toast on failure.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import com.baijiayun.hdjy.module_user.bean.LearningCardBean;
import com.baijiayun.hdjy.module_user.mvp.contract.LearningCardContract;
import com.baijiayun.hdjy.module_user.mvp.model.LearningCardModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LearningCardPresenter extends LearningCardContract.ILearningCardPresenter {
    public LearningCardPresenter(LearningCardContract.ILearningCardView mView) {
        super();
        this.mView = mView;
        mModel = new LearningCardModel();
    }

    @Override
    public void getLearningCardInfo() {
        HttpManager.getInstance().commonRequest(mModel.getLearningCardInfo(), new BJYNetObserver<BaseResult<List<LearningCardBean>>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSuccess(BaseResult<List<LearningCardBean>> result) {
                List<LearningCardBean> cards = result.getData();
                // Null and empty are treated alike, so dataSuccess never gets an empty list.
                if (cards == null || cards.size() == 0) {
                    mView.showNoData();
                } else {
                    mView.dataSuccess(cards);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure both the error state and the exception's message are shown.
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription goes to addSubscribe so it is tracked with the presenter.
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
