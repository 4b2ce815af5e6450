/*
 * Wraps a single DownOrderData under the order_data field so it can travel in a Parcel.
 * writeToParcel stores it with writeParcelable, and the Parcel constructor reads it back with
 * readParcelable, passing DownOrderData's class loader so the matching CREATOR can be found. A
 * null order_data comes back as null.
 */
package com.baijiayun.hdjy.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.nj.baijiayun.module_common.bean.DownOrderData;

public class DownOrderBean implements Parcelable {

    private DownOrderData order_data;

    public DownOrderData getOrder_data() {
        return order_data;
    }

    public void setOrder_data(DownOrderData order_data) {
        this.order_data = order_data;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.order_data, flags);
    }

    public DownOrderBean() {
    }

    protected DownOrderBean(Parcel in) {
        this.order_data = in.readParcelable(DownOrderData.class.getClassLoader());
    }

    /**
     * Parcel code needs this public static CREATOR to rebuild a DownOrderBean from a parcel.
     */
    public static final Parcelable.Creator<DownOrderBean> CREATOR = new Parcelable.Creator<DownOrderBean>() {
        @Override
        public DownOrderBean createFromParcel(Parcel source) {
            return new DownOrderBean(source);
        }

        @Override
        public DownOrderBean[] newArray(int size) {
            return new DownOrderBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
