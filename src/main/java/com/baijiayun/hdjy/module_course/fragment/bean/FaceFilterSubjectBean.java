/*
 * Subject filter response read without a wrapper and nested two levels deep. data is an object
 * rather than a list, and its list field holds the subjects, so callers must null-check both
 * getData() and getList().
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

import java.util.List;

/**
 * 科目筛选（接口直接返回）：{data:{list:[{id, detail_name}]}}
 */
public class FaceFilterSubjectBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One subject option: an int id plus its detail_name label.
         */
        public static class ListBean {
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
}
