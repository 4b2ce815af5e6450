/*
 * One year group inside CourseItemList. The year is kept as a String label and courseList holds
 * the courses under it; both are null until set.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import java.util.List;

/**
 * 一年的课程
 */
public class CourseItemListBean {

    private String year;
    private List<CourseItemListData> courseList;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<CourseItemListData> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<CourseItemListData> courseList) {
        this.courseList = courseList;
    }
}
