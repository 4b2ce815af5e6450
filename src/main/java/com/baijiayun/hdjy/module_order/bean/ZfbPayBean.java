/*
 * Wraps a single response string so it can travel between Android components as a Parcelable; the
 * Parcel constructor reads back exactly what writeToParcel writes.
 */
package com.baijiayun.hdjy.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ZfbPayBean implements Parcelable {
    private String response;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added later must be written here and read in the Parcel constructor in the
        // same order, or the unparcelled values shift.
        dest.writeString(this.response);
    }

    public ZfbPayBean() {
    }

    protected ZfbPayBean(Parcel in) {
        this.response = in.readString();
    }

    public static final Creator<ZfbPayBean> CREATOR = new Creator<ZfbPayBean>() {
        @Override
        public ZfbPayBean createFromParcel(Parcel source) {
            return new ZfbPayBean(source);
        }

        @Override
        public ZfbPayBean[] newArray(int size) {
            return new ZfbPayBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
