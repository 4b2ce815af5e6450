/*
 * Value object for the logged-in user, with a copy method and field-by-field equality. getEmpty()
 * marks a blank instance through the transient empty flag. equals and hashCode use all sixteen
 * fields, so any change to a stored field makes two beans unequal.
 */
package com.nj.baijiayun.module_common.bean;

import android.support.annotation.Keep;

/**
 * 登录用户信息，本地保存（SharedPreferences 中的 json）。
 * AppUserInfoHelper 逐个比较 get/is 的返回值找出变化的属性。
 */
@Keep
public class UserLoginBean implements Cloneable {

    /**
     * true only for the stand-in from getEmpty() (no user logged in); never saved.
     */
    public transient boolean empty;

    private String uid;
    private String userAcc;
    private String userAval;
    private String userBri;
    private String userExt;
    private String userNiceName;
    private String userPhone;
    private String userPwd;
    private String userSex;
    private String userToken;
    private boolean vip;
    private String vip_classify_name;
    private String realName;
    private int gradeId;
    private String gradeName;

    /**
     * 未登录时代替 null 交给订阅者
     */
    public static UserLoginBean getEmpty() {
        // All other fields keep their defaults (null, false or 0); only the flag set below tells
        // this object apart from a freshly built one.
        UserLoginBean bean = new UserLoginBean();
        bean.empty = true;
        return bean;
    }

    @Override
    public UserLoginBean clone() {
        try {
            // Shallow copy: every field is a String or a primitive, so setters on the copy do not
            // affect the original.
            return (UserLoginBean) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen because the class implements Cloneable; wrapping the checked exception
            // keeps clone() free of a throws clause.
            throw new AssertionError(e);
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserAcc() {
        return userAcc;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }

    public String getUserAval() {
        return userAval;
    }

    public void setUserAval(String userAval) {
        this.userAval = userAval;
    }

    public String getUserBri() {
        return userBri;
    }

    public void setUserBri(String userBri) {
        this.userBri = userBri;
    }

    public String getUserExt() {
        return userExt;
    }

    public void setUserExt(String userExt) {
        this.userExt = userExt;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserSex() {
        return userSex;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getVip_classify_name() {
        return vip_classify_name;
    }

    public void setVip_classify_name(String vip_classify_name) {
        this.vip_classify_name = vip_classify_name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() check means a subclass instance is never equal to a plain UserLoginBean,
        // even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;
        UserLoginBean that = (UserLoginBean) o;
        // The transient empty flag is part of equality, so getEmpty() is not equal to new
        // UserLoginBean() even though all stored fields match.
        return empty == that.empty
                && vip == that.vip
                && gradeId == that.gradeId
                && eq(uid, that.uid)
                && eq(userAcc, that.userAcc)
                && eq(userAval, that.userAval)
                && eq(userBri, that.userBri)
                && eq(userExt, that.userExt)
                && eq(userNiceName, that.userNiceName)
                && eq(userPhone, that.userPhone)
                && eq(userPwd, that.userPwd)
                && eq(userSex, that.userSex)
                && eq(userToken, that.userToken)
                && eq(vip_classify_name, that.vip_classify_name)
                && eq(realName, that.realName)
                && eq(gradeName, that.gradeName);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, so equal beans get equal hash
        // codes; primitives are boxed into the array.
        return java.util.Arrays.hashCode(new Object[]{empty, uid, userAcc, userAval, userBri, userExt, userNiceName,
                userPhone, userPwd, userSex, userToken, vip, vip_classify_name, realName, gradeId, gradeName});
    }

    private static boolean eq(Object a, Object b) {
        // Null-safe comparison: eq(null, null) is true, eq(null, "a") is false, and otherwise
        // String.equals decides.
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public String toString() {
        // Prints only uid, account, nickname, phone, vip and grade; the other fields do not appear
        // in log output.
        return "UserLoginBean{" +
                "uid='" + uid + '\'' +
                ", userAcc='" + userAcc + '\'' +
                ", userNiceName='" + userNiceName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", vip=" + vip +
                ", gradeId=" + gradeId +
                ", gradeName='" + gradeName + '\'' +
                '}';
    }
}
