/*
 * Plain data for one row of a topic list, bound by TopicItemAdapter. Which field opens the topic
 * depends on the list, so code that starts the detail screen must choose id or question_id to
 * match.
 */
package com.baijiayun.hdjy.module_community.bean;

/**
 * 话题列表的一行。话题列表里 id 是话题的 id；"我的收藏/我参与的"列表里 id 是那条记录的 id，
 * 话题的 id 在 question_id。
 * {"id":3,"question_id":3,"user_nickname":"小明","user_avatar":"url","content":"..","like_count":2,
 * "comment_count":1,"created_at":"1700000000","group_name":"语文学习"}
 */
public class TopicInfoBean {

    private int id;
    private int question_id;
    private String user_nickname;
    private String user_avatar;
    private String content;
    /**
     * An int, so a row with no count shows 0.
     */
    private int like_count;
    private int comment_count;
    private String created_at;
    /**
     * A null or empty value hides the group label in the row.
     */
    private String group_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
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

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    /**
     * 发布时间，秒级时间戳的字符串
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
