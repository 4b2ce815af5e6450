/*
 * Types the homework-list response as BaseResult of HomeWorkData. The items sit two levels down:
 * HomeWorkData holds a HomeWorkPage, which holds the list.
 */
package com.nj.baijiayun.module_clazz.bean.res;

import com.nj.baijiayun.module_clazz.bean.WorkListItemBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import java.util.List;

/**
 * 作业列表：data.homework 为分页对象，列表在 data.homework.data
 */
public class HomeWorkListRes extends BaseResult<HomeWorkListRes.HomeWorkData> {

    public static class HomeWorkData {
        /**
         * Null until parsed or set; reaching the items means checking this level before its list.
         */
        private HomeWorkPage homework;

        public HomeWorkPage getHomework() {
            return homework;
        }

        public void setHomework(HomeWorkPage homework) {
            this.homework = homework;
        }
    }

    public static class HomeWorkPage {
        /**
         * Only the item list of the page object is modeled here.
         */
        private List<WorkListItemBean> data;

        public List<WorkListItemBean> getData() {
            return data;
        }

        public void setData(List<WorkListItemBean> data) {
            this.data = data;
        }
    }
}
