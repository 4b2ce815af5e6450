/*
 * Holds endpoint paths as compile-time constants so they can be used inside Retrofit annotations.
 * The paths have no leading slash, so they resolve relative to the HTTP client's base URL.
 */
package com.baijiayun.hdjy.module_teacher.config;

public interface TeacherHttpUrlConfig {
    //老师分类接口
    String TEACHER_CLASSIFY = "api/app/teacherClassify";
    //老师的列表
    String TEACHER_LIST = "api/app/teacher";
    //老师课程
    String TEACHER_COURSE = "api/app/teacher/course";
    //老师的详情
    String TEACHER_DETAIL = "api/app/teacherinfo";
    //老师的所在位置
    String TEACHER_PROVINCE = "api/app/teacher/province";
}
