/*
 * Shared extra keys for passing course data between screens, plus one integer code.
 */
package com.baijiayun.hdjy.module_main.config;

public interface CourseAppConfig {

    //判断课程跳转页面类型
    String COURSEITEMTYPE = "courseitemtype";
    //传过去的课程id
    String COURSEINFO_ID = "course_id";

    int REGISTER = 2;



}
