/*
 * Seven string parameters filled from a server response, with a getter and setter for each. It is
 * Parcelable so the parameters can be passed between Android components before the payment call,
 * and toString lists most of them.
 */
package com.baijiayun.hdjy.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数：服务端下单后返回，原样交给微信支付
 */
public class WxPayBean implements Parcelable {
    private String appid;
    private String noncestr;
    /**
     * package is a Java keyword and cannot name a field, so the JSON key is mapped onto packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    /**
     * timestamp is kept as a string and passed on unchanged rather than as a number.
     */
    private String timestamp;

    public WxPayBean() {
    }

    /**
     * Reads the seven strings in the exact order writeToParcel writes them. Since all are strings,
     * a mismatch would not fail; it would silently put one value in another field.
     */
    protected WxPayBean(Parcel in) {
        appid = in.readString();
        noncestr = in.readString();
        packageX = in.readString();
        partnerid = in.readString();
        prepayid = in.readString();
        sign = in.readString();
        timestamp = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(noncestr);
        dest.writeString(packageX);
        dest.writeString(partnerid);
        dest.writeString(prepayid);
        dest.writeString(sign);
        dest.writeString(timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to recreate instances, so it must stay CREATOR.
     */
    public static final Creator<WxPayBean> CREATOR = new Creator<WxPayBean>() {
        @Override
        public WxPayBean createFromParcel(Parcel in) {
            return new WxPayBean(in);
        }

        @Override
        public WxPayBean[] newArray(int size) {
            return new WxPayBean[size];
        }
    };

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // Covers six of the seven fields; sign is not included.
        return "WxPayBean{appid=" + appid + ", partnerid=" + partnerid + ", prepayid=" + prepayid
                + ", package=" + packageX + ", noncestr=" + noncestr + ", timestamp=" + timestamp + "}";
    }
}
