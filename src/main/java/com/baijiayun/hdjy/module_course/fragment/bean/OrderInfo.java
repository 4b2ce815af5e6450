/*
 * Order details attached to a purchased course; the class only stores values and derives nothing.
 * chapter_rate stays text, so any numeric use needs parsing by the caller. start_time and end_time
 * are longs, and the class does not fix their unit.
 */
package com.baijiayun.hdjy.module_course.fragment.bean;

/**
 * 我的课程的订单信息（myCourseDetail 的 order_info）
 */
public class OrderInfo {

    private String shop_name;
    private int periods_num;
    private int sales_num;
    private long start_time;
    private long end_time;
    /**
     * 学习进度（百分比，文本）
     */
    private String chapter_rate;
    /**
     * pay_states is a raw int code with no helper, so whatever reads it decides what each value
     * means.
     */
    private int pay_states;

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public int getPeriods_num() {
        return periods_num;
    }

    public void setPeriods_num(int periods_num) {
        this.periods_num = periods_num;
    }

    public int getSales_num() {
        return sales_num;
    }

    public void setSales_num(int sales_num) {
        this.sales_num = sales_num;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getChapter_rate() {
        return chapter_rate;
    }

    public void setChapter_rate(String chapter_rate) {
        this.chapter_rate = chapter_rate;
    }

    public int getPay_states() {
        return pay_states;
    }

    public void setPay_states(int pay_states) {
        this.pay_states = pay_states;
    }
}
