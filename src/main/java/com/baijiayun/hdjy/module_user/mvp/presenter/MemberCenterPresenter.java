/*
 * Loads membership details for the logged-in user and gives the view both the VIP data and the
 * stored login info. The user id comes from AppUserInfoHelper when the call is made. The same
 * login object is passed back to the view on success.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import com.baijiayun.hdjy.module_user.bean.MemberBean;
import com.baijiayun.hdjy.module_user.mvp.contract.MemberCenterContract;
import com.baijiayun.hdjy.module_user.mvp.model.MemberCenterModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class MemberCenterPresenter extends MemberCenterContract.IMemberCenterPresenter {


    public MemberCenterPresenter(MemberCenterContract.IMemberCenterView mView) {
        this.mView = mView;
        mModel = new MemberCenterModel();
    }

    @Override
    public void getMemberInfo() {
        // Read once per call. Its uid keys the request, and the object itself is reused in
        // onSuccess.
        UserLoginBean userLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
        HttpManager.getInstance().commonRequest(mModel.getMemberInfo(userLoginBean.getUid()), new BJYNetObserver<BaseResult<MemberBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<MemberBean> result) {
                MemberBean memberBean = result.getData();
                // Only the vip_data part of the member bean reaches the view, along with the login
                // info read before the request.
                mView.dataSuccess(memberBean.getVip_data(),userLoginBean);
            }

            @Override
            public void onFail(ApiException e) {
                // On failure the dialog is closed before the error message is shown.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addSubscribe(disposable);
            }

            @Override
            public void onComplete() {
                // The loading dialog is closed here and in onFail, so it goes away after success
                // as well as on failure.
                mView.closeLoadV();
            }
        });
    }
}
