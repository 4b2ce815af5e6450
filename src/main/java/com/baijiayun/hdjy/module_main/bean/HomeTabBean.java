/*
 * Here data is a single object rather than a list. It holds a status flag, no_data, and the entry
 * list, so callers read getData() first, check no_data, then read getList().
 */
package com.baijiayun.hdjy.module_main.bean;

import java.util.List;

/**
 * 科目列表：{data:{no_data, list:[{id, detail_name}]}}，no_data 为 2 表示没有选年级
 */
public class HomeTabBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Reads as 0 when the key is absent, so a missing flag never reads as 2.
         */
        private int no_data;
        /**
         * Null if the key is absent, so check it before iterating.
         */
        private List<ListBean> list;

        public int getNo_data() {
            return no_data;
        }

        public void setNo_data(int no_data) {
            this.no_data = no_data;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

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
