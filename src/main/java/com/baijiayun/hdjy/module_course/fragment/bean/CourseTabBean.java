/*
 * Grade list response read without a wrapper: data is a list of DataBean, each pairing an int id
 * with its display name.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import java.util.List;

/**
 * 年级列表（接口直接返回）：{data:[{id, detail_name}]}
 */
public class CourseTabBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same id/detail_name shape as FaceFilterSubjectBean.DataBean.ListBean, but the two are
     * separate types and cannot be swapped.
     */
    public static class DataBean {
        private int id;
        private String detail_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDetail_name() {
            return detail_name;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }
    }
}
