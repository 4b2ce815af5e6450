/*
 * One message item, with id, text, creation time and an unread flag, exposed through plain getters
 * and setters.
 */
package com.baijiayun.hdjy.module_public.bean;

/**
 * 一条消息
 */
public class MessageBean {
    private int id;
    /**
     * 创建时间，秒级时间戳的字符串
     */
    private String created_at;
    private String message_info;
    /**
     * 1 未读
     */
    private int is_new;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getMessage_info() {
        return message_info;
    }

    public void setMessage_info(String message_info) {
        this.message_info = message_info;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }
}
