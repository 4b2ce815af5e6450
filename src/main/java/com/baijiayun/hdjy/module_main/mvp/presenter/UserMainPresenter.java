/*
 * Keeps the user tab's view in step with the stored login info. initUserData subscribes to
 * AppUserInfoHelper with this presenter as the subscriber, and each UserLoginBean it delivers is
 * cached in userLoginInfo and sent to one of three view states: not logged in, non-VIP or VIP.
 * handleLoginClick and updateUserInfo read that cached bean, so they act on whatever the last
 * delivery was. unSubscribe removes the subscription under the same presenter key.
 */
package com.baijiayun.hdjy.module_main.mvp.presenter;

import com.baijiayun.hdjy.module_main.mvp.contract.UserMainContract;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import io.reactivex.functions.Consumer;

public class UserMainPresenter extends UserMainContract.IUserMainPresenter {
    private final UserMainContract.IUserMainView mView;
    /**
     * Set only by the subscription callback; stays null until the first delivery arrives.
     */
    private UserLoginBean userLoginInfo;

    public UserMainPresenter(UserMainContract.IUserMainView mView) {
        this.mView = mView;
    }

    @Override
    public void initUserData() {
        // The presenter instance is the subscription key, which unSubscribe passes back to
        // AppUserInfoHelper to remove it.
        AppUserInfoHelper.getInstance().subscribe(this, new Consumer<UserLoginBean>() {
            @Override
            public void accept(UserLoginBean userLoginBean) throws Exception {
                Logger.d("User Main user info changed ,userInfo is " + (userLoginBean.empty ? "null" : userLoginBean.toString()));
                userLoginInfo = userLoginBean;
                if (userLoginInfo.empty) {
                    mView.showNoLoginView();
                } else {
                    if (!userLoginInfo.isVip()) {
                        mView.showNoneVipView(userLoginInfo);
                    } else {
                        mView.showVipView(userLoginInfo);
                    }
                }

            }
        }, "isVip", "userAval", "userNiceName");
    }

    @Override
    public void handleLoginClick() {
        // Null covers a click before any delivery; both null and an empty bean go to login.
        if (userLoginInfo != null && !userLoginInfo.empty) {
            mView.jumpToUserInfoActivity();
        } else {
            mView.jumpToLogin();
        }
    }

    @Override
    public void updateUserInfo() {
        // Marks the cached bean as VIP and writes it back through the same helper that
        // initUserData subscribes to.
        userLoginInfo.setVip(true);
        AppUserInfoHelper.getInstance().saveLoginInfo(userLoginInfo);
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        AppUserInfoHelper.getInstance().unSubscribe(this);
    }
}
