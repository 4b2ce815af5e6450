/*
 * Groups one filter section's heading with its options; the wildcard list accepts any FilterItem
 * subtype, such as CourseFilterItem, without copying.
 */
package com.nj.baijiayun.module_common.bean;

import java.util.List;

/**
 * 一组筛选项：标题（如 "按类型"）与其中的选项
 */
public class FilterBean {

    private String title;
    private List<? extends FilterItem> list;

    public FilterBean(String title, List<? extends FilterItem> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<? extends FilterItem> getList() {
        return list;
    }
}
