/*
 * Holds one row of grade and keyword settings data: course and grade ids, a title and its id, a
 * view type that marks parent rows, and a checked flag. The fields are package-private, so code in
 * this package can set them directly and bypass the setters.
 */
package com.baijiayun.hdjy.module_main.bean;

/**
 * 设置关键词数据结构
 */
public class GradeBean {


    String courseType;
    String courseId;
    int view_type;
    String tittle;
    String grade_name;
    String grade_id;
    String tittle_id;
    boolean isChecked;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }



    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }


    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getViee_type() {
        return view_type;
    }

    /**
     * Only a view_type of 1 counts as a parent row. getViee_type and setViee_type read and write
     * this same field.
     */
    public boolean isParent() {
        return 1 == view_type;
    }

    public void setViee_type(int view_type) {
        this.view_type = view_type;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getTittle_id() {
        return tittle_id;
    }

    public void setTittle_id(String tittle_id) {
        this.tittle_id = tittle_id;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }
}
