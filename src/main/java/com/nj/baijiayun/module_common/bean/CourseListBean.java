package com.nj.baijiayun.module_common.bean;

/**
 * 课程中心课程列表通用数据类型
 */
public interface CourseListBean {
}
