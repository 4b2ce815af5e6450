/*
 * Groups one order's detail data, its group data and its list of OrderCourseBean entries into one
 * object with plain accessors; unlike OrderData and OrderCourseBean it is not Parcelable.
 */
package com.baijiayun.hdjy.module_order.bean;

import java.util.List;

public class OrderInfoBean {

    private OrderInfoData info;
    private OrderGroupInfo group;
    private List<OrderCourseBean> course_list;

    public OrderInfoData getInfo() {
        return info;
    }

    public void setInfo(OrderInfoData info) {
        this.info = info;
    }

    public OrderGroupInfo getGroup() {
        return group;
    }

    public void setGroup(OrderGroupInfo group) {
        this.group = group;
    }

    public List<OrderCourseBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<OrderCourseBean> course_list) {
        this.course_list = course_list;
    }
}
