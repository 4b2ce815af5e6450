/*
 * Holds one teacher's detail. The name, avatar and intro come from the detail response, while the
 * course list and total count are filled in separately.
 */
package com.baijiayun.hdjy.module_teacher.bean;

import java.util.List;

/**
 * 讲师详情 {"name":"王老师","avatar":"url","teacher_info":"简介"}；
 * teacherCourses 和 totalCount 由讲师课程接口的第一页填入，不在详情的 JSON 里
 */
public class TeacherDetailBean {

    private String name;
    private String avatar;
    private String teacher_info;
    /**
     * Only the first page of courses, so its size can be smaller than totalCount.
     */
    private List<TeacherCourseBean> teacherCourses;
    /**
     * The total across all pages; callers can compare it with the list size to tell whether more
     * pages exist.
     */
    private int totalCount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public List<TeacherCourseBean> getTeacherCourses() {
        return teacherCourses;
    }

    public void setTeacherCourses(List<TeacherCourseBean> teacherCourses) {
        this.teacherCourses = teacherCourses;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
