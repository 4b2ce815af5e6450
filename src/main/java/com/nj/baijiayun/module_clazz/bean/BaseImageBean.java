/*
 * Holds one homework image before and after upload. The device path exists only locally; the
 * server path is set once the upload returns it.
 */
package com.nj.baijiayun.module_clazz.bean;

/**
 * 作业图片：上传接口返回 path（服务器上的地址）；localPath 为本机选图路径，只在本地使用，不参与序列化
 */
public class BaseImageBean {

    private String path;
    private transient String localPath;

    public BaseImageBean() {
    }

    /**
     * 未上传时为 null
     */
    public String getRemotePath() {
        return path;
    }

    public void setRemotePath(String path) {
        this.path = path;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Returns this so it can be chained right after construction, as in new
     * BaseImageBean().setLocalPath(p).
     */
    public BaseImageBean setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }
}
