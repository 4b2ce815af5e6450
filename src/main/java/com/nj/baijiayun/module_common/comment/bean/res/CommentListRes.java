/*
 * Response type for a comment list request, whose data is a CommentListResBean.
 */
package com.nj.baijiayun.module_common.comment.bean.res;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.comment.bean.CommentListResBean;

public class CommentListRes extends BaseResult<CommentListResBean> {
}
