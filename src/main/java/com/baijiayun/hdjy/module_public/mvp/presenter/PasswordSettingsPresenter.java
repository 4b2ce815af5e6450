/*
 * Drives a password screen whose behaviour rests on a page type stored by initPageType, which also
 * picks the view layout and keeps the phone, code, open id and third-party type handed in by the
 * caller. handleSendCode and handleSubmit read that stored type, so initPageType has to run before
 * either of them. SMS code and password change requests go through the login model and
 * HttpManager, and each subscription is handed to addSubscribe. Phone binding is passed to the
 * view rather than sent as a request here.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import android.text.TextUtils;

import com.baijiayun.hdjy.module_public.bean.SmsCodeBean;
import com.baijiayun.hdjy.module_public.mvp.contract.LoginController;
import com.baijiayun.hdjy.module_public.mvp.contract.PasswordSettingsContract;
import com.baijiayun.hdjy.module_public.mvp.model.LoginModel;
import com.baijiayun.hdjy.module_public.mvp.model.PasswordSettingsModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class PasswordSettingsPresenter extends PasswordSettingsContract.PasswordSettingsPresenter {

    /**
     * Page type from initPageType: 0, 2 and 3 lead to a password change, 1 leads to phone binding,
     * and any other value makes initPageType and handleSubmit do nothing.
     */
    private int mPageType;

    /**
     * Verification code from initPageType; only page type 3 submits it, in place of a code typed
     * on the screen.
     */
    private String mCode;
    /**
     * Phone from initPageType, submitted only for page type 3.
     */
    private String mPhone;
    /**
     * Open id and third-party type are kept for page type 1, where handleSubmit forwards them to
     * the view's bindPhone.
     */
    private String mOpenId;
    private String mThirdType;
    /**
     * Login model that issues both the SMS code request and the password change request.
     */
    private final LoginController.LoginModel mLoginModel;

    public PasswordSettingsPresenter(PasswordSettingsContract.IPasswordSettingsView view) {
        mView = view;
        mModel = new PasswordSettingsModel();
        mLoginModel = new LoginModel();
    }

    /**
     * 初始化页面类型 0 设置手机号登录密码 1 设置绑定手机号和登录密码，2 忘记密码 3 设置密码
     */
    @Override
    public void initPageType(int pageType, String forgetPhoneCode, String forgetPhone, String openId, String thirdType) {
        mPageType = pageType;
        this.mCode = forgetPhoneCode;
        this.mPhone = forgetPhone;
        this.mOpenId = openId;
        this.mThirdType = thirdType;

        switch (pageType) {
            case 0:
                mView.showSetPwdView();
                break;
            case 1:
                mView.showBindPhoneView();
                break;
            case 2:
                mView.showFindPwdView();
                break;
            case 3:
                mView.showSetPwdViewFirst();
                break;
        }
    }

    @Override
    public void handleSendCode(String phone) {
        String type;
        // Page type 1 asks for a "loginOauths" code; every other page type asks for a "login"
        // code.
        if (mPageType == 1) {
            type = "loginOauths";
        } else {
            type = "login";
        }

        HttpManager.getInstance().commonRequest(mLoginModel.sendCode(phone, type), new BJYNetObserver<BaseResult<SmsCodeBean>>() {
            @Override
            public void onPreRequest() {
                // The countdown starts before the request goes out, so onFail ends it and the user
                // can ask for a code again.
                mView.beginCountDown();
            }

            @Override
            public void onSuccess(BaseResult<SmsCodeBean> result) {
                mView.showToastMsg(result.getMsg());
            }

            @Override
            public void onFail(ApiException e) {
                mView.endCountDown();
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

    @Override
    public void handleSubmit(String phone, String code, String password, String openId) {
        // Each page type checks its own required fields; an empty one shows a toast and returns
        // without sending a request.
        switch (mPageType) {
            case 0:
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
                    mView.showPasswordAndCodeEmptyToast();
                    return;
                }
                changePassword(password, phone, code);
                break;
            case 1:
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                    mView.showPasswordAndCodeEmptyToast();
                    return;
                }
                // Binding uses the open id and third-party type stored by initPageType.
                mView.bindPhone(password, phone, code, mOpenId, mThirdType);
                break;
            case 2:
                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
                    mView.showPasswordAndCodeEmptyToast();
                    return;
                }
                changePassword(password, phone, code);
                break;
            case 3:
                // Page type 3 needs only a password, because the phone and code come from the
                // values stored by initPageType.
                if (TextUtils.isEmpty(password)) {
                    mView.showPasswordEmptyToast();
                    return;
                }
                changePassword(password, mPhone, mCode);
                break;
        }
    }

    private void changePassword(String password, String phone, String code) {
        // The request body keys are user_pass, mobile and sms_code.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_pass", password);
        map.put("mobile", phone);
        map.put("sms_code", code);
        HttpManager.getInstance().commonRequest(mLoginModel.changePwd(map), new BJYNetObserver<BaseResult>() {
            @Override
            public void onPreRequest() {
                mView.beginCountDown();
            }

            @Override
            public void onSuccess(BaseResult result) {
                mView.showToastMsg(result.getMsg());
                // On success the server message is shown and finishWork is called; on failure the
                // screen stays open and shows the error message.
                mView.finishWork();
            }

            @Override
            public void onFail(ApiException e) {
                mView.endCountDown();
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
