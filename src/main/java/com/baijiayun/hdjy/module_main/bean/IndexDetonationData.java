/*
 * Carries a course summary with id, title, cover, type, sales count and comment grade, and can be
 * passed through a Parcel. writeToParcel and the Parcel constructor used by CREATOR handle the six
 * fields in one shared order, so the two must change together. The no-argument constructor and the
 * setters serve code that fills the object field by field. Sales count and grade are strings, so
 * no numeric parsing happens here.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexDetonationData implements Parcelable{
    private int id;
    private String title;
    private String course_cover;
    private int course_type;
    private String sales_num;
    private String comment_grade;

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

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getSales_num() {
        return sales_num;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public String getComment_grade() {
        return comment_grade;
    }

    public void setComment_grade(String comment_grade) {
        this.comment_grade = comment_grade;
    }

    public IndexDetonationData() {
    }

    /**
     * Reads int, string, string, int, string, string, mirroring the order and types in
     * writeToParcel. A mismatch on either side assigns every later value to the wrong field.
     */
    protected IndexDetonationData(Parcel in) {
        id = in.readInt();
        title = in.readString();
        course_cover = in.readString();
        course_type = in.readInt();
        sales_num = in.readString();
        comment_grade = in.readString();
    }

    public static final Creator<IndexDetonationData> CREATOR = new Creator<IndexDetonationData>() {
        @Override
        public IndexDetonationData createFromParcel(Parcel in) {
            return new IndexDetonationData(in);
        }

        @Override
        public IndexDetonationData[] newArray(int size) {
            return new IndexDetonationData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order of the Parcel constructor above.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(course_cover);
        dest.writeInt(course_type);
        dest.writeString(sales_num);
        dest.writeString(comment_grade);
    }
}
