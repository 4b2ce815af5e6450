/*
 * Holds an id and four text fields filled from JSON by Gson, and passes them between Android
 * components as a Parcelable. The @SerializedName annotations map snake_case JSON keys onto the
 * camelCase fields, while id maps by its own name. writeToParcel and the Parcel constructor share
 * one fixed field order.
 */
package com.nj.baijiayun.module_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProtocalBean implements Parcelable {

    private int id;
    /**
     * Without this annotation Gson would look for a key named registerContent, and the field would
     * stay null when the JSON says register_content. The same applies to the three annotated
     * fields below.
     */
    @SerializedName("register_content")
    private String registerContent;
    @SerializedName("private_content")
    private String privateContent;
    @SerializedName("coupon_content")
    private String couponContent;
    @SerializedName("pay_content")
    private String payContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegisterContent() {
        return registerContent;
    }

    public void setRegisterContent(String registerContent) {
        this.registerContent = registerContent;
    }

    public String getPrivateContent() {
        return privateContent;
    }

    public void setPrivateContent(String privateContent) {
        this.privateContent = privateContent;
    }

    public String getCouponContent() {
        return couponContent;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public String getPayContent() {
        return payContent;
    }

    public void setPayContent(String payContent) {
        this.payContent = payContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.registerContent);
        dest.writeString(this.privateContent);
        dest.writeString(this.couponContent);
        dest.writeString(this.payContent);
    }

    public ProtocalBean() {
    }

    protected ProtocalBean(Parcel in) {
        this.id = in.readInt();
        this.registerContent = in.readString();
        this.privateContent = in.readString();
        this.couponContent = in.readString();
        this.payContent = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when it unparcels the bean, so it must keep
     * that name.
     */
    public static final Parcelable.Creator<ProtocalBean> CREATOR = new Parcelable.Creator<ProtocalBean>() {
        @Override
        public ProtocalBean createFromParcel(Parcel source) {
            return new ProtocalBean(source);
        }

        @Override
        public ProtocalBean[] newArray(int size) {
            return new ProtocalBean[size];
        }
    };
}
