package com.nj.baijiayun.module_common.bean;

import android.support.annotation.Keep;

import com.baijiayun.basic.bean.Result;

/**
 * 接口返回的统一外层结构：status 为 200 表示成功，msg 为提示信息，data 为数据（字段在 basic 的 Result）
 */
@Keep
public class BaseResult<T> extends Result<T> {

    public BaseResult() {
    }
}
