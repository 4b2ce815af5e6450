/*
 * Groups the coupons returned by the coupon-list call in the order API into two lists of
 * CouponBean and carries them, and each coupon in them, through a Parcel. The outer writeToParcel
 * writes both lists with writeTypedList. Each element is handed to CouponBean.writeToParcel, and
 * the outer Parcel constructor rebuilds the lists through CouponBean.CREATOR. The outer and inner
 * readers must keep exactly the order their writers use, because a Parcel stores values by
 * position only.
 */
package com.baijiayun.hdjy.module_order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CouponInfoBean implements Parcelable {

    /**
     * Either list may be null. writeTypedList records a null list as a marker, and
     * createTypedArrayList turns that marker back into null, so callers must check both getters
     * before iterating.
     */
    private List<CouponBean> is_can__use;
    private List<CouponBean> is_notcan_use;

    public CouponInfoBean() {
    }

    /**
     * The lists are read in the order they were written. Both hold the same element type, so
     * swapping the two lines would raise no error and would quietly put each list into the other
     * field.
     */
    protected CouponInfoBean(Parcel in) {
        this.is_can__use = in.createTypedArrayList(CouponBean.CREATOR);
        this.is_notcan_use = in.createTypedArrayList(CouponBean.CREATOR);
    }

    public List<CouponBean> getIs_can__use() {
        return is_can__use;
    }

    public void setIs_can__use(List<CouponBean> is_can__use) {
        this.is_can__use = is_can__use;
    }

    public List<CouponBean> getIs_notcan_use() {
        return is_notcan_use;
    }

    public void setIs_notcan_use(List<CouponBean> is_notcan_use) {
        this.is_notcan_use = is_notcan_use;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.is_can__use);
        dest.writeTypedList(this.is_notcan_use);
    }

    /**
     * Parcel code looks up this public static CREATOR field by name when rebuilding a
     * CouponInfoBean, so the field must keep this exact name and modifiers.
     */
    public static final Parcelable.Creator<CouponInfoBean> CREATOR = new Parcelable.Creator<CouponInfoBean>() {
        @Override
        public CouponInfoBean createFromParcel(Parcel source) {
            return new CouponInfoBean(source);
        }

        @Override
        public CouponInfoBean[] newArray(int size) {
            return new CouponInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 单个优惠卷
     */
    public static class CouponBean implements Parcelable {
        /**
         * The fields hold 14 ints and 3 Strings, and both the Parcel constructor and writeToParcel
         * walk them in this declaration order.
         */
        private int coupon_user_id;
        private String name;
        private int type;
        private String classfiy_ids;
        private int account;
        private int valid_type;
        /**
         * As a static constant, VALID_PERIOD is not part of any instance, and writeToParcel never
         * writes it to a parcel.
         */
        public static final int VALID_PERIOD = 2;
        private int valid_day;
        private int valid_start;
        private int valid_end;
        private int num;
        private int restrict_num;
        private int draw_num;
        private int finish_at;
        private int employ_at;
        private int expire_at;
        private int created_at;
        private String classfiy_name;

        public CouponBean() {
        }

        /**
         * Reads the 17 values in the order writeToParcel wrote them: an int, a String, an int, a
         * String, then twelve ints and a final String. Any mismatch shifts every later read onto
         * the wrong slot. For example, skipping name would make type read the bytes of a String.
         */
        protected CouponBean(Parcel in) {
            this.coupon_user_id = in.readInt();
            this.name = in.readString();
            this.type = in.readInt();
            this.classfiy_ids = in.readString();
            this.account = in.readInt();
            this.valid_type = in.readInt();
            this.valid_day = in.readInt();
            this.valid_start = in.readInt();
            this.valid_end = in.readInt();
            this.num = in.readInt();
            this.restrict_num = in.readInt();
            this.draw_num = in.readInt();
            this.finish_at = in.readInt();
            this.employ_at = in.readInt();
            this.expire_at = in.readInt();
            this.created_at = in.readInt();
            // classfiy_name is the last value written, so a new field added after it must be
            // appended at the end of both methods.
            this.classfiy_name = in.readString();
        }

        public int getCoupon_user_id() {
            return coupon_user_id;
        }

        public void setCoupon_user_id(int coupon_user_id) {
            this.coupon_user_id = coupon_user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getClassfiy_ids() {
            return classfiy_ids;
        }

        public void setClassfiy_ids(String classfiy_ids) {
            this.classfiy_ids = classfiy_ids;
        }

        public int getAccount() {
            return account;
        }

        public void setAccount(int account) {
            this.account = account;
        }

        public int getValid_type() {
            return valid_type;
        }

        public void setValid_type(int valid_type) {
            this.valid_type = valid_type;
        }

        public int getValid_day() {
            return valid_day;
        }

        public void setValid_day(int valid_day) {
            this.valid_day = valid_day;
        }

        public int getValid_start() {
            return valid_start;
        }

        public void setValid_start(int valid_start) {
            this.valid_start = valid_start;
        }

        public int getValid_end() {
            return valid_end;
        }

        public void setValid_end(int valid_end) {
            this.valid_end = valid_end;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getRestrict_num() {
            return restrict_num;
        }

        public void setRestrict_num(int restrict_num) {
            this.restrict_num = restrict_num;
        }

        public int getDraw_num() {
            return draw_num;
        }

        public void setDraw_num(int draw_num) {
            this.draw_num = draw_num;
        }

        public int getFinish_at() {
            return finish_at;
        }

        public void setFinish_at(int finish_at) {
            this.finish_at = finish_at;
        }

        public int getEmploy_at() {
            return employ_at;
        }

        public void setEmploy_at(int employ_at) {
            this.employ_at = employ_at;
        }

        public int getExpire_at() {
            return expire_at;
        }

        public void setExpire_at(int expire_at) {
            this.expire_at = expire_at;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public String getClassfiy_name() {
            return classfiy_name;
        }

        public void setClassfiy_name(String classfiy_name) {
            this.classfiy_name = classfiy_name;
        }


        /**
         * Mirrors the Parcel constructor line for line. A field added to one method but not the
         * other corrupts every CouponBean after it in the typed list, because the outer list is
         * read back item by item from the same stream.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.coupon_user_id);
            dest.writeString(this.name);
            dest.writeInt(this.type);
            dest.writeString(this.classfiy_ids);
            dest.writeInt(this.account);
            dest.writeInt(this.valid_type);
            dest.writeInt(this.valid_day);
            dest.writeInt(this.valid_start);
            dest.writeInt(this.valid_end);
            dest.writeInt(this.num);
            dest.writeInt(this.restrict_num);
            dest.writeInt(this.draw_num);
            dest.writeInt(this.finish_at);
            dest.writeInt(this.employ_at);
            dest.writeInt(this.expire_at);
            dest.writeInt(this.created_at);
            dest.writeString(this.classfiy_name);
        }

        /**
         * The outer class passes this CREATOR to createTypedArrayList, which calls
         * createFromParcel once for each element it reads.
         */
        public static final Parcelable.Creator<CouponBean> CREATOR = new Parcelable.Creator<CouponBean>() {
            @Override
            public CouponBean createFromParcel(Parcel source) {
                return new CouponBean(source);
            }

            @Override
            public CouponBean[] newArray(int size) {
                return new CouponBean[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
