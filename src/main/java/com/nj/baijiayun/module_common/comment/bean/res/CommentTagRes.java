/*
 * Response type whose data is a list of comment tags, with no other fields.
 */
package com.nj.baijiayun.module_common.comment.bean.res;

import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.comment.bean.CourseCommentTag;

import java.util.List;

public class CommentTagRes extends BaseResult<List<CourseCommentTag>> {
}
