/*
 * Holds the option lists a course filter chooses from: the classify entries, the sort choices and
 * a list of filter groups, where each group is its own list of items. It only stores and returns
 * the lists it is given.
 */
package com.baijiayun.hdjy.module_main.bean;

import com.nj.baijiayun.module_common.bean.CourseFilterItem;

import java.util.List;

/**
 * 筛选数据
 */
public class CourseFilterSource {
    private List<CourseClassifyData> classify;
    private List<CourseFilterItem> sort;
    private List<List<CourseFilterItem>> filter;

    public List<CourseClassifyData> getClassify() {
        return classify;
    }

    public void setClassify(List<CourseClassifyData> classify) {
        this.classify = classify;
    }

    public List<CourseFilterItem> getSort() {
        return sort;
    }

    public void setSort(List<CourseFilterItem> sort) {
        this.sort = sort;
    }

    public List<List<CourseFilterItem>> getFilter() {
        return filter;
    }

    public void setFilter(List<List<CourseFilterItem>> filter) {
        this.filter = filter;
    }


}
