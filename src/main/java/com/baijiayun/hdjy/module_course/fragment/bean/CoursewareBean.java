package com.baijiayun.hdjy.module_course.fragment.bean;

/**
 * 课件列表（getCoursewareData 的 data），本模块没有读取其字段
 */
public class CoursewareBean {
}
