/*
 * Redeems a learning card, optionally linked to an address the user picks. handleSelectAddress
 * stores the chosen address and cancelConvert clears it. convertLearningCard reads it at call
 * time, so an address chosen before redeeming goes with that request. Server error code 210 makes
 * the view show the set-address dialog instead of a toast.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import com.baijiayun.hdjy.module_user.mvp.contract.LearningCardConvertContract;
import com.baijiayun.hdjy.module_user.mvp.model.LearningCardConvertModel;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class LearningCardConvertPresenter extends LearningCardConvertContract.ILearningCardConvertPresenter {
    /**
     * Address sent with the next redemption; null means no address id is passed to the model.
     */
    private AddressBean selectedAddress;

    public LearningCardConvertPresenter(LearningCardConvertContract.ILearningCardConvertView mView) {
        super();
        this.mView = mView;
        mModel = new LearningCardConvertModel();
    }


    @Override
    public void convertLearningCard(String cardNum, String pwd) {
        // The id becomes a string only when an address is selected; otherwise null goes to the
        // model.
        String addreId = selectedAddress == null ? null : String.valueOf(selectedAddress.getId());
        HttpManager.getInstance().commonRequest(mModel.convertLearningCard(cardNum, pwd, addreId), new BJYNetObserver<BaseResult>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult result) {
                mView.convertSuccess();
            }

            @Override
            public void onFail(ApiException e) {
                // Code 210 is the one error routed to the address dialog; every other failure
                // shows its message as a toast.
                if (e.getErrorCode() == 210) {
                    mView.showSetAddressDialog();
                } else {
                    mView.showToastMsg(e.getMessage());
                }
                // The loading dialog is closed here as well as in onComplete, so it goes away on
                // failure too.
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }

    @Override
    public void handleSelectAddress(AddressBean addressBean) {
        selectedAddress = addressBean;
        // The address is stored first, so the dialog shows the same address the next redemption
        // will send.
        mView.showAddressDialog(selectedAddress);
    }

    @Override
    public void cancelConvert() {
        // Clearing the stored address means a later redemption is sent without one.
        selectedAddress = null;
    }
}
