/*
 * Parcelable coupon model holding id, name, amounts and validity fields as strings, plus an int
 * is_can_get flag. isCollected derives a boolean from that flag, and the Parcel constructor and
 * writeToParcel move all ten fields in the same order.
 */
package com.nj.baijiayun.module_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {
    /**
     * Stored as the String "2", so any comparison against it needs equals, not ==.
     */
    public static final String VALID_PERIOD = "2";

    private String id;
    private String name;
    private String account;
    private String threshold;
    private String valid_type;
    private String valid_day;
    private String valid_start;
    private String valid_end;
    /**
     * isCollected returns true only when this is 0.
     */
    private int is_can_get;
    private String classfiy_name;

    /**
     * Empty bean for filling via setters; fields stay null and is_can_get stays 0, which
     * isCollected reports as true.
     */
    public CouponBean(){

    }

    /**
     * Reads the ten fields in writeToParcel's order; is_can_get is the only int, ninth in line.
     */
    protected CouponBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        account = in.readString();
        threshold = in.readString();
        valid_type = in.readString();
        valid_day = in.readString();
        valid_start = in.readString();
        valid_end = in.readString();
        is_can_get = in.readInt();
        classfiy_name = in.readString();
    }

    /**
     * Static CREATOR required by Parcelable; rebuilds through the protected constructor and sizes
     * typed arrays.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel in) {
            return new CouponBean(in);
        }

        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getValid_type() {
        return valid_type;
    }

    public void setValid_type(String valid_type) {
        this.valid_type = valid_type;
    }

    public String getValid_day() {
        return valid_day;
    }

    public void setValid_day(String valid_day) {
        this.valid_day = valid_day;
    }

    public String getValid_start() {
        return valid_start;
    }

    public void setValid_start(String valid_start) {
        this.valid_start = valid_start;
    }

    public String getValid_end() {
        return valid_end;
    }

    public void setValid_end(String valid_end) {
        this.valid_end = valid_end;
    }

    public int getIs_can_get() {
        return is_can_get;
    }

    /**
     * True only when is_can_get is exactly 0, e.g. 0 gives true, while 1 or -1 gives false.
     */
    public boolean isCollected() {
        return is_can_get == 0;
    }

    public void setIs_can_get(int is_can_get) {
        this.is_can_get = is_can_get;
    }

    public String getClassfiy_name() {
        return classfiy_name;
    }

    public void setClassfiy_name(String classfiy_name) {
        this.classfiy_name = classfiy_name;
    }

    /**
     * Order here must match the Parcel constructor field for field, since the Parcel carries
     * values without names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(account);
        dest.writeString(threshold);
        dest.writeString(valid_type);
        dest.writeString(valid_day);
        dest.writeString(valid_start);
        dest.writeString(valid_end);
        dest.writeInt(is_can_get);
        dest.writeString(classfiy_name);
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
