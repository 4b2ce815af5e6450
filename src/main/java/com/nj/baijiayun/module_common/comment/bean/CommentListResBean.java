/*
 * Holds the data part of a comment list response: the average score as a string, the comment tags,
 * and one page of comments. The comment presenter turns these into a header bean and list rows.
 */
package com.nj.baijiayun.module_common.comment.bean;

import java.util.List;

public class CommentListResBean {
    private String avg_score;

    public List<CourseCommentTag> getTags() {
        return tags;
    }

    public void setTags(List<CourseCommentTag> tags) {
        this.tags = tags;
    }

    private List<CourseCommentTag> tags;
    private List<CommentsBean> list;

    public String getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(String avg_score) {
        this.avg_score = avg_score;
    }

    public List<CommentsBean> getList() {
        return list;
    }

    public void setList(List<CommentsBean> list) {
        this.list = list;
    }
}
