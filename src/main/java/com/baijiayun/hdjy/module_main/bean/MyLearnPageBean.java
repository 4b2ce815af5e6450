/*
 * Groups a list of LiveItemBean entries with a list of MyLearnItemBean entries; both are stored
 * and returned by reference and stay null until their setters run.
 */
package com.baijiayun.hdjy.module_main.bean;

import java.util.List;

public class MyLearnPageBean {

    private List<LiveItemBean> liveCourse;
    private List<MyLearnItemBean> myLearnList;

    public void setLiveCourse(List<LiveItemBean> liveCourse) {
        this.liveCourse = liveCourse;
    }

    public List<LiveItemBean> getLiveCourse() {
        return liveCourse;
    }

    public void setMyLearnList(List<MyLearnItemBean> myLearnList) {
        this.myLearnList = myLearnList;
    }

    public List<MyLearnItemBean> getMyLearnList() {
        return myLearnList;
    }

}
