/*
 * Callbacks a detail presenter uses to drive the screen: sharing, star state, order confirmation
 * (plain or with group ids), coupon collection results, result flagging, and switching the sales
 * and buy-bar layouts. It extends MultiStateView for the screen's loading and status states.
 */
package com.nj.baijiayun.module_common.template.shopdetail;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.MultiStateView;
import com.nj.baijiayun.module_common.bean.CouponBean;
import com.nj.baijiayun.module_common.groupbuy.bean.GroupBuyBean;

import java.util.List;

public interface IDetailView extends MultiStateView {

    void share(ShareInfo shareInfo);

    void showStarResult(boolean isStar);

    void confirmOrder(int shopId, boolean needCheckAddress, int shopType, int shopPrice);

    void confirmOrder(int shopId, int shopType, boolean needCheckAddress, int shopPrice, int shopSpellId, int shopGroupId);

    void handleCouponCollect(int position, int isGetCoupon);

    void postResult();

    void showSalesLayout(List<CouponBean> couponList, int currentPrice, int discountPrice, boolean isVip, int vipType, GroupBuyBean spellBuy, boolean isAllowSelectGroup);

    void showNormalBuyLayout();

    void showGroupBottomLayout(int shopPrice, int groupPrice);
}
