/*
 * Holds the grade that the profile-update response returns, as a numeric id and its display name.
 * The id stays 0 when unset.
 */
package com.baijiayun.hdjy.module_user.bean;

/**
 * 修改资料的返回（api/app/updateInfo）：修改后的年级
 */
public class ChangeUserBean {

    private int grade_id;
    private String grade_name;

    public int getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }
}
