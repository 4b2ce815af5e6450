/*
 * Fixes the result wrapper's payload to one homework detail bean.
 */
package com.nj.baijiayun.module_clazz.bean.res;

import com.nj.baijiayun.module_clazz.bean.HomeWorkInfoBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

public class HomeWorkInfoRes extends BaseResult<HomeWorkInfoBean> {

}
