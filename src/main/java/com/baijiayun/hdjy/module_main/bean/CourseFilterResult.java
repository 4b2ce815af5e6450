/*
 * Holds a course filter selection, made of a classify id, a sort id and a list of filter slot
 * values, and turns it into form fields for a course list request. defaultResult builds the
 * unselected state, and getParamsMap reads the first three slots.
 */
package com.baijiayun.hdjy.module_main.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseFilterResult {
    public static final int ALL_DEFAULT_VALUE = 0;
    private int classifyId;
    private int sortId;
    private List<Integer> filter;

    public CourseFilterResult() {
    }

    public CourseFilterResult(int classifyId, int sortId, List<Integer> filter) {
        this.classifyId = classifyId;
        this.sortId = sortId;
        this.filter = filter;
    }

    /**
     * Fills filterCount slots with 0 and marks the classify as unset with -1. For example,
     * defaultResult(3) gives classify -1, sort 0 and filter [0, 0, 0].
     */
    public static CourseFilterResult defaultResult(int filterCount) {
        List<Integer> filter = new ArrayList<>();
        for (int i = 0; i < filterCount; i++) {
            filter.add(ALL_DEFAULT_VALUE);
        }
        // -1: no classify selected
        return new CourseFilterResult(-1, 0, filter);
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getSortId() {
        return sortId;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }

    public List<Integer> getFilter() {
        return filter;
    }

    public void setFilter(List<Integer> filter) {
        this.filter = filter;
    }

    /**
     * classify_id, course_type and teacher_id are dropped at their unset values, while order_by
     * and free_type are always sent, so the default yields only order_by=0 and free_type=0. Fewer
     * than three slots throws IndexOutOfBoundsException, and a null list or null slot throws
     * NullPointerException.
     */
    public Map<String, String> getParamsMap() {
        Map<String, String> map = new HashMap<>();
        if (classifyId != -1) map.put("classify_id", String.valueOf(classifyId));
        map.put("order_by", String.valueOf(sortId));
        if (filter.get(0) != 0) map.put("course_type", String.valueOf(filter.get(0)));
        if (filter.get(1) != 0) map.put("teacher_id", String.valueOf(filter.get(1)));
        map.put("free_type", String.valueOf(filter.get(2)));
        return map;
    }
}
