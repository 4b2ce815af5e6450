/*
 * Holds one teacher entry from a course's teacher list, decoded from JSON by Gson. It is exposed
 * to shared views through ITheacherInfo and passed between Android components through Parcel.
 * writeToParcel and the protected Parcel constructor move teacherId, teacherName, avatar and type
 * in the same order. CREATOR rebuilds instances, including when SystemCourseInfoBean reads its
 * teacher list.
 */
package com.baijiayun.hdjy.module_course.activity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.nj.baijiayun.module_common.bean.ITheacherInfo;

/**
 * 系统课信息 老师
 */
public class TeachersBean implements Parcelable, ITheacherInfo {
    @SerializedName("teacher_id")
    private int teacherId;
    @SerializedName("teacher_name")
    private String teacherName;
    private String avatar;
    private int type;
    /**
     * Declared as Object, so Gson decodes whatever JSON value arrives into its generic form: a
     * map, list, string, number, boolean or null.
     */
    @SerializedName("teacher_info")
    private Object teacherInfo;
    
    public int getTeacherId() {
        return teacherId;
    }
    
    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
    
    public String getTeacherName() {
        return teacherName;
    }
    
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    
    @Override
    public String getTeacher_name() {
        return teacherName;
    }
    
    @Override
    public String getAvatar() {
        return avatar;
    }
    
    @Override
    public String getTeacher_id() {
        return String.valueOf(teacherId);
    }
    
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    
    public Object getTeacherInfo() {
        return teacherInfo;
    }
    
    public void setTeacherInfo(Object teacherInfo) {
        this.teacherInfo = teacherInfo;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the default
     * constructor that Gson uses.
     */
    public TeachersBean() {
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.teacherId);
        dest.writeString(this.teacherName);
        dest.writeString(this.avatar);
        dest.writeInt(this.type);
    }
    
    protected TeachersBean(Parcel in) {
        this.teacherId = in.readInt();
        this.teacherName = in.readString();
        this.avatar = in.readString();
        this.type = in.readInt();
    }
    
    /**
     * Must stay public, static and named CREATOR, because Parcel.createTypedArrayList in
     * SystemCourseInfoBean and Android's unparcelling both go through it.
     */
    public static final Parcelable.Creator<TeachersBean> CREATOR = new Parcelable.Creator<TeachersBean>() {
        @Override
        public TeachersBean createFromParcel(Parcel source) {
            return new TeachersBean(source);
        }
        
        @Override
        public TeachersBean[] newArray(int size) {
            return new TeachersBean[size];
        }
    };
}
