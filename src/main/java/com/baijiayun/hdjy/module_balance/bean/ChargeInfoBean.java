/*
 * One recharge tier, shown in the balance screen's grid and handed to the presenter on click.
 */
package com.baijiayun.hdjy.module_balance.bean;

/**
 * 充值档位：price 支付金额，balance_price 到账余额
 */
public class ChargeInfoBean {
    /**
     * Kept as a string; any numeric conversion is left to callers.
     */
    private String id;
    private int price;
    private int balance_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getBalance_price() {
        return balance_price;
    }

    public void setBalance_price(int balance_price) {
        this.balance_price = balance_price;
    }
}
