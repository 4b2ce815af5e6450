/*
 * Plain holder for one comment's fields. Nothing is parsed here: created_at and grade stay strings
 * exactly as received, so any conversion to a date or number must be done by whoever reads them.
 * Every getter returns null when the response omitted that field.
 */
package com.nj.baijiayun.module_common.comment.bean;

import android.support.annotation.Keep;

/**
 * 一条评论。created_at 为秒级时间戳字符串，grade 为评分（如 "4.5"）
 */
@Keep
public class CommentsBean {

    private String user_nickname;
    private String avatar;
    private String content;
    private String created_at;
    private String grade;

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }
}
