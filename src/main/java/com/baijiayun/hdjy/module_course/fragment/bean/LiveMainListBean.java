package com.baijiayun.hdjy.module_course.fragment.bean;

/**
 * 课表回调（LiveMainCall）传递的数据，本模块没有读取其字段
 */
public class LiveMainListBean {
}
