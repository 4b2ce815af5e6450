/*
 * Pairs a BalanceConfigBean with the integer remain amount; both are read and written only through
 * plain accessors.
 */
package com.nj.baijiayun.module_common.bean;

import android.support.annotation.Keep;

/**
 * 余额
 */
@Keep
public class BalanceInfo {

    private BalanceConfigBean config;
    private int remain;

    public BalanceConfigBean getConfig() {
        return config;
    }

    public void setConfig(BalanceConfigBean config) {
        this.config = config;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }
}
