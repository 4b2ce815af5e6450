/*
 * Wraps a list of id and label pairs under a single data key. The list stays null if the response
 * has no data key, so check it before iterating.
 */
package com.baijiayun.hdjy.module_main.bean;

import java.util.List;

/**
 * 年级(学段)列表：{data:[{id, detail_name}]}
 */
public class AllTabBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * id reads as 0 when its key is absent.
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
