/*
 * Data for the book detail screen, returned inside BaseResult by the detail request: the book
 * itself plus its coupons and group-buy entry. Every field stays null until it is set.
 */
package com.baijiayun.hdjy.module_books.bean;

import com.nj.baijiayun.module_common.bean.CouponBean;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;

import java.util.List;

public class BookDetailBean {
    private BookInfoBean info;



    private List<CouponBean> couponList;

    /**
     * Group-buy entry for the book; it is null when not set.
     */
    private GroupBuyBean spellGroup;

    public BookInfoBean getInfo() {
        return info;
    }

    public void setInfo(BookInfoBean info) {
        this.info = info;
    }

    public List<CouponBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponBean> couponList) {
        this.couponList = couponList;
    }

    public GroupBuyBean getSpellGroup() {
        return spellGroup;
    }

    public void setSpellGroup(GroupBuyBean spellGroup) {
        this.spellGroup = spellGroup;
    }
}
