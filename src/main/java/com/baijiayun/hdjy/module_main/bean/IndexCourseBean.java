/*
 * Holds one course entry with id, title, price, cover, view count, type, teacher name and sales
 * count, and moves it between Android components through a Parcel. writeToParcel writes the eight
 * fields in a fixed order, and the Parcel constructor, called by CREATOR, reads them back in that
 * same order. The public no-argument constructor and the setters build instances from other
 * sources. Price and sales count are kept as strings, so any numeric formatting is left to
 * callers.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexCourseBean implements Parcelable{

    private int id;
    private String title;
    private String price;
    private String course_cover;
    private int browse_num;
    private int course_type;
    private String teacher_name;
    private String sales_num;

    /**
     * Must read int, string, string, string, int, int, string, string in exactly the order
     * writeToParcel writes them. Inserting a field in writeToParcel alone makes every later read
     * here take the wrong value.
     */
    protected IndexCourseBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        price = in.readString();
        course_cover = in.readString();
        browse_num = in.readInt();
        course_type = in.readInt();
        teacher_name = in.readString();
        sales_num = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getBrowse_num() {
        return browse_num;
    }

    public void setBrowse_num(int browse_num) {
        this.browse_num = browse_num;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public IndexCourseBean() {
    }

    /**
     * Lets the Parcelable machinery rebuild instances from a Parcel and allocate typed arrays.
     * newArray returns an array of the requested size whose slots are all null.
     */
    public static final Creator<IndexCourseBean> CREATOR = new Creator<IndexCourseBean>() {
        @Override
        public IndexCourseBean createFromParcel(Parcel in) {
            return new IndexCourseBean(in);
        }

        @Override
        public IndexCourseBean[] newArray(int size) {
            return new IndexCourseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcelled content carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(course_cover);
        dest.writeInt(browse_num);
        dest.writeInt(course_type);
        dest.writeString(teacher_name);
        dest.writeString(sales_num);
    }
}
