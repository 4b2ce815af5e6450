/*
 * Declares the login screen contract. The presenter sends SMS codes, logs in with a mobile number
 * and code, logs in through a third-party OAuth account, switches between code and password login,
 * and starts password recovery. The view drives the resend countdown, switches layouts and
 * receives login results. The model returns each server result as an RxJava Observable.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_public.bean.LoginBean;
import com.baijiayun.hdjy.module_public.bean.SmsCodeBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginController {

    abstract class LoginPresenter extends BasePresenter<LoginView, LoginModel> {
        public abstract void sendCode(String mobile);

        public abstract void login(String mobile, String checkCode);

        /**
         * Overloaded: this form takes only the code and open type, while the form below also
         * carries openId, icon and unionId.
         */
        public abstract void oauthLogin(String checkCode, String openType);

        public abstract void handleForgetClick();

        public abstract void changeLoginType();

        public abstract void oauthLogin(String checkCode, String openType, String openId, String icon, String unionId);
    }

    interface LoginView extends BaseView {
        void beginCountDown();

        void showPwdLoginView();

        void showCodeLoginView();

        void startForgetActivity();

        void endCountDown();

        void loginFinish(BaseResult<LoginBean> bean);

        void savePhone(String mobile);

        void oauthLoginSuccess(BaseResult<LoginBean> bean);

        /**
         * Carries the open id and access token along with the error code and message, so the view
         * still holds them after a failed OAuth login.
         */
        void oauthLoginFails(String openId, int errorCode, String errorMsg, String accessToken);

        void jumpToPasswordPage(String code, String openId);

        void updateLoginType(int loginType);
    }


    interface LoginModel extends BaseModel {

        /**
         * These strings are meant for the type argument of sendCode, one per purpose a code can be
         * requested for: login, password recovery, OAuth login, registration or changing the
         * mobile number.
         */
        String SMS_TYPE_LOGIN = "login";
        String SMS_TYPE_GETPASSWORD = "getpassword";
        String SMS_TYPE_LOGINOAUTHS = "loginOauths";
        String SMS_TYPE_REGISTER = "register";
        String SMS_TYPE_EDITMOBILE = "editmobile";

        Observable<BaseResult> changePwd(Map<String, String> map);

        Observable<BaseResult<SmsCodeBean>> sendCode(String type, String phone);

        Observable<BaseResult<LoginBean>> getLogin(Map<String, String> map);

        Observable<BaseResult<LoginBean>> OauthsLogin(Map<String, String> map);
    }
}
