/*
 * Groups the library detail data: the library info, the coupons that can be claimed and the
 * group-buy offer. No field is checked, so info and couponList can be null as well if they are
 * never set.
 */
package com.baijiayun.hdjy.module_library.bean;

import com.nj.baijiayun.module_common.bean.CouponBean;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;

import java.util.List;

/**
 * 文库详情接口的数据：文库信息、可领优惠券和拼团
 */
public class LibraryDetailBean {

    private LibraryInfoBean info;
    /**
     * Coupon entries use the common module's CouponBean type.
     */
    private List<CouponBean> couponList;
    /**
     * 没有拼团时为 null
     */
    private GroupBuyBean spellGroup;

    public LibraryInfoBean getInfo() {
        return info;
    }

    public void setInfo(LibraryInfoBean info) {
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
