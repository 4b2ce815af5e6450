/*
 * Models one course row in a teacher's course list, filled from the course endpoint. It feeds
 * CommonItemLayout through the WrapBean getters and travels between components as a Parcelable.
 * The getters mostly return fields unchanged. The play times are kept as strings and parsed into
 * longs only when read. The Parcel constructor reads fields back in exactly the order
 * writeToParcel wrote them.
 */
package com.baijiayun.hdjy.module_teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nj.baijiayun.module_common.view.CommonItemLayout;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseBean implements Parcelable , CommonItemLayout.WrapBean{

    private String title;
    private int price;
    private String start_play;
    private String end_play;
    private String sales_num;
    private int periods_num;
    private String address;
    private int course_type;
    private String teacher_name;
    private int old_price;
    private int is_has_coupon;
    private List<TeacherInfoBean> teachers;
    private String id;

    /**
     * Returns periods_num, the same value as getClassNum, so both names read one field.
     */
    public int getClazz_num() {
        return periods_num;
    }

    /**
     * Writes periods_num, so the value set here is what getClassNum later returns.
     */
    public void setClazz_num(int clazz_num) {
        this.periods_num = clazz_num;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getSales_num() {
        return sales_num;
    }

    @Override
    public int getClassNum() {
        return periods_num;
    }

    @Override
    public int getDelPrice() {
        return old_price;
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public int getCourse_type() {
        return course_type;
    }

    @Override
    public long getStart_play() {
        // A null or empty start_play reads as 0. Any other text goes through Long.parseLong, so a
        // non-numeric value such as "abc" throws NumberFormatException instead of returning 0.
        return TextUtils.isEmpty(start_play) ? 0 : Long.parseLong(start_play);
    }

    @Override
    public long getEnd_play() {
        // Uses the same rule as getStart_play: empty gives 0, and other text is parsed as a long.
        return TextUtils.isEmpty(end_play) ? 0 : Long.parseLong(end_play);
    }

    @Override
    public int getIs_has_coupon() {
        return is_has_coupon;
    }

    @Override
    public List<TeacherInfoBean> getTeachers() {
        return teachers;
    }

    /**
     * Always returns an empty string; this bean holds no store count.
     */
    @Override
    public String getStoreNum() {
        return "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. Each read in the Parcel constructor must use
     * the same position and type, or later fields pick up the wrong values. teacher_name is
     * written even though no getter exposes it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start_play);
        dest.writeString(this.title);
        dest.writeInt(this.course_type);
        dest.writeInt(this.price);
        dest.writeInt(this.is_has_coupon);
        dest.writeString(this.end_play);
        dest.writeString(this.sales_num);
        dest.writeString(this.address);
        dest.writeString(this.id);
        dest.writeInt(this.periods_num);
        dest.writeString(this.teacher_name);
        dest.writeInt(this.old_price);
        dest.writeList(this.teachers);
    }

    public TeacherCourseBean() {
    }

    /**
     * Mirrors writeToParcel line for line. Adding a field means adding it at the same position in
     * both methods.
     */
    protected TeacherCourseBean(Parcel in) {
        this.start_play = in.readString();
        this.title = in.readString();
        this.course_type = in.readInt();
        this.price = in.readInt();
        this.is_has_coupon = in.readInt();
        this.end_play = in.readString();
        this.sales_num = in.readString();
        this.address = in.readString();
        this.id = in.readString();
        this.periods_num = in.readInt();
        this.teacher_name = in.readString();
        this.old_price = in.readInt();
        // readList appends into the list it is given, so a fresh list is created first. After
        // unparcelling, teachers is therefore never null, even when it was null before writing.
        this.teachers = new ArrayList<TeacherInfoBean>();
        in.readList(this.teachers, TeacherInfoBean.class.getClassLoader());
    }

    /**
     * Required by Parcelable so the framework can rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TeacherCourseBean> CREATOR = new Creator<TeacherCourseBean>() {
        @Override
        public TeacherCourseBean createFromParcel(Parcel source) {
            return new TeacherCourseBean(source);
        }

        @Override
        public TeacherCourseBean[] newArray(int size) {
            return new TeacherCourseBean[size];
        }
    };
}
