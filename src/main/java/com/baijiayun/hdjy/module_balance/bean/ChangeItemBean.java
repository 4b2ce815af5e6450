/*
 * Data holder for one row of the balance detail list, with a plain getter and setter for each
 * field.
 */
package com.baijiayun.hdjy.module_balance.bean;

/**
 * 余额明细：change_type 1 收入 2 支出，create_at 为秒
 */
public class ChangeItemBean {
    /**
     * Seconds, so multiply by 1000 for APIs that take milliseconds.
     */
    private long create_at;
    private String remark;
    /**
     * Balance left after this change, as an int.
     */
    private int remaining_sum;
    private int change_type;
    /**
     * Size of the change; whether it adds or subtracts comes from change_type.
     */
    private int change_price;

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRemaining_sum() {
        return remaining_sum;
    }

    public void setRemaining_sum(int remaining_sum) {
        this.remaining_sum = remaining_sum;
    }

    public int getChange_type() {
        return change_type;
    }

    public void setChange_type(int change_type) {
        this.change_type = change_type;
    }

    public int getChange_price() {
        return change_price;
    }

    public void setChange_price(int change_price) {
        this.change_price = change_price;
    }
}
