/*
 * Mutable holder for share content with four string fields (title, body text, url and image), each
 * behind a getter and setter with no validation, so any of them may be null.
 */
package com.baijiayun.basic.bean;

/**
 * 分享内容：标题、描述、链接、图片
 */
public class ShareInfo {

    private String title;
    private String content;
    private String url;
    private String img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
