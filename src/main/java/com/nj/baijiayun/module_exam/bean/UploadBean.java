/*
 * Holds a single path string with a plain getter and setter.
 */
package com.nj.baijiayun.module_exam.bean;

/**
 * 图片上传结果：path 为上传后的图片地址
 */
public class UploadBean {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
