/*
 * Holds a list of course beans that CommonItemLayout shows through its WrapBean interface and that
 * can pass between Android components as Parcelables. JSON fills fields by key, with two keys
 * renamed by @SerializedName. Parcel writing and reading go field by field in one fixed order, and
 * the teacher list is nested as typed Parcelables built by TeachersBean.CREATOR.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nj.baijiayun.module_common.bean.ITheacherInfo;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import java.util.List;

/**
 * 首页课程列表：{data:[课程]}
 */
public class IndexBean {

    /**
     * Null when the response has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一门课程，直接交给 CommonItemLayout 显示
     */
    public static class DataBean implements Parcelable, CommonItemLayout.WrapBean {
        private int id;
        private String title;
        private String address;
        /**
         * Sales and stock counts are kept as strings and returned unchanged by the WrapBean
         * getters; no number parsing happens in this class.
         */
        private String sales_num;
        /**
         * Reads the JSON key store_num into storeNum, the field that the WrapBean getter
         * getStoreNum returns.
         */
        @SerializedName("store_num")
        private String storeNum;
        private int periods_num;
        /**
         * Reads the JSON key old_price into delPrice, which getDelPrice serves. Like price, it is
         * an int with no unit conversion in this class.
         */
        @SerializedName("old_price")
        private int delPrice;
        private int price;
        private int course_type;
        /**
         * start_play and end_play are longs that this class neither converts nor checks, so their
         * unit is whatever the source sends.
         */
        private long start_play;
        private long end_play;
        private int is_has_coupon;
        private List<TeachersBean> teachers;

        /**
         * The no-argument constructor lets JSON parsing create an instance before filling its
         * fields.
         */
        public DataBean() {
        }

        /**
         * Reads fields back in exactly the order writeToParcel writes them. Parcel carries no
         * field names, so adding, dropping or reordering one line on either side shifts every
         * later value; for example, swapping price and delPrice would show the old price as the
         * current one.
         */
        protected DataBean(Parcel in) {
            id = in.readInt();
            title = in.readString();
            address = in.readString();
            sales_num = in.readString();
            storeNum = in.readString();
            periods_num = in.readInt();
            delPrice = in.readInt();
            price = in.readInt();
            course_type = in.readInt();
            start_play = in.readLong();
            end_play = in.readLong();
            is_has_coupon = in.readInt();
            // Rebuilds each teacher with TeachersBean.CREATOR, matching writeTypedList on the
            // write side.
            teachers = in.createTypedArrayList(TeachersBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(title);
            dest.writeString(address);
            dest.writeString(sales_num);
            dest.writeString(storeNum);
            dest.writeInt(periods_num);
            dest.writeInt(delPrice);
            dest.writeInt(price);
            dest.writeInt(course_type);
            dest.writeLong(start_play);
            dest.writeLong(end_play);
            dest.writeInt(is_has_coupon);
            // Writes each teacher through its own writeToParcel. It must stay last to match
            // createTypedArrayList at the end of the reading constructor.
            dest.writeTypedList(teachers);
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        /**
         * Android looks up this static field to recreate instances from a Parcel, so its name must
         * stay CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public String getSales_num() {
            return sales_num;
        }

        public void setSales_num(String sales_num) {
            this.sales_num = sales_num;
        }

        @Override
        public String getStoreNum() {
            return storeNum;
        }

        public void setStoreNum(String storeNum) {
            this.storeNum = storeNum;
        }

        public int getPeriods_num() {
            return periods_num;
        }

        /**
         * Also changes getClassNum, which returns this same field.
         */
        public void setPeriods_num(int periods_num) {
            this.periods_num = periods_num;
        }

        /**
         * 课时数即 periods_num
         */
        @Override
        public int getClassNum() {
            return periods_num;
        }

        @Override
        public int getDelPrice() {
            return delPrice;
        }

        public void setDelPrice(int delPrice) {
            this.delPrice = delPrice;
        }

        @Override
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        @Override
        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        @Override
        public long getStart_play() {
            return start_play;
        }

        public void setStart_play(long start_play) {
            this.start_play = start_play;
        }

        @Override
        public long getEnd_play() {
            return end_play;
        }

        public void setEnd_play(long end_play) {
            this.end_play = end_play;
        }

        @Override
        public int getIs_has_coupon() {
            return is_has_coupon;
        }

        public void setIs_has_coupon(int is_has_coupon) {
            this.is_has_coupon = is_has_coupon;
        }

        @Override
        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public void setTeachers(List<TeachersBean> teachers) {
            this.teachers = teachers;
        }
    }

    /**
     * A teacher entry that is parceled inside DataBean and read through ITheacherInfo; its
     * teacher_id is a string.
     */
    public static class TeachersBean implements Parcelable, ITheacherInfo {
        private String teacher_id;
        private String avatar;
        private String teacher_name;

        public TeachersBean() {
        }

        /**
         * Reads the three strings in the order writeToParcel writes them. Changing one side alone
         * mixes up id, avatar and name.
         */
        protected TeachersBean(Parcel in) {
            teacher_id = in.readString();
            avatar = in.readString();
            teacher_name = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(teacher_id);
            dest.writeString(avatar);
            dest.writeString(teacher_name);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TeachersBean> CREATOR = new Creator<TeachersBean>() {
            @Override
            public TeachersBean createFromParcel(Parcel in) {
                return new TeachersBean(in);
            }

            @Override
            public TeachersBean[] newArray(int size) {
                return new TeachersBean[size];
            }
        };

        @Override
        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
    }
}
