/*
 * Binds Result to NewClazzConfig, giving the new-class config request a concrete response type.
 */
package com.baijiayun.hdjy.module_course.fragment.bean.res;

import com.baijiayun.hdjy.module_course.fragment.bean.NewClazzConfig;
import com.nj.baijiayun.module_common.http.bean.Result;

public class NewClazzConfigRes extends Result<NewClazzConfig> {
}
