/*
 * Declares the view and presenter for the user home screen. The view has three display methods:
 * one for not logged in, one for logged in without VIP, and one for VIP, the last two taking the
 * user's bean.
 */
package com.baijiayun.hdjy.module_main.mvp.contract;

import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.nj.baijiayun.module_common.bean.UserLoginBean;

public interface UserMainContract {

    //详情View接口
    public interface IUserMainView extends BaseView {
        void showNoLoginView();

        void showNoneVipView(UserLoginBean userLoginBean);

        void showVipView(UserLoginBean userLoginBean);

        void jumpToUserInfoActivity();

        @Override
        void jumpToLogin();
    }


    /**
     * Extends BasePresenter without type arguments, so the view and model types are not checked
     * here.
     */
    public abstract class IUserMainPresenter extends BasePresenter {

        public abstract void initUserData();

        public abstract void handleLoginClick();

        public abstract void updateUserInfo();
    }


}
