/*
 * Top of the per-category course response: a list of CourseItemListBean year groups, each holding
 * that year's CourseItemListData entries.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import java.util.List;

/**
 * 分类下的课程，按年份分组：{list:[{year, courseList}]}
 */
public class CourseItemList {

    private List<CourseItemListBean> list;

    public List<CourseItemListBean> getList() {
        return list;
    }

    public void setList(List<CourseItemListBean> list) {
        this.list = list;
    }
}
