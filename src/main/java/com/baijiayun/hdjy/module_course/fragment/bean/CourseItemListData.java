/*
 * One course in a year group. start_play_date is a String rather than a number, so it can be given
 * straight to DateUtils.timesTwo, which returns an empty string for null, empty or non-numeric
 * input instead of throwing.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

/**
 * 课程表里的一门课；start_play_date 为秒级时间戳
 */
public class CourseItemListData {

    private int id;
    private String title;
    private String course_cover;
    private String start_play_date;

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

    public String getStart_play_date() {
        return start_play_date;
    }

    public void setStart_play_date(String start_play_date) {
        this.start_play_date = start_play_date;
    }
}
