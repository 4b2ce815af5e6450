/*
 * Header data for a comment list: the average score as a string and the tag list, both set by
 * deserialization or the setters.
 */
package com.nj.baijiayun.module_common.comment.bean;

import java.util.List;

/**
 * 评论列表的头部：平均分与标签
 */
public class CommentHeadWrapBean {

    private String score;
    private List<CourseCommentTag> tags;

    public CommentHeadWrapBean() {
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<CourseCommentTag> getTags() {
        return tags;
    }

    public void setTags(List<CourseCommentTag> tags) {
        this.tags = tags;
    }
}
