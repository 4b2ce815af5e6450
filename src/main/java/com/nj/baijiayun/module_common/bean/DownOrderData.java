/*
 * Holds one order record as plain fields and passes it between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same sequence. The getters and setters give unchecked access to
 * each field, and isZeroBuy turns the is_zero_buy int flag into a boolean.
 */
package com.nj.baijiayun.module_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DownOrderData implements Parcelable {

    private int user_id;
    private int shop_id;
    private int course_basis_id;
    private String shop_name;
    private String course_name;
    private String order_number;
    private String pay_number;
    private String shop_type;
    private int pay_type;
    private int pay_states;
    private int order_price;
    private String tag_type;
    private int is_logistics;
    private int deleted_at;
    private int created_at;
    private int updated_at;
    private int coupon_id;
    private int is_zero_buy;
    private int order_id;

    /**
     * Leaves every int field at 0 and every String field at null, and that is what gets parcelled
     * unless setters are called first.
     */
    public DownOrderData() {
    }

    /**
     * Reads the 19 values (fourteen ints and five strings, interleaved) in exactly the order
     * writeToParcel writes them. A Parcel stores no field names, so adding, removing or reordering
     * a field on only one side shifts every later read and gives wrong values instead of an error.
     */
    protected DownOrderData(Parcel in) {
        user_id = in.readInt();
        shop_id = in.readInt();
        course_basis_id = in.readInt();
        // readString returns null where a null was written, so the String fields round-trip null
        // unchanged.
        shop_name = in.readString();
        course_name = in.readString();
        order_number = in.readString();
        pay_number = in.readString();
        shop_type = in.readString();
        pay_type = in.readInt();
        pay_states = in.readInt();
        order_price = in.readInt();
        tag_type = in.readString();
        is_logistics = in.readInt();
        deleted_at = in.readInt();
        created_at = in.readInt();
        updated_at = in.readInt();
        coupon_id = in.readInt();
        is_zero_buy = in.readInt();
        order_id = in.readInt();
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances, for
     * example from an Intent extra, so renaming it breaks unparcelling.
     */
    public static final Creator<DownOrderData> CREATOR = new Creator<DownOrderData>() {
        @Override
        public DownOrderData createFromParcel(Parcel in) {
            return new DownOrderData(in);
        }

        @Override
        public DownOrderData[] newArray(int size) {
            return new DownOrderData[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors, and only ints and strings are written here.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. The write order below is the layout the Parcel constructor reads against,
     * so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeInt(shop_id);
        dest.writeInt(course_basis_id);
        dest.writeString(shop_name);
        dest.writeString(course_name);
        dest.writeString(order_number);
        dest.writeString(pay_number);
        dest.writeString(shop_type);
        dest.writeInt(pay_type);
        dest.writeInt(pay_states);
        dest.writeInt(order_price);
        dest.writeString(tag_type);
        dest.writeInt(is_logistics);
        dest.writeInt(deleted_at);
        dest.writeInt(created_at);
        dest.writeInt(updated_at);
        dest.writeInt(coupon_id);
        dest.writeInt(is_zero_buy);
        dest.writeInt(order_id);
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(int course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getPay_number() {
        return pay_number;
    }

    public void setPay_number(String pay_number) {
        this.pay_number = pay_number;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_states() {
        return pay_states;
    }

    public void setPay_states(int pay_states) {
        this.pay_states = pay_states;
    }

    public int getOrder_price() {
        return order_price;
    }

    public void setOrder_price(int order_price) {
        this.order_price = order_price;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public int getIs_logistics() {
        return is_logistics;
    }

    public void setIs_logistics(int is_logistics) {
        this.is_logistics = is_logistics;
    }

    public int getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(int deleted_at) {
        this.deleted_at = deleted_at;
    }

    public int getCreated_at() {
        return created_at;
    }

    public void setCreated_at(int created_at) {
        this.created_at = created_at;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getIs_zero_buy() {
        return is_zero_buy;
    }

    public void setIs_zero_buy(int is_zero_buy) {
        this.is_zero_buy = is_zero_buy;
    }

    /**
     * Only the exact value 1 counts as true. For example, after setIs_zero_buy(2) or
     * setIs_zero_buy(-1) this returns false, the same as for 0.
     */
    public boolean isZeroBuy() {
        return is_zero_buy == 1;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
