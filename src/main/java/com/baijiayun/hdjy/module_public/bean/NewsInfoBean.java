/*
 * Holds the detail of one article: id, title, update time and the address of its body page.
 */
package com.baijiayun.hdjy.module_public.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 资讯详情
 */
public class NewsInfoBean {
    private int id;
    private String information_title;
    /**
     * 更新时间，秒级时间戳的字符串
     */
    private String updated_at;
    /**
     * 资讯正文的页面地址
     */
    @SerializedName("app_detail_url")
    private String appDetailUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInformation_title() {
        return information_title;
    }

    public void setInformation_title(String information_title) {
        this.information_title = information_title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getAppDetailUrl() {
        return appDetailUrl;
    }

    public void setAppDetailUrl(String appDetailUrl) {
        this.appDetailUrl = appDetailUrl;
    }
}
