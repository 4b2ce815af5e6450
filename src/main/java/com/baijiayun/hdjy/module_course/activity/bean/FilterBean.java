/*
 * Holds one entry of a filter list. Its title, grade name, their ids, a course id and a course
 * type are all kept as strings, along with a checked state and a view_type. isParent treats
 * view_type 1 as a parent row and any other value, including the default 0, as a child. The fields
 * are parceled in a fixed order, and isChecked travels as a single byte.
 */
package com.baijiayun.hdjy.module_course.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FilterBean implements Parcelable {
    String tittle;
    String grade_name;
    String tittle_id;
    String grade_id;
    String courseId;
    String courseType;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Defaults to false. Only setChecked or unparceling changes it.
     */
    boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    int view_type;

    /**
     * The accessor pair is spelled Viee_type but reads and writes view_type.
     */
    public int getViee_type() {
        return view_type;
    }

    /**
     * Returns true only when view_type is exactly 1. A new FilterBean has view_type 0, so it
     * counts as a child until setViee_type(1) is called.
     */
    public boolean isParent(){
        return 1 == view_type;
    }

    public void setViee_type(int view_type) {
        this.view_type = view_type;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getTittle_id() {
        return tittle_id;
    }

    public void setTittle_id(String tittle_id) {
        this.tittle_id = tittle_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public FilterBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tittle);
        dest.writeString(this.grade_name);
        dest.writeString(this.tittle_id);
        dest.writeString(this.grade_id);
        dest.writeString(this.courseId);
        dest.writeString(this.courseType);
        // view_type is written before isChecked even though it is declared after it. The Parcel
        // constructor reads the two in this same order.
        dest.writeInt(this.view_type);
        // The boolean is sent as byte 1 or 0. On reading, any non-zero byte becomes true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected FilterBean(Parcel in) {
        this.tittle = in.readString();
        this.grade_name = in.readString();
        this.tittle_id = in.readString();
        this.grade_id = in.readString();
        this.courseId = in.readString();
        this.courseType = in.readString();
        this.view_type = in.readInt();
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel source) {
            return new FilterBean(source);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
