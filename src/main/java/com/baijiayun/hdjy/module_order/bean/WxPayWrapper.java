/*
 * Wraps a single WxPayBean in the response field and passes it through a Parcel as a nested
 * Parcelable.
 */
package com.baijiayun.hdjy.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WxPayWrapper implements Parcelable {

    private WxPayBean response;

    public WxPayBean getResponse() {
        return response;
    }

    public void setResponse(WxPayBean response) {
        this.response = response;
    }

    /**
     * Reads the nested bean with WxPayBean's class loader so Android can find its CREATOR. A null
     * response written by writeParcelable comes back as null.
     */
    protected WxPayWrapper(Parcel in) {
        response = in.readParcelable(WxPayBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(response, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WxPayWrapper> CREATOR = new Creator<WxPayWrapper>() {
        @Override
        public WxPayWrapper createFromParcel(Parcel in) {
            return new WxPayWrapper(in);
        }

        @Override
        public WxPayWrapper[] newArray(int size) {
            return new WxPayWrapper[size];
        }
    };
}
