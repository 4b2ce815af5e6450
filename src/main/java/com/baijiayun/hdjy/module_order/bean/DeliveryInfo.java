/*
 * Two text fields, an action and a time, both kept as the strings received, and Parcelable for
 * passing between Android components.
 */
package com.baijiayun.hdjy.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物流进度：动作描述和时间（服务端给出的文字）
 */
public class DeliveryInfo implements Parcelable {
    private String order_action;
    private String created_at;

    public DeliveryInfo() {
    }

    /**
     * Reads order_action and then created_at, the same order writeToParcel writes them. Swapping
     * either side alone swaps the two values.
     */
    protected DeliveryInfo(Parcel in) {
        order_action = in.readString();
        created_at = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(order_action);
        dest.writeString(created_at);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel in) {
            return new DeliveryInfo(in);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };

    public String getOrder_action() {
        return order_action;
    }

    public void setOrder_action(String order_action) {
        this.order_action = order_action;
    }

    /**
     * created_at is not parsed in this class, so no time zone or format handling happens here.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
