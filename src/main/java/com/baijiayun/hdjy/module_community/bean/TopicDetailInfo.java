/*
 * Holds the question_info part of a topic detail response. TopicDetailActivity reads it in
 * showContent and keeps it as mInfo, and later changes only like_count locally after a like
 * toggle. getId and getQuestion_id read the same field.
 */
package com.baijiayun.hdjy.module_community.bean;

/**
 * 话题详情的 question_info：
 * {"user_id":2,"user_nickname":"小明","user_avatar":"","question_id":2,"content":"话题内容","like_count":10,
 * "like_status":2,"comment_count":3,"created_at":"1700000000",
 * "group_info":{"group_id":1,"img":"","name":"公开组名称"},"collect_status":0}
 * like_status：1 已点赞，2 未点赞；collect_status：1 已收藏，0 未收藏
 */
public class TopicDetailInfo {

    private int user_id;
    private String user_nickname;
    private String user_avatar;
    private int question_id;
    private String content;
    /**
     * TopicDetailActivity changes this locally after a like toggle without refetching, and keeps
     * it at 0 or above.
     */
    private int like_count;
    private int like_status;
    private int comment_count;
    /**
     * Timestamp string; the detail screen shows an empty value as blank.
     */
    private String created_at;
    /**
     * Can be null; the detail screen then shows an empty group name.
     */
    private GroupInfoBean group_info;
    private int collect_status;

    /**
     * 话题的 id，JSON 里的 question_id
     */
    public int getId() {
        return question_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public GroupInfoBean getGroup_info() {
        return group_info;
    }

    public void setGroup_info(GroupInfoBean group_info) {
        this.group_info = group_info;
    }

    public int getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(int collect_status) {
        this.collect_status = collect_status;
    }
}
