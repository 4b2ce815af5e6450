/*
 * Bundles the teacher classify list with the area list so both filter sources reach the list view
 * in one object through onFilterSuccess. Both fields stay null until their setters are called.
 */
package com.baijiayun.hdjy.module_teacher.bean;

import java.util.List;

public class TeacherFilterBean {
    private List<TeacherClassifyBean> classifyList;
    private List<AreaBean> filterList;

    public void setClassifyList(List<TeacherClassifyBean> classifyList) {
        this.classifyList = classifyList;
    }

    public List<TeacherClassifyBean> getClassifyList() {
        return classifyList;
    }

    public void setFilterList(List<AreaBean> filterList) {
        this.filterList = filterList;
    }

    public List<AreaBean> getFilterList() {
        return filterList;
    }
}
