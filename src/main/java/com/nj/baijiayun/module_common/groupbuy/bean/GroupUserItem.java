/*
 * Read-only holder for one joined member's avatar URL and nickname, used by GroupUserLayout.
 */
package com.nj.baijiayun.module_common.groupbuy.bean;

import android.support.annotation.Keep;

/**
 * 拼团中的一位成员：头像、昵称
 */
@Keep
public class GroupUserItem {

    private String avatar;
    private String user_nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }
}
