/*
 * Lets the user pick a sex and saves it. handleSexSelected(UserBean) must run first: it stores the
 * bean used for the user id and forwards the bean's current sex, so the view starts with the saved
 * value. Each later pick goes through handleSexSelected(int), which records mCurrentSex and
 * switches the view. updateUserInfo then sends id and sex and reports the choice back through
 * finishEdit.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import com.baijiayun.hdjy.module_user.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.baijiayun.hdjy.module_user.mvp.contract.UserContract;
import com.baijiayun.hdjy.module_user.mvp.contract.UserEditSexContact;
import com.baijiayun.hdjy.module_user.mvp.model.UserModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class UserSexEditPresenter extends UserEditSexContact.IUserSexEditPresenter {
    private final UserEditSexContact.IUserSexEditView mView;
    private final UserContract.UserModel mModel;
    private UserBean mUserBean;
    /**
     * This is the value sent on save and reported on success; it changes with every pick.
     */
    private int mCurrentSex;

    public UserSexEditPresenter(UserEditSexContact.IUserSexEditView mView) {
        this.mView = mView;
        this.mModel = new UserModel();
    }


    @Override
    public void updateUserInfo() {
        // For example, user id 7 with female selected sends {id=7, sex=1}.
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(mUserBean.getUser_id()));
        map.put("sex", String.valueOf(mCurrentSex));
        HttpManager.getInstance().commonRequest(mModel.updateUserInfo(map), new BJYNetObserver<BaseResult<ChangeUserBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("保存中....");
            }

            @Override
            public void onSuccess(BaseResult<ChangeUserBean> bean) {
                // mCurrentSex is read when the response arrives, not when the request was sent.
                mView.finishEdit(mCurrentSex);
            }

            @Override
            public void onFail(ApiException mApiException) {
                mView.closeLoadV();
                mView.showToastMsg(mApiException.message);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });

    }

    @Override
    public void handleSexSelected(UserBean mUserBean) {
        this.mUserBean = mUserBean;
        // This shows the stored sex at once, so the matching option is highlighted before any
        // pick.
        handleSexSelected(mUserBean.getSex());


    }

    @Override
    public void handleSexSelected(int sex) {
        mCurrentSex = sex;
        // The mapping is 0 for male and 1 for female. Any other value shows the default view but
        // is still stored and would be sent on save.
        switch (mCurrentSex) {
            case 0:
                mView.showMaleView();
                break;
            case 1:
                mView.showFeMaleView();
                break;
            default:
                mView.showDefaultView();
                break;

        }
    }


}
