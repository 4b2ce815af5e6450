/*
 * One row of the article list: a string id, picture, title, summary, click and comment counts, and
 * an update time.
 */
package com.baijiayun.hdjy.module_public.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯列表的一项
 */
public class NewsListItemBean {
    /**
     * 字符串形式，详情页按字符串读取 news_id
     */
    private String id;
    private String picture;
    private String information_title;
    /**
     * "abstract" is a Java keyword and cannot name a field, so the JSON key is mapped here and
     * exposed as getAbstract and setAbstract.
     */
    @SerializedName("abstract")
    private String summary;
    /**
     * Both counts default to 0 when absent.
     */
    private int click_rate;
    private int comment_count;
    /**
     * 更新时间，秒级时间戳的字符串
     */
    private String updated_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getInformation_title() {
        return information_title;
    }

    public void setInformation_title(String information_title) {
        this.information_title = information_title;
    }

    public String getAbstract() {
        return summary;
    }

    public void setAbstract(String summary) {
        this.summary = summary;
    }

    public int getClick_rate() {
        return click_rate;
    }

    public void setClick_rate(int click_rate) {
        this.click_rate = click_rate;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
