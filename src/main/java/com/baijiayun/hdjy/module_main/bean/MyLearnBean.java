/*
 * Plain holder for one row of a learning list, combining a view type, course number, name, time,
 * type, description, date, chapter counts and a list of teachers. It has no Parcel support and no
 * logic, and apart from the nested TeacherBean every field has a getter and a setter. The fields
 * have package access, so classes in this package can read them without the accessors.
 */
package com.baijiayun.hdjy.module_main.bean;

import java.util.List;

public class MyLearnBean  {

    int viewType;//区分部分列表布局
    String mycourseNum;//我的课程编号
    String CourseName;//课程名称
    String courseTime;//开课时间
    String courseType;//课程类型
    String todayCourseNum;//今日上课节数
    String tittle;
    /**
     * Kept as an int alongside chapter_count, and both default to 0 when unset.
     */
    int  for_chapter_count;
    int chapter_count;

    public String getCourseDescrition() {
        return courseDescrition;
    }

    public void setCourseDescrition(String courseDescrition) {
        this.courseDescrition = courseDescrition;
    }

    String courseDescrition;
    /**
     * A long, separate from the string courseTime field, and this class does not convert between
     * the two.
     */
    long date;//开课时间

    String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getFor_chapter_count() {
        return for_chapter_count;
    }

    public void setFor_chapter_count(int for_chapter_count) {
        this.for_chapter_count = for_chapter_count;
    }

    public int getChapter_count() {
        return chapter_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    List<TeacherBean> teacherBeanList;

    public List<TeacherBean> getTeacherBeanList() {
        return teacherBeanList;
    }

    public void setTeacherBeanList(List<TeacherBean> teacherBeanList) {
        this.teacherBeanList = teacherBeanList;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getTodayCourseNum() {
        return todayCourseNum;
    }

    public void setTodayCourseNum(String todayCourseNum) {
        this.todayCourseNum = todayCourseNum;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
    }

    public String getCourseName() {
        return CourseName;
    }

    /**
     * Assigns the capitalised CourseName field. The parameter name differs only in case, so no
     * this qualifier is needed.
     */
    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getMycourseNum() {
        return mycourseNum;
    }

    public void setMycourseNum(String mycourseNum) {
        this.mycourseNum = mycourseNum;
    }

    /**
     * Non-static inner class, so each TeacherBean instance needs an enclosing MyLearnBean and is
     * created as outer.new TeacherBean().
     */
    public class  TeacherBean{
        String avatarUrl;
        String teacherName;


        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }
}
