/*
 * Holds two independent lists that are not linked by index. Either is null when its key is absent,
 * so check each before use.
 */
package com.baijiayun.hdjy.module_main.bean;

import java.util.List;

/**
 * 某天的直播课列表，以及当月有课的日期（"yyyy-MM-dd"）
 */
public class LiveCourseBean {

    private List<LiveItemBean> list;
    private List<String> timeList;

    public List<LiveItemBean> getList() {
        return list;
    }

    public void setList(List<LiveItemBean> list) {
        this.list = list;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }
}
