/*
 * Comment tag whose display text joins its name and its count.
 */
package com.nj.baijiayun.module_common.comment.bean;

import android.support.annotation.Keep;

import com.nj.baijiayun.module_common.bean.ITagInterface;

/**
 * 课程评论标签：标签名与被选次数，显示为 "名称(次数)"
 */
@Keep
public class CourseCommentTag implements ITagInterface {

    private String name;
    private int count;

    @Override
    public String getShowContent() {
        // Example: name "clear" with count 12 gives "clear(12)"; a missing name prints as
        // "null(12)".
        return name + "(" + count + ")";
    }
}
