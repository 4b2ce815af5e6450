/*
 * Holds a single integer purchase flag and carries it across Android Parcels, writing it as one
 * int and reading it back through the CREATOR.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyBean implements Parcelable {
    private int is_buy;

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.is_buy);
    }

    public BuyBean() {
    }

    /**
     * Reads back the one int that writeToParcel wrote. Any field added later must be written and
     * read in the same order.
     */
    protected BuyBean(Parcel in) {
        this.is_buy = in.readInt();
    }

    public static final Creator<BuyBean> CREATOR = new Creator<BuyBean>() {
        @Override
        public BuyBean createFromParcel(Parcel source) {
            return new BuyBean(source);
        }

        @Override
        public BuyBean[] newArray(int size) {
            return new BuyBean[size];
        }
    };
}
