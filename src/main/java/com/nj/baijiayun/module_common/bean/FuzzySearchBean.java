/*
 * Response holder for search suggestions: a list of entries that each carry one title string.
 */
package com.nj.baijiayun.module_common.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 搜索联想词：{"status":200,"msg":"","data":[{"title":"..."}]}
 */
@Keep
public class FuzzySearchBean {

    /**
     * Stays null when the response has no data array, so callers must null-check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Keep
    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
