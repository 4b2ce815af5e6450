/*
 * Plain data for one topic comment. TopicCommentAdapter adds the reply format to the content when
 * reply_nickname is not empty, and TopicDetailActivity keeps a tapped bean as the reply target for
 * submitComment.
 */
package com.baijiayun.hdjy.module_community.bean;

/**
 * 话题的一条评论；回复别的评论时 reply_nickname 是被回复人的昵称
 * {"id":7,"user_nickname":"小红","user_avatar":"url","content":"..","created_at":"1700000000","reply_nickname":""}
 */
public class TopicCommentBean {

    private int id;
    private String user_nickname;
    private String user_avatar;
    private String content;
    /**
     * Timestamp as a string; the adapter formats it only when it is not empty.
     */
    private String created_at;
    /**
     * Null and empty are treated alike: no reply prefix is shown.
     */
    private String reply_nickname;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getReply_nickname() {
        return reply_nickname;
    }

    public void setReply_nickname(String reply_nickname) {
        this.reply_nickname = reply_nickname;
    }
}
