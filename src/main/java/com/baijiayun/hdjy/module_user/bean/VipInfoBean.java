/*
 * Describes one purchasable membership class: its name, logo, rule text, course and book
 * discounts, and the child list of duration options a user can buy. Both the outer bean and
 * ChildBean are Serializable, so the whole tree can go into an Intent or Bundle. Any field type
 * added later must also be Serializable, or writing the object throws NotSerializableException.
 */
package com.baijiayun.hdjy.module_user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可开通的会员（api/app/vipList）：一个会员类别及其可购买的时长选项 child。
 * Serializable, so the route can carry it (and a list of it) as an extra.
 */
public class VipInfoBean implements Serializable {

    /**
     * Id of the membership class itself, separate from the id of each ChildBean option.
     */
    private int id;
    private String classify_name;
    private String vip_logo;
    private String rule;
    /**
     * 折扣，如 "8.5"
     */
    private String course_discount;
    /**
     * Same text form as course_discount.
     */
    private String book_discount;
    /**
     * Starts as null and stays so until set, so callers check it before iterating the options.
     */
    private List<ChildBean> child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }

    public String getVip_logo() {
        return vip_logo;
    }

    public void setVip_logo(String vip_logo) {
        this.vip_logo = vip_logo;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * Kept as text, so parse it before doing arithmetic. Float.parseFloat("8.5") gives 8.5f, while
     * a null or empty value makes it throw.
     */
    public String getCourse_discount() {
        return course_discount;
    }

    public void setCourse_discount(String course_discount) {
        this.course_discount = course_discount;
    }

    public String getBook_discount() {
        return book_discount;
    }

    public void setBook_discount(String book_discount) {
        this.book_discount = book_discount;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    /**
     * 时长选项：id 即下单的 shop_id，price 单位为分
     */
    public static class ChildBean implements Serializable {
        private int id;
        private String classify_name;
        /**
         * An int in the smallest currency unit: 1990 displays as 19.90 after dividing by 100.0.
         * Integer division by 100 would drop the 90.
         */
        private int price;
        /**
         * A duration label kept as text, not as a number of days to compute with.
         */
        private String classify_day;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassify_name() {
            return classify_name;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getClassify_day() {
            return classify_day;
        }

        public void setClassify_day(String classify_day) {
            this.classify_day = classify_day;
        }
    }
}
