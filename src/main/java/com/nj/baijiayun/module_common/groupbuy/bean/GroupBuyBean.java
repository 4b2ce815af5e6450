/*
 * Group-buy offer of an item, carried between components as a Parcelable. It holds the offer's
 * price, group size, end time and open groups. isOutOfDate() compares end_time in seconds with the
 * clock.
 */
package com.nj.baijiayun.module_common.groupbuy.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;

import java.util.List;

/**
 * 商品的拼团活动：拼团价、成团人数、结束时间（秒级时间戳，0 表示不结束）、进行中的团
 */
@Keep
public class GroupBuyBean implements Parcelable {

    private int spell_id;
    private int spell_price;
    private int user_num;
    private long end_time;
    private List<GroupItemBean> groupList;

    public int getSpell_id() {
        return spell_id;
    }

    public int getSpell_price() {
        return spell_price;
    }

    public int getUser_num() {
        return user_num;
    }

    public long getEnd_time() {
        return end_time;
    }

    public List<GroupItemBean> getGroupList() {
        return groupList;
    }

    /**
     * Ended when end_time is set and already past.
     */
    public boolean isOutOfDate() {
        // Example: end_time 100 with the clock at 100000 ms gives 100 s, and 100 <= 100 counts as
        // ended; end_time 0 skips the check and stays active.
        return end_time != 0 && end_time <= System.currentTimeMillis() / 1000;
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them; adding a field means
     * changing both methods together.
     */
    protected GroupBuyBean(Parcel in) {
        spell_id = in.readInt();
        spell_price = in.readInt();
        user_num = in.readInt();
        end_time = in.readLong();
        // A null groupList written by writeTypedList comes back as null here, not as an empty
        // list.
        groupList = in.createTypedArrayList(GroupItemBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order int, int, int, long, typed list is the format the Parcel constructor
        // expects.
        dest.writeInt(spell_id);
        dest.writeInt(spell_price);
        dest.writeInt(user_num);
        dest.writeLong(end_time);
        dest.writeTypedList(groupList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupBuyBean> CREATOR = new Creator<GroupBuyBean>() {
        @Override
        public GroupBuyBean createFromParcel(Parcel in) {
            return new GroupBuyBean(in);
        }

        @Override
        public GroupBuyBean[] newArray(int size) {
            return new GroupBuyBean[size];
        }
    };
}
