/*
 * Holds the profile record and moves it between screens as a Parcelable. Most fields have getter
 * and setter pairs. The two flags are exposed only as booleans, the province and city names only
 * through getFullAddress, and tel and the grade options only through getters. writeToParcel and
 * the Parcel constructor keep the fields in one shared order.
 */
package com.baijiayun.hdjy.module_user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/**
 * 个人资料（api/app/showone）。"0" in birthday, grade_name or area_name means unset. Passed to the
 * edit screens as a Parcelable; the grade options (grade) are not carried, those screens do not
 * read them.
 */
public class UserBean implements Parcelable {

    private int user_id;
    private String avatar;
    /**
     * 0 男, 1 女
     */
    private int sex;
    private String user_nickname;
    private String user_name;
    /**
     * "year-month-day"
     */
    private String birthday;
    /**
     * 1 when the real name has been set once and can no longer be changed.
     */
    private int is_modify_name;
    private int is_vip;
    private int grade_id;
    private String grade_name;
    private GradeInfo grade;
    private String province_id;
    private String city_id;
    private String area_id;
    private String province_name;
    private String city_name;
    private String area_name;
    private String tel;

    /**
     * Public no-arg constructor for building an empty bean; the Parcel constructor is protected
     * and is reached through CREATOR.
     */
    public UserBean() {
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Any value other than 1, including the default 0, reads as "name still changeable".
     */
    public boolean isModifyName() {
        return is_modify_name == 1;
    }

    /**
     * Only 1 counts as a member; 0 or any other value gives false.
     */
    public boolean isVip() {
        return is_vip == 1;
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

    /**
     * Null on a copy rebuilt from a Parcel, since writeToParcel never writes it.
     */
    public GradeInfo getGrade() {
        return grade;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    /**
     * Province and city names have setters but no getters; they are read only through
     * getFullAddress.
     */
    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    /**
     * "省 市 区", one space apart (the region row splits it on " " to preselect the picker).
     */
    public String getFullAddress() {
        // Plain string concatenation, so a null part appears as the text "null". For example,
        // province "A", city null and area "0" give "A null 0".
        return province_name + " " + city_name + " " + area_name;
    }

    public String getTel() {
        return tel;
    }

    /**
     * 可选年级：list 为 {"年级id":"年级名", ...}
     */
    public static class GradeInfo {
        /**
         * Keys are grade ids as strings and values are the names. Being a JsonObject, it lives
         * only in memory and is not carried by the parcel.
         */
        private JsonObject list;

        public JsonObject getList() {
            return list;
        }
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(avatar);
        dest.writeInt(sex);
        dest.writeString(user_nickname);
        dest.writeString(user_name);
        dest.writeString(birthday);
        dest.writeInt(is_modify_name);
        dest.writeInt(is_vip);
        dest.writeInt(grade_id);
        dest.writeString(grade_name);
        dest.writeString(province_id);
        dest.writeString(city_id);
        dest.writeString(area_id);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(area_name);
        dest.writeString(tel);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be added at the same place
     * on both sides.
     */
    protected UserBean(Parcel in) {
        user_id = in.readInt();
        avatar = in.readString();
        sex = in.readInt();
        user_nickname = in.readString();
        user_name = in.readString();
        birthday = in.readString();
        is_modify_name = in.readInt();
        is_vip = in.readInt();
        grade_id = in.readInt();
        grade_name = in.readString();
        province_id = in.readString();
        city_id = in.readString();
        area_id = in.readString();
        province_name = in.readString();
        city_name = in.readString();
        area_name = in.readString();
        tel = in.readString();
    }

    /**
     * Required by Parcelable so that Intents and Bundles can rebuild the bean through the
     * protected constructor.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
