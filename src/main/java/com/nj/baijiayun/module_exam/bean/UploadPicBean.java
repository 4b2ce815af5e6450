/*
 * Pairs a local path with a url string for one picture; both start null and are set through plain
 * setters without checks.
 */
package com.nj.baijiayun.module_exam.bean;

/**
 * 问答题图片（本地）：path 为本地路径（"tail" 表示添加按钮），url 为上传后的地址
 */
public class UploadPicBean {

    private String path;
    private String url;

    public UploadPicBean() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
