/*
 * Holds the user data that a login returns, whether by password, code or third party. Every member
 * is a field with a plain getter and setter; there is no logic.
 */
package com.baijiayun.hdjy.module_public.bean;

/**
 * 登录返回的用户信息（密码登录、验证码登录、第三方登录）
 */
public class LoginBean {
    /**
     * int fields read 0 when a value is never set, so a missing is_new_user looks the same as 0.
     */
    private int id;
    private String avatar;
    private String birthday;
    private String mobile;
    private int sex;
    /**
     * Kept as a plain string, exactly as received.
     */
    private String remember_token;
    private int status;
    private String user_nickname;
    /**
     * A number rather than a boolean; only the value is stored, with no meaning applied here.
     */
    private int is_vip;
    private String signature;
    /**
     * The grade id and its display name are set separately; nothing here keeps them in step.
     */
    private int grade_id;
    private String grade_name;
    private String vip_classify_name;
    /**
     * 1: 还没有设置登录密码的新用户
     */
    private int is_new_user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRemember_token() {
        return remember_token;
    }

    public void setRemember_token(String remember_token) {
        this.remember_token = remember_token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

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

    public String getVip_classify_name() {
        return vip_classify_name;
    }

    public void setVip_classify_name(String vip_classify_name) {
        this.vip_classify_name = vip_classify_name;
    }

    /**
     * Only the value 1 has a stated meaning (no login password yet); any other value falls into
     * the other case for callers.
     */
    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }
}
