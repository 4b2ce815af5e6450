/*
 * Relative endpoint paths for order payment, listing, details, comments, coupons, addresses,
 * cancelling and receipt; braces mark a placeholder filled in per request.
 */
package com.baijiayun.hdjy.module_order.config;

public interface OrderHttpUrlConfig {

    String BALANCE_PAY = "api/order/balance";

    /*订单支付-微信*/
    String PAYWX = "api/order/wxpay";
    String PAYZFB = "api/order/alipay";

    /*订单列表*/
    String ORDERLIST = "api/order";

    /*订单详情*/
    String ORDERINFO = "api/order/orderdetails";

    String DOWNORDER = "api/down_order";

    /*发表评论*/
    String POSTCOMMENTORDER = "api/app/storeComment";
    /**
     * The {course_id} placeholder must be replaced with the course id before this path is
     * requested.
     */
    String ORDER_COMMENT_TAGS = "api/app/commenttag/{course_id}";
    String ORDER_TAG = "api/app/tags";

    /*获取与可用订单相关的优惠券列表*/
    String ORDER_COUPON_LSIT = "api/app/userCanCouponList/classify_id={classify_id}";


    String ADDRESS = "api/app/address";

    String CANCEL_ORDER = "api/order/cancelorder";
    String RECEIVE = "api/order/receive";
    String SHOP_INFO = "api/order/shopinfo";
}
