/*
 * Fixes the result wrapper's payload to a list of work score beans.
 */
package com.nj.baijiayun.module_clazz.bean.res;

import com.nj.baijiayun.module_clazz.bean.WorkScoreBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import java.util.List;

public class WorkScoreRes extends BaseResult<List<WorkScoreBean>> {
}
