/*
 * Two-level list. Each outer DataBean is a group with its own id and name plus an inner list of
 * ListBean entries, each with detail_id and detail_name. Callers pick an outer group and then read
 * its list; either list may be null when its key is absent.
 */
package com.baijiayun.hdjy.module_main.bean;

import java.util.List;

/**
 * 学段及其年级：{data:[{id, map_name, list:[{detail_id, detail_name}]}]}
 */
public class HomeGradeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String map_name;
        /**
         * Inner entries use detail_id, not id, so code that reads both levels must not mix the two
         * keys.
         */
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMap_name() {
            return map_name;
        }

        public void setMap_name(String map_name) {
            this.map_name = map_name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Leaf level with no further list below it.
         */
        public static class ListBean {
            private int detail_id;
            private String detail_name;

            public int getDetail_id() {
                return detail_id;
            }

            public void setDetail_id(int detail_id) {
                this.detail_id = detail_id;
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
