/*
 * Loads the account change history each time getAccountDetailInfo is called and drives the view's
 * loading, content, empty and error states from the result. The model supplies the request
 * observable and HttpManager runs it. The anonymous observer maps each callback to a view method,
 * and its subscription is passed to addSubscribe.
 */
package com.baijiayun.hdjy.module_balance.mvp.presenter;

import com.baijiayun.hdjy.module_balance.bean.ChangeItemBean;
import com.baijiayun.hdjy.module_balance.mvp.contract.AccountDetailContract;
import com.baijiayun.hdjy.module_balance.mvp.model.AccountDetailModel;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class AccountDetailPresenter extends AccountDetailContract.AAccountDetailPresenter {

    public AccountDetailPresenter(AccountDetailContract.IAccountDetailView mView) {
        this.mView = mView;
        this.mModel = new AccountDetailModel();
    }

    @Override
    public void getAccountDetailInfo() {
        HttpManager.getInstance().commonRequest(mModel.getAccountDetailInfo(), new BJYNetObserver<ListResult<ChangeItemBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadView();
            }

            @Override
            public void onSuccess(ListResult<ChangeItemBean> data) {
                // A null list and an empty list both count as no data, so dataSuccess only ever
                // receives a list with at least one item.
                if (data.getList() != null && data.getList().size() != 0) {
                    mView.dataSuccess(data.getList());
                } else {
                    mView.showNoData();
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failure puts the view in its error state and also shows the exception message
                // as a toast.
                mView.showErrorData();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
