package com.baijiayun.hdjy.module_course.fragment.bean;

/**
 * 课程分类（api/app/courseClassify 的 data），本模块没有读取其字段
 */
public class CourseSelectClassBean {
}
