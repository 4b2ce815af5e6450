/*
 * Backs the address-list screen: it loads the user's addresses, deletes one and marks one as the
 * default. Each handler sends one request through HttpManager.commonRequest and registers its
 * Disposable with addSubscribe. The loader opens in onPreRequest and closes in onComplete or
 * onFail. On success, delete and set-default tell the view which list position changed, so the
 * view updates that row without reloading the list.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import com.baijiayun.hdjy.module_public.mvp.contract.AddressContact;
import com.baijiayun.hdjy.module_public.mvp.model.AddressModel;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddressPresenter extends AddressContact.IAddressPresenter {

    public AddressPresenter(AddressContact.IAddressView mView) {
        this.mView = mView;
        mModel = new AddressModel();
    }

    @Override
    public void getAddressList() {
        // A successful load goes to showNoData when the list is null or empty, and to dataSuccess
        // otherwise. A failed load shows the error message and then the error state.
        HttpManager.getInstance().commonRequest(mModel.getAddressList(), new BJYNetObserver<ListResult<AddressBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(ListResult<AddressBean> result) {
                List<AddressBean> list = result.getData();
                if (list == null || list.size() == 0) {
                    mView.showNoData();
                } else {
                    mView.dataSuccess(list);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
                // The error state is shown after the toast, so the screen replaces any old content
                // after a failed load.
                mView.showErrorData();
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }
        });
    }

    @Override
    public void handleDelete(final int position, int id) {
        HttpManager.getInstance().commonRequest(mModel.deleteAddress(id), new BJYNetObserver<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.getStatus() == 200) {
                    mView.deleteAddress(position);
                } else {
                    // A non-200 delete shows the server message directly and does not go through
                    // onFail, unlike set-default.
                    mView.showToastMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed delete request closes the loader and shows the error message.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }
        });
    }

    @Override
    public void handleSetDefault(final int position, int id) {
        HttpManager.getInstance().commonRequest(mModel.setDefault(id), new BJYNetObserver<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.getStatus() == 200) {
                    mView.setAddressDefault(position);
                } else {
                    // A non-200 result is turned into an ApiException and sent to onFail, which
                    // closes the loader and shows the message.
                    onFail(new ApiException(result.getStatus(), result.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }
        });
    }
}
