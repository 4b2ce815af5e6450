package com.nj.baijiayun.module_common.http.bean;

import android.support.annotation.Keep;

/**
 * 接口返回的外层结构，同 BaseResult：status、msg、data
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
