/*
 * One course category. id is a String and title is the label to show; neither is validated, so
 * either may be null.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

/**
 * 一个课程分类
 */
public class CourseSelectClassData {

    private String id;
    private String title;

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
}
