/*
 * An order's group-buy state: a status code, a member count, a deadline and the member list, with
 * no logic of its own.
 */
package com.baijiayun.hdjy.module_order.bean;

import com.nj.baijiayun.module_common.groupbuy.bean.GroupUserItem;

import java.util.List;

/**
 * 订单的拼团信息：status 0 无 1 拼团成功 2 拼团中 3 已取消；end_time 为秒
 */
public class OrderGroupInfo {
    private int status;
    private int user_num;
    /**
     * The value is in seconds, so multiply it by 1000 before comparing it with
     * System.currentTimeMillis().
     */
    private long end_time;
    private List<GroupUserItem> userList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUser_num() {
        return user_num;
    }

    public void setUser_num(int user_num) {
        this.user_num = user_num;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public List<GroupUserItem> getUserList() {
        return userList;
    }

    public void setUserList(List<GroupUserItem> userList) {
        this.userList = userList;
    }
}
