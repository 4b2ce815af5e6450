/*
 * Holds a combined-registration offer: a course price, a saved price, a list of course entries,
 * basis_id and an address flag. Gson fills these fields from the JSON keys named in
 * @SerializedName, and Parcelable lets the object pass between Android components. writeToParcel
 * and the Parcel constructor must use the same field order: coursePrice, savePrice, courseList,
 * basis_id, need_adress.
 */
package com.baijiayun.hdjy.module_course.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 真人课关联报名
 */

public class AssociatedRegistrationBean implements Parcelable {
    /**
     * 课程价格
     */
    @SerializedName("course_price")
    private int coursePrice;
    /**
     * 优惠价格
     */
    @SerializedName("save_price")
    private int savePrice;
    /**
     * 课程列表
     */
    @SerializedName("course_list")
    private List<AssociatedRegistrationCourseBean> courseList;
    private int basis_id;
    /**
     * 是否需要地址
     */
    @SerializedName("need_address")
    private int need_adress;

    public int getNeed_adress() {
        return need_adress;
    }

    public void setNeed_adress(int need_adress) {
        this.need_adress = need_adress;
    }

    public int getBasis_id() {
        return basis_id;
    }

    public void setBasis_id(int basis_id) {
        this.basis_id = basis_id;
    }

    public int getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(int coursePrice) {
        this.coursePrice = coursePrice;
    }

    public int getSavePrice() {
        return savePrice;
    }

    public void setSavePrice(int savePrice) {
        this.savePrice = savePrice;
    }

    public List<AssociatedRegistrationCourseBean> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<AssociatedRegistrationCourseBean> courseList) {
        this.courseList = courseList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.coursePrice);
        dest.writeInt(this.savePrice);
        // writeTypedList writes each element with that element's own writeToParcel. The read side
        // therefore needs createTypedArrayList with the element type's CREATOR. A null list is
        // written as a marker and comes back as null.
        dest.writeTypedList(this.courseList);
        dest.writeInt(this.basis_id);
        dest.writeInt(this.need_adress);
    }

    public AssociatedRegistrationBean() {
    }

    /**
     * Reads the values back in the exact order writeToParcel wrote them, because a Parcel stores
     * no field names.
     */
    protected AssociatedRegistrationBean(Parcel in) {
        this.coursePrice = in.readInt();
        this.savePrice = in.readInt();
        this.courseList = in.createTypedArrayList(AssociatedRegistrationCourseBean.CREATOR);
        this.basis_id = in.readInt();
        this.need_adress = in.readInt();
    }

    /**
     * Android uses this creator to rebuild the object, and arrays of it, from a Parcel.
     */
    public static final Creator<AssociatedRegistrationBean> CREATOR = new Creator<AssociatedRegistrationBean>() {
        @Override
        public AssociatedRegistrationBean createFromParcel(Parcel source) {
            return new AssociatedRegistrationBean(source);
        }

        @Override
        public AssociatedRegistrationBean[] newArray(int size) {
            return new AssociatedRegistrationBean[size];
        }
    };
}
