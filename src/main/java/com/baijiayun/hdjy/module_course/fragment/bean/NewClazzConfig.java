package com.baijiayun.hdjy.module_course.fragment.bean;

/**
 * 全站新版班级的起始课程 id（api/app/exam/newExamClassId 的 data）：
 * 课程 id 不小于它的课程用新版作业
 */
public class NewClazzConfig {

    private int courseId;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
}
