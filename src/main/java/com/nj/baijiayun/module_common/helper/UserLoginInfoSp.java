/*
 * Declares two string keys for the last login phone and saved login data.
 */
package com.nj.baijiayun.module_common.helper;

public interface UserLoginInfoSp {
    public static final String LAST_LOGIN_PHONE = "last_login_phone";
    public static final String SAVE_LOGIN_DATA = "save_user_login";
}
