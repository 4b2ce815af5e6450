/*
 * One open group inside a group buy, made Parcelable so it can travel inside GroupBuyBean's list.
 * The fields are written and read in one fixed order: id, avatar, nickname, missing count, end
 * time. Null strings survive the round trip as null. end_time is in seconds, as GroupItemView
 * multiplies it by 1000 before comparing with milliseconds.
 */
package com.nj.baijiayun.module_common.groupbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

/**
 * 一个正在进行的拼团：团长头像昵称、还差人数、结束时间（秒级时间戳）
 */
@Keep
public class GroupItemBean implements Parcelable {

    private int id;
    private String avatar;
    private String user_nickname;
    private int lack_num;
    private long end_time;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public int getLack_num() {
        return lack_num;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Field order must match writeToParcel exactly, or every value after the mismatch is read from
     * the wrong position.
     */
    protected GroupItemBean(Parcel in) {
        id = in.readInt();
        avatar = in.readString();
        user_nickname = in.readString();
        lack_num = in.readInt();
        end_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(avatar);
        dest.writeString(user_nickname);
        dest.writeInt(lack_num);
        dest.writeLong(end_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupItemBean> CREATOR = new Creator<GroupItemBean>() {
        @Override
        public GroupItemBean createFromParcel(Parcel in) {
            return new GroupItemBean(in);
        }

        @Override
        public GroupItemBean[] newArray(int size) {
            return new GroupItemBean[size];
        }
    };
}
