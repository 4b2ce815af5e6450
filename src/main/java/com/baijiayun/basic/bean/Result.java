/*
 * Generic response envelope with an int status, a message string and a payload of type T, each
 * behind an unchecked getter and setter; Keep stops code shrinking from removing or renaming
 * members, so JSON fields still map by name.
 */
package com.baijiayun.basic.bean;

import android.support.annotation.Keep;

/**
 * 接口返回的统一外层结构：status 为 200 表示成功，msg 为提示信息，data 为数据
 */
@Keep
public class Result<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
