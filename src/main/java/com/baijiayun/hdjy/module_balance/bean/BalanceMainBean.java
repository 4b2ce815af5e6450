/*
 * Groups the three things the balance main screen shows into one object for the view's
 * showContent: the display configuration, the user's account, and the list of recharge tiers. It
 * is a plain holder with getters and setters, and each field stays null until it is set.
 */
package com.baijiayun.hdjy.module_balance.bean;

import com.nj.baijiayun.module_common.bean.BalanceConfigBean;
import com.nj.baijiayun.module_common.bean.UserAccountBean;

import java.util.List;

public class BalanceMainBean {
    private BalanceConfigBean config;
    private UserAccountBean userAccount;
    private List<ChargeInfoBean> chargeInfo;

    public BalanceConfigBean getConfig() {
        return config;
    }

    public void setConfig(BalanceConfigBean config) {
        this.config = config;
    }

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccountBean userAccount) {
        this.userAccount = userAccount;
    }

    public List<ChargeInfoBean> getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(List<ChargeInfoBean> chargeInfo) {
        this.chargeInfo = chargeInfo;
    }
}
