/*
 * Holds the fields of one order comment submission (course, text, grade, type, order number and
 * tags), each set through a setter that returns the same object so calls can be chained.
 */
package com.baijiayun.hdjy.module_order.bean.req;

public class OrderCommentReq {
    /**
     * The int fields stay 0 when their setter is never called, while the string fields stay null.
     */
    private int course_id;
    private String content;
    private int grade;
    private int type;
    private String order_number;
    private String tags;

    public int getCourse_id() {
        return course_id;
    }

    /**
     * Returning this lets a caller build the request in one expression, e.g. new
     * OrderCommentReq().setCourse_id(5).setGrade(4).
     */
    public OrderCommentReq setCourse_id(int course_id) {
        this.course_id = course_id;
        return this;
    }

    public String getContent() {
        return content;
    }

    public OrderCommentReq setContent(String content) {
        this.content = content;
        return this;
    }

    public int getGrade() {
        return grade;
    }

    public OrderCommentReq setGrade(int grade) {
        this.grade = grade;
        return this;
    }

    public int getType() {
        return type;
    }

    public OrderCommentReq setType(int type) {
        this.type = type;
        return this;
    }

    public String getOrder_number() {
        return order_number;
    }

    public OrderCommentReq setOrder_number(String order_number) {
        this.order_number = order_number;
        return this;
    }

    public String getTags() {
        return tags;
    }

    public OrderCommentReq setTags(String tags) {
        this.tags = tags;
        return this;
    }
}
