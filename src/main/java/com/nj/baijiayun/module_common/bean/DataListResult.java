package com.nj.baijiayun.module_common.bean;

import android.support.annotation.Keep;

/**
 * 列表返回，结构同 ListResult：data 直接是数组
 */
@Keep
public class DataListResult<T> extends ListResult<T> {
}
