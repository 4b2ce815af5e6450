/*
 * Edits the user's nickname or real name. updateUserInfo builds a form map from the passed
 * UserBean and sends it through the shared UserModel with HttpManager. The observer's callbacks
 * drive the view: it shows a saving dialog, calls finishEdit with the new name on success, or
 * closes the dialog and shows the error text on failure.
 */
package com.baijiayun.hdjy.module_user.mvp.presenter;

import com.baijiayun.hdjy.module_user.bean.ChangeUserBean;
import com.baijiayun.hdjy.module_user.bean.UserBean;
import com.baijiayun.hdjy.module_user.mvp.contract.UserContract;
import com.baijiayun.hdjy.module_user.mvp.contract.UserNameEditContact;
import com.baijiayun.hdjy.module_user.mvp.model.UserModel;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class UserNameEditPresenter extends UserNameEditContact.IUserNameEditPresenter {
    private final UserNameEditContact.IUserNameEditView mView;
    private final UserContract.UserModel mModel;

    public UserNameEditPresenter(UserNameEditContact.IUserNameEditView mView) {
        this.mView = mView;
        mModel = new UserModel();
    }

    @Override
    public void updateUserInfo(final String newName, int type, UserBean userBean) {
        final Map<String, String> options = new HashMap<>();
        options.put("id", String.valueOf(userBean.getUser_id()));
        options.put("grade_id", String.valueOf(userBean.getGrade_id()));
        // 1: nickname, 2: real name
        switch (type) {
            case 1:
                options.put("user_nickname", newName);
                break;
            case 2:
                options.put("user_name", newName);
                break;
        }
        Logger.d("map" + options);

        HttpManager.getInstance().commonRequest(mModel.updateUserInfo(options), new BJYNetObserver<BaseResult<ChangeUserBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("保存中....");
            }

            @Override
            public void onSuccess(BaseResult<ChangeUserBean> bean) {
                // The loading dialog is not closed here; onComplete closes it after a successful
                // response.
                mView.finishEdit(newName);
            }

            @Override
            public void onFail(ApiException mApiException) {
                mView.closeLoadV();
                // This shows originMessage, while the other presenters in this package show
                // message.
                mView.showToastMsg(mApiException.originMessage);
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
}
