/*
 * Wraps the question_info object of a topic detail response in a single field. Unlike the group
 * beans it is not Parcelable.
 */
package com.baijiayun.hdjy.module_community.bean;

public class TopicDetailBean {

    /**
     * question_info : {"user_id":2,"user_avatar":"","question_id":2,"content":"話題內容","like_count":10,"like_status":2,"comment_id":"","group_info":{"group_id":1,"img":"/uploads/files/group/23423432432232.jpg","name":"公开组名称"},"collect_status":0}
     */

    private TopicDetailInfo question_info;

    public TopicDetailInfo getQuestion_info() {
        return question_info;
    }

    public void setQuestion_info(TopicDetailInfo question_info) {
        this.question_info = question_info;
    }

}
