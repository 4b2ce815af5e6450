/*
 * Pairs a UserLoginBean with a list of strings, built from varargs or from an existing list.
 */
package com.nj.baijiayun.module_common.bean;

import java.util.Arrays;
import java.util.List;

public class UserInfoChangeWrapper {
    private UserLoginBean userLoginBean;
    private List<String> changeList;

    public UserInfoChangeWrapper() {
    }

    /**
     * Arrays.asList gives a fixed-size view over the varargs array, so calling add or remove on
     * getChangeList throws UnsupportedOperationException. With no varargs the list is empty, not
     * null.
     */
    public UserInfoChangeWrapper(UserLoginBean userLoginBean, String... changeList) {
        this.userLoginBean = userLoginBean;
        this.changeList = Arrays.asList(changeList);
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes show through
     * getChangeList.
     */
    public UserInfoChangeWrapper(UserLoginBean userLoginBean, List<String> changeList) {
        this.userLoginBean = userLoginBean;
        this.changeList = changeList;
    }

    public UserLoginBean getUserLoginBean() {
        return userLoginBean;
    }

    public void setUserLoginBean(UserLoginBean userLoginBean) {
        this.userLoginBean = userLoginBean;
    }

    public List<String> getChangeList() {
        return changeList;
    }

    public void setChangeList(List<String> changeList) {
        this.changeList = changeList;
    }
}
