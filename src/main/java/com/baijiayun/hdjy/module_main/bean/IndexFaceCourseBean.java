/*
 * Describes an in-person course listing and carries it through a Parcel. The listing holds course
 * and teacher identity, cover, price, sales count, start and end play dates, and a province, city
 * and street address. writeToParcel writes fourteen fields, and the Parcel constructor, called by
 * CREATOR, reads them back in the same order and with the same int or string types. getFullAddress
 * joins the three address parts for display. The start date is kept as a string while the end date
 * is an int, so the two cannot be compared without conversion.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexFaceCourseBean implements Parcelable {
    private int course_id;
    private String title;
    private int course_type;
    private String course_cover;
    private String start_play_date;
    private String price;
    private String teacher_id;
    private String address;
    private String sales_num;
    private String province_name;
    private String city_name;
    private String teacher_name;
    private String teacher_avatar;
    /**
     * Stored as an int, unlike start_play_date, and it is the final int in the parcel layout on
     * both the write side and the read side.
     */
    private int end_play_date;

    public IndexFaceCourseBean() {
    }

    /**
     * Reads course_id first, then the twelve middle fields, then end_play_date last, matching
     * writeToParcel value for value. A field added to the class needs the same position in both
     * methods, or later values shift into the wrong fields.
     */
    protected IndexFaceCourseBean(Parcel in) {
        course_id = in.readInt();
        title = in.readString();
        course_type = in.readInt();
        course_cover = in.readString();
        start_play_date = in.readString();
        price = in.readString();
        teacher_id = in.readString();
        address = in.readString();
        sales_num = in.readString();
        province_name = in.readString();
        city_name = in.readString();
        teacher_name = in.readString();
        teacher_avatar = in.readString();
        end_play_date = in.readInt();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor and allocates typed arrays whose
     * slots start as null.
     */
    public static final Creator<IndexFaceCourseBean> CREATOR = new Creator<IndexFaceCourseBean>() {
        @Override
        public IndexFaceCourseBean createFromParcel(Parcel in) {
            return new IndexFaceCourseBean(in);
        }

        @Override
        public IndexFaceCourseBean[] newArray(int size) {
            return new IndexFaceCourseBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(course_id);
        dest.writeString(title);
        dest.writeInt(course_type);
        dest.writeString(course_cover);
        dest.writeString(start_play_date);
        dest.writeString(price);
        dest.writeString(teacher_id);
        dest.writeString(address);
        dest.writeString(sales_num);
        dest.writeString(province_name);
        dest.writeString(city_name);
        dest.writeString(teacher_name);
        dest.writeString(teacher_avatar);
        dest.writeInt(end_play_date);
    }

    public int getEnd_play_date() {
        return end_play_date;
    }

    public void setEnd_play_date(int end_play_date) {
        this.end_play_date = end_play_date;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(String start_play_date) {
        this.start_play_date = start_play_date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_avatar() {
        return teacher_avatar;
    }

    public void setTeacher_avatar(String teacher_avatar) {
        this.teacher_avatar = teacher_avatar;
    }

    /**
     * Concatenates province, city and street address with no separator, so province A, city B and
     * address C give ABC. A null part is appended as the text null by Java string concatenation.
     */
    public String getFullAddress() {
        return province_name + city_name + address;
    }
}
