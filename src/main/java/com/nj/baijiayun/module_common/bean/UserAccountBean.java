/*
 * Account holder carrying one integer balance field.
 */
package com.nj.baijiayun.module_common.bean;

import android.support.annotation.Keep;

/**
 * 用户账户：integral 为余额（积分）
 */
@Keep
public class UserAccountBean {

    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
