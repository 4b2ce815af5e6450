/*
 * One item in the promotion list, with its own id, the id of the content it promotes, title,
 * cover, price and commission.
 */
package com.baijiayun.hdjy.module_public.bean;

/**
 * 推广中心列表的一项（课程、图书或题库）
 */
public class PromotionBean {
    /**
     * 推广项 id
     */
    private int id;
    /**
     * 课程 / 图书 / 题库本身的 id
     */
    private int course_basis_id;
    private String title;
    private String cover;
    /**
     * 售价和推广佣金，单位分
     */
    private int price;
    private int brokerage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourse_basis_id() {
        return course_basis_id;
    }

    public void setCourse_basis_id(int course_basis_id) {
        this.course_basis_id = course_basis_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(int brokerage) {
        this.brokerage = brokerage;
    }
}
