/*
 * Event object carrying only an integer login type, posted to signal login-related changes.
 */
package com.nj.baijiayun.module_common.taskBean;

/**
 * 登录相关事件（RxBus）。777 表示登录失效需重新登录
 */
public class RxLoginBean {

    private int loginType;

    public RxLoginBean(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }
}
