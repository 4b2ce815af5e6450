/*
 * Holds one learning entry with id, title, cover, teacher name and a chapter count, all stored as
 * strings, and supports Parcel transfer. writeToParcel writes the five strings in order, and the
 * Parcel constructor reads them back in that order. MyLearBean uses the CREATOR here to rebuild
 * each element of its list.
 */
package com.baijiayun.hdjy.module_main.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyLearData implements Parcelable {
    /**
     * Kept as a string, unlike the int ids of the other course beans, so id values are not parsed
     * or range-checked here.
     */
    private String id;
    private String title;
    private String course_cover;
    private String teacher_name;
    private String for_chapter_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getFor_chapter_count() {
        return for_chapter_count;
    }

    public void setFor_chapter_count(String for_chapter_count) {
        this.for_chapter_count = for_chapter_count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(course_cover);
        dest.writeString(teacher_name);
        dest.writeString(for_chapter_count);
    }

    public MyLearData() {
    }

    /**
     * All five reads are strings, so only the order keeps the fields apart. Swapping title and
     * course_cover on one side would exchange their values with no error.
     */
    protected MyLearData(Parcel in) {
        id = in.readString();
        title = in.readString();
        course_cover = in.readString();
        teacher_name = in.readString();
        for_chapter_count = in.readString();
    }

    public static final Creator<MyLearData> CREATOR = new Creator<MyLearData>() {
        @Override
        public MyLearData createFromParcel(Parcel in) {
            return new MyLearData(in);
        }

        @Override
        public MyLearData[] newArray(int size) {
            return new MyLearData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
