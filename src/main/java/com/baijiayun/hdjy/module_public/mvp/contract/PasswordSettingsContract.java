/*
 * Declares a password screen that runs in several modes. initPageType picks the mode from a page
 * type plus phone, token, password and code, and the view switches between find-password,
 * bind-phone and set-password layouts. The presenter reports invalid input through the toast
 * callbacks and runs the code countdown through beginCountDown and endCountDown. The model
 * declares no methods.
 */
package com.baijiayun.hdjy.module_public.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;

public interface PasswordSettingsContract {
    abstract class PasswordSettingsPresenter extends BasePresenter<IPasswordSettingsView, IPasswordSettingsModel> {
        public abstract void initPageType(int pageType, String phone, String openToken,String password,String code);

        public abstract void handleSubmit(String password, String confirmPwd, String token, String mobile);

        public abstract void handleSendCode(String phone);
    }

    interface IPasswordSettingsView extends BaseView {
        void beginCountDown();

        void showFindPwdView();

        void showBindPhoneView();

        void showSetPwdView();

        void finishWork();

        void showPasswordNotEqualsToast();

        void showPasswordEmptyToast();

        void showPasswordAndCodeEmptyToast();

        void showSetPwdViewFirst();

        void endCountDown();

        /**
         * Receives the mobile, check code, password, open token and open type together, so binding
         * the phone is started from the view.
         */
        void bindPhone(String mobile, String checkCode, String password, String openToken, String openType);
    }

    interface IPasswordSettingsModel extends BaseModel {

    }
}
