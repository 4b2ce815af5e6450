/*
 * Holds one redeemed study card from the user's card list: its number and title, what it unlocked,
 * and when it was redeemed.
 */
package com.baijiayun.hdjy.module_user.bean;

/**
 * 已兑换的学习卡（api/app/studycard/usercard）
 */
public class LearningCardBean {

    private int id;
    private String card_number;
    private String title;
    /**
     * 兑换到的内容（课程名等）
     */
    private String content;
    /**
     * 兑换时间，秒
     */
    private long exchange_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Seconds, not milliseconds. Multiply by 1000L before building a Date, so 1500000000 becomes
     * 1500000000000 ms.
     */
    public long getExchange_time() {
        return exchange_time;
    }

    public void setExchange_time(long exchange_time) {
        this.exchange_time = exchange_time;
    }
}
