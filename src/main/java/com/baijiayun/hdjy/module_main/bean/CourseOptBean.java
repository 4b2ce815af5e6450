/*
 * Holds three lists of filter options: sort order, course type and fee type. Every option pairs a
 * display name with an int code, and the three inner classes differ only in the name of that code
 * field. A list missing from the response stays null.
 */
package com.baijiayun.hdjy.module_main.bean;

import java.util.List;

/**
 * 课程筛选条件：排序、课程类型、费用
 */
public class CourseOptBean {

    private List<OrderByListBean> orderByList;
    private List<CourseTypeListBean> courseTypeList;
    private List<FreeTypeListBean> freeTypeList;

    public List<OrderByListBean> getOrderByList() {
        return orderByList;
    }

    public void setOrderByList(List<OrderByListBean> orderByList) {
        this.orderByList = orderByList;
    }

    public List<CourseTypeListBean> getCourseTypeList() {
        return courseTypeList;
    }

    public void setCourseTypeList(List<CourseTypeListBean> courseTypeList) {
        this.courseTypeList = courseTypeList;
    }

    public List<FreeTypeListBean> getFreeTypeList() {
        return freeTypeList;
    }

    public void setFreeTypeList(List<FreeTypeListBean> freeTypeList) {
        this.freeTypeList = freeTypeList;
    }

    /**
     * Sort option: order_by is the int code paired with the label name, and it reads as 0 when
     * absent.
     */
    public static class OrderByListBean {
        private String name;
        private int order_by;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrder_by() {
            return order_by;
        }

        public void setOrder_by(int order_by) {
            this.order_by = order_by;
        }
    }

    /**
     * Course type option: course_type carries the code and reads as 0 when absent.
     */
    public static class CourseTypeListBean {
        private String name;
        private int course_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }
    }

    /**
     * Fee option: free_type carries the code and reads as 0 when absent, so a real code of 0 looks
     * the same as a missing one.
     */
    public static class FreeTypeListBean {
        private String name;
        private int free_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFree_type() {
            return free_type;
        }

        public void setFree_type(int free_type) {
            this.free_type = free_type;
        }
    }
}
