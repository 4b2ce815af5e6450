package com.nj.baijiayun.module_clazz.bean.res;

import com.nj.baijiayun.module_clazz.bean.MyClazzBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import java.util.List;

/**
 * 我的班级列表
 */
public class MyClazzBeanRes extends BaseResult<List<MyClazzBean>> {

}
