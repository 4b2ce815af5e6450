package com.nj.baijiayun.module_common.http.bean;

import android.support.annotation.Keep;

import com.nj.baijiayun.module_common.bean.BaseResult;

/**
 * 接口返回的外层结构，同 BaseResult：status、msg、data
 */
@Keep
public class Result<T> extends BaseResult<T> {
}
