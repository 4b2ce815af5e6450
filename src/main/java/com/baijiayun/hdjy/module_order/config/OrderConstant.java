/*
 * Integer codes for order list filters, group-buy order states and physical-shipment states.
 */
package com.baijiayun.hdjy.module_order.config;

public interface OrderConstant {
    int ORDER_TYPE_ALL = 0;
    int ORDER_TYPE_UN_PAY = 1;
    int ORDER_TYPE_PAYED = 2;
    int ORDER_TYPE_CANCELED = 3;
    /**
     * The filter codes are not in numeric order and none equals 4; refund is 6 while in-refund is
     * 5.
     */
    int ORDER_TYPE_REFUND = 6;
    int ORDER_TYPE_IN_REFUND = 5;
    int ORDER_TYPE_COMPLETE = 7;
    int ORDER_TYPE_UN_RECEIVE = 8;

    /**
     * 拼团订单
     */
    int SPELL_TYPE_FINISHED = 1;//拼团完成
    int SPELL_TYPE_UNFINISHED = 2;//拼团中
    int SPELL_TYPE_CANCEL = 3;//退款或未成团订单

    /**
     * 实物订单
     */
    int SHIP_TYPE_TO_SHIP = 1;//待发货
    /**
     * Shipping codes reuse the numbers 1 to 3 that group-buy codes also use, so a value only means
     * something within its own group.
     */
    int SHIP_TYPE_PART_SHIPED = 2;//部分发货
    int SHIP_TYPE_SHIPED = 3;//已发货
    int SHIP_TYPE_COMPLETE = 4;//订单完成
}
