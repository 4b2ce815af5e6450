/*
 * A teacher record used both in list rows and inside courses. It implements ITheacherInfo and is
 * Parcelable, writing and reading its four string fields in the same fixed order.
 */
package com.baijiayun.hdjy.module_teacher.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.nj.baijiayun.module_common.bean.ITheacherInfo;

/**
 * 讲师：列表的一行，也是课程里的讲师
 * {"teacher_id":"1","teacher_name":"王老师","avatar":"url","teacher_info":"简介"}
 */
public class TeacherInfoBean implements ITheacherInfo, Parcelable {

    /**
     * A string id, as in the example "1", so comparisons must use equals rather than ==.
     */
    private String teacher_id;
    private String teacher_name;
    private String avatar;
    private String teacher_info;

    /**
     * The public no-arg constructor allows creation without a parcel.
     */
    public TeacherInfoBean() {
    }

    @Override
    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    /**
     * 列表显示的名字，即 teacher_name
     */
    public String getName() {
        return teacher_name;
    }

    @Override
    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(String teacher_info) {
        this.teacher_info = teacher_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, name, avatar, info; the Parcel constructor must read in exactly this
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(teacher_id);
        dest.writeString(teacher_name);
        dest.writeString(avatar);
        dest.writeString(teacher_info);
    }

    /**
     * Mirrors writeToParcel. Swapping two reads would silently assign values to the wrong fields,
     * because all four are strings.
     */
    protected TeacherInfoBean(Parcel in) {
        teacher_id = in.readString();
        teacher_name = in.readString();
        avatar = in.readString();
        teacher_info = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<TeacherInfoBean> CREATOR = new Creator<TeacherInfoBean>() {
        @Override
        public TeacherInfoBean createFromParcel(Parcel source) {
            return new TeacherInfoBean(source);
        }

        @Override
        public TeacherInfoBean[] newArray(int size) {
            return new TeacherInfoBean[size];
        }
    };
}
