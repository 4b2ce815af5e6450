/*
 * Holds one submitted feedback entry from the add response: its server id and the feedback text as
 * stored.
 */
package com.baijiayun.hdjy.module_user.bean;

/**
 * 提交的意见反馈（api/app/feedbackadd 的返回）
 */
public class FeedbackBean {

    private int id;
    private String feedback_info;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFeedback_info() {
        return feedback_info;
    }

    public void setFeedback_info(String feedback_info) {
        this.feedback_info = feedback_info;
    }
}
