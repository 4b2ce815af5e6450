/*
 * One comment on an article: author, text, time, counts and the current user's vote state.
 */
package com.baijiayun.hdjy.module_public.bean;

/**
 * 资讯的一条评论
 */
public class NewsCommentBean {
    private int id;
    private String avatar;
    private String user_nickname;
    private String content;
    /**
     * 评论时间，秒级时间戳
     */
    private long created_at;
    /**
     * 点赞数 / 反对数
     */
    private int support;
    private int oppose;
    /**
     * 当前用户是否点赞 / 反对，1 是
     */
    private int like_status;
    private int oppose_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public int getSupport() {
        return support;
    }

    public void setSupport(int support) {
        this.support = support;
    }

    public int getOppose() {
        return oppose;
    }

    public void setOppose(int oppose) {
        this.oppose = oppose;
    }

    public int getLike_status() {
        return like_status;
    }

    public void setLike_status(int like_status) {
        this.like_status = like_status;
    }

    public int getOppose_status() {
        return oppose_status;
    }

    public void setOppose_status(int oppose_status) {
        this.oppose_status = oppose_status;
    }
}
