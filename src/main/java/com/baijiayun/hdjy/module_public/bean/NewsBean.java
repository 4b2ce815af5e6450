/*
 * Pairs one article with its first page of comments so the detail page can take both as one
 * object.
 */
package com.baijiayun.hdjy.module_public.bean;

import java.util.List;

/**
 * 资讯详情页的数据：资讯内容和第一页评论（本地合并，不直接对应接口）
 */
public class NewsBean {
    /**
     * Either field may be null until the part that fills it has been set.
     */
    private NewsInfoBean newsInfo;
    private List<NewsCommentBean> comments;

    public NewsInfoBean getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(NewsInfoBean newsInfo) {
        this.newsInfo = newsInfo;
    }

    public List<NewsCommentBean> getComments() {
        return comments;
    }

    public void setComments(List<NewsCommentBean> comments) {
        this.comments = comments;
    }
}
