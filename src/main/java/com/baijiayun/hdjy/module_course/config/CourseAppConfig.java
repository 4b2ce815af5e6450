/*
 * Two string key constants; COURSEINFO_ID's key text is course_id.
 */
package com.baijiayun.hdjy.module_course.config;

public interface CourseAppConfig {
    //课程item类型
    String COURSEITEMTYPE = "courseitemtype";
    //课程ID
    String COURSEINFO_ID = "course_id";
}
