/*
 * Fixes the result wrapper's payload to one uploaded image bean.
 */
package com.nj.baijiayun.module_clazz.bean.res;

import com.nj.baijiayun.module_clazz.bean.BaseImageBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

public class ImageUploadRes extends BaseResult<BaseImageBean> {

}
