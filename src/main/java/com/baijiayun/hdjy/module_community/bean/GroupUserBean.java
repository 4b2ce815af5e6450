/*
 * Holds one group member's id, avatar and states value, and can be passed between components
 * through a Parcel.
 */
package com.baijiayun.hdjy.module_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小组成员 {"id":5,"avatar":"","states":5}；states 是成员在组里的身份
 */
public class GroupUserBean implements Parcelable {

    private int id;
    private String avatar;
    private int states;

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

    public int getStates() {
        return states;
    }

    public void setStates(int states) {
        this.states = states;
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, then avatar, then states.
     * Changing one side without the other shifts every value.
     */
    protected GroupUserBean(Parcel in) {
        id = in.readInt();
        avatar = in.readString();
        states = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(avatar);
        dest.writeInt(states);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<GroupUserBean> CREATOR = new Creator<GroupUserBean>() {
        @Override
        public GroupUserBean createFromParcel(Parcel in) {
            return new GroupUserBean(in);
        }

        @Override
        public GroupUserBean[] newArray(int size) {
            return new GroupUserBean[size];
        }
    };
}
