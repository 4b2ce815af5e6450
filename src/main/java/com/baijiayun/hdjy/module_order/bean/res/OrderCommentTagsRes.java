/*
 * Typed result whose payload is a list of tag beans, reusing BaseResult's envelope.
 */
package com.baijiayun.hdjy.module_order.bean.res;

import com.baijiayun.hdjy.module_order.bean.TagBean;
import com.nj.baijiayun.module_common.bean.BaseResult;

import java.util.List;

public class OrderCommentTagsRes extends BaseResult<List<TagBean>> {
}
