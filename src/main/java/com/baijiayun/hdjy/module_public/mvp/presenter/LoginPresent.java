/*
 * Drives the login screen: it keeps track of whether the user is in password mode or SMS-code
 * mode, builds the request map for the chosen mode and sends it through HttpManager. It also sends
 * third-party (oauth) logins and requests SMS codes. Both login paths end in loginSuccess, which
 * stores the user profile, posts an RxBus message and then calls loginFinish on the view. The mode
 * field is shared state: changeLoginType writes it, and login and handleForgetClick read it. Every
 * request's Disposable is handed to addSubscribe.
 */
package com.baijiayun.hdjy.module_public.mvp.presenter;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.PhoneUtils;
import com.baijiayun.hdjy.module_public.bean.LoginBean;
import com.baijiayun.hdjy.module_public.bean.SmsCodeBean;
import com.baijiayun.hdjy.module_public.mvp.contract.LoginController;
import com.baijiayun.hdjy.module_public.mvp.model.LoginModel;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresent extends LoginController.LoginPresenter {
    /**
     * 密码登录
     */
    private static final int LOGIN_TYPE_PWD = 0;
    /**
     * 动态码登陆方式
     */
    private static final int LOGIN_TYPE_CODE = 1;
    /**
     * Starts in password mode, so the first changeLoginType call switches to code mode.
     */
    private int mCurrentLoginType = LOGIN_TYPE_PWD;

    public LoginPresent(LoginController.LoginView iBaseView) {
        mView = iBaseView;
        mModel = new LoginModel();
    }

    /**
     * Toggles between the two modes, shows the matching form, then reports the new value to the
     * view; starting from 0 it shows the code form and passes 1 to updateLoginType.
     */
    @Override
    public void changeLoginType() {
        if (mCurrentLoginType == LOGIN_TYPE_PWD) {
            mCurrentLoginType = LOGIN_TYPE_CODE;
            mView.showCodeLoginView();
        }
        else {
            mView.showPwdLoginView();
            mCurrentLoginType = LOGIN_TYPE_PWD;
        }
        mView.updateLoginType(mCurrentLoginType);
    }

    @Override
    public void login(final String telephoneNum, final String password) {
        // The device id comes from the phone's IMEI and is sent as device_id with every password
        // or code login.
        final String deviceID = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", telephoneNum);
        // The second argument means different things per mode: in password mode it is sent as
        // user_pass; in code mode it is sent as sms_code, and user_pass gets the fixed value
        // "000000".
        if (mCurrentLoginType == LOGIN_TYPE_PWD) {
            map.put("user_pass", password);
        }
        else {
            map.put("user_pass", "000000");
            map.put("sms_code", password);
        }

        map.put("device_id", deviceID);
        // This call sends device_type "4", while oauthLogin sends "1".
        map.put("device_type", "4");
        HttpManager.getInstance().commonRequest(mModel.getLogin(map), new BJYNetObserver<BaseResult<LoginBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<LoginBean> tBaseResult) {
                mView.savePhone(telephoneNum);
                // When is_new_user equals 1, the view is sent to the password page with the
                // entered value and number. loginSuccess still runs right after, so the profile is
                // saved and loginFinish fires for new and existing users alike.
                if (tBaseResult.getData().getIs_new_user() == 1) {
                    mView.jumpToPasswordPage(password, telephoneNum);
                }
                loginSuccess(tBaseResult);
            }

            @Override
            public void onFail(ApiException e) {
                // The loading view is closed here on failure and again in onComplete.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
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

    /**
     * Argument order is swapped when delegating: thirdid becomes openid and type stays type. The
     * code, phone and password are null, so the map carries only openid, type and device_type.
     */
    @Override
    public void oauthLogin(String type, String thirdid) {
        oauthLogin(null, null, thirdid, type, null);
    }

    @Override
    public void oauthLogin(String sms_code, String tel, final String openid, final String type, String pwd) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("type", type);

        if (sms_code != null) {
            map.put("sms_code", sms_code);
        }

        if (tel != null) {
            map.put("mobile", tel);
        }

        map.put("device_type", "1");
        if (pwd != null) {
            map.put("user_pass", pwd);
        }

        HttpManager.getInstance().commonRequest(mModel.OauthsLogin(map), new BJYNetObserver<BaseResult<LoginBean>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV("验证中...");
            }

            @Override
            public void onSuccess(BaseResult<LoginBean> tBaseResult) {
                // Loading is closed in onSuccess because onComplete is empty for this request.
                mView.closeLoadV();
                loginSuccess(tBaseResult);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // Only error code 210 goes to oauthLoginFails, together with the openid and type
                // of this attempt; any other code just shows its message.
                if (e.getErrorCode() == 210) {
                    mView.oauthLoginFails(e.getMessage(), e.getErrorCode(), openid, type);
                }
                else {
                    mView.showToastMsg(e.getMessage());
                }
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

    /**
     * Order matters: the profile is stored first, so it is already saved when message code 3302 is
     * posted on RxBus and when loginFinish reaches the view.
     */
    private void loginSuccess(BaseResult<LoginBean> tBaseResult) {
        saveData(tBaseResult);
        RxBus.getInstanceBus().post(new RxMessageBean(3302, null, null));
        mView.loginFinish(tBaseResult);
    }

    @Override
    public void sendCode(String mLoginPhone) {
        // The code is requested with the purpose "login". The countdown starts in onPreRequest,
        // before any response, and is stopped only on failure.
        HttpManager.getInstance().commonRequest(mModel.sendCode(mLoginPhone, "login"), new BJYNetObserver<BaseResult<SmsCodeBean>>() {
            @Override
            public void onPreRequest() {
                mView.beginCountDown();
            }

            @Override
            public void onSuccess(BaseResult<SmsCodeBean> smsCodeBeanBaseResult) {
                mView.showToastMsg(smsCodeBeanBaseResult.getMsg());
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
    public void handleForgetClick() {
        // Forgot-password opens only in password mode; in code mode the click does nothing.
        if (mCurrentLoginType == LOGIN_TYPE_PWD) {
            mView.startForgetActivity();
        }
    }

    /**
     * Copies the server's LoginBean into a UserLoginBean and saves it through AppUserInfoHelper.
     * Numeric fields become strings by concatenating with "", and is_vip becomes true only when it
     * equals 1, so 0 or any other value gives false.
     */
    private void saveData(BaseResult<LoginBean> loginBeanBaseResult) {
        LoginBean loginBean = loginBeanBaseResult.getData();
        UserLoginBean userBean = new UserLoginBean();
        userBean.setUid(loginBean.getId() + "");
        userBean.setUserAval(loginBean.getAvatar());
        userBean.setUserBri(loginBean.getBirthday());
        userBean.setUserPhone(loginBean.getMobile());
        userBean.setUserSex(loginBean.getSex() + "");
        userBean.setUserToken(loginBean.getRemember_token());
        userBean.setUserAcc(loginBean.getStatus() + "");
        userBean.setUserNiceName(loginBean.getUser_nickname());
        userBean.setVip(loginBean.getIs_vip() == 1);
        userBean.setUserExt(loginBean.getSignature());
        userBean.setUserPwd(loginBean.getId() + "");
        userBean.setGradeId(loginBean.getGrade_id());
        userBean.setGradeName(loginBean.getGrade_name());
        userBean.setVip_classify_name(loginBean.getVip_classify_name());


        AppUserInfoHelper.getInstance().saveLoginInfo(userBean);
    }
}
