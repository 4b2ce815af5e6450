/*
 * Immutable filter option that pairs the text shown to the user with the id sent back when that
 * option is chosen.
 */
package com.nj.baijiayun.module_common.bean;

/**
 * 课程筛选项（排序、类型、老师、费用）：显示名与 id
 */
public class CourseFilterItem implements FilterItem {

    private String name;
    private int id;

    public CourseFilterItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getId() {
        return id;
    }
}
