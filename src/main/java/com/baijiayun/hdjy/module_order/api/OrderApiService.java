package com.baijiayun.hdjy.module_order.api;

import com.baijiayun.hdjy.module_order.bean.AgainOrderBean;
import com.baijiayun.hdjy.module_order.bean.CouponInfoBean;
import com.baijiayun.hdjy.module_order.bean.OrderData;
import com.baijiayun.hdjy.module_order.bean.OrderInfoBean;
import com.baijiayun.hdjy.module_order.bean.WxPayWrapper;
import com.baijiayun.hdjy.module_order.bean.ZfbPayBean;
import com.baijiayun.hdjy.module_order.bean.res.OrderCommentTagsRes;
import com.google.gson.JsonElement;
import com.nj.baijiayun.module_common.address.bean.AddressBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.CodeBean;
import com.nj.baijiayun.module_common.bean.ListResult;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Observable;

import java.util.Map;

/**
 * desc : 订单模块接口聚合类
 */
public interface OrderApiService {

    /**
     * 确认支付订单
     */
    @FormUrlEncoded
    @POST("api/order/alipay")
    Observable<BaseResult<ZfbPayBean>> PayZfb(@FieldMap Map<String, String> map);

    /**
     * 确认支付订单
     */
    @FormUrlEncoded
    @POST("api/order/wxpay")
    Observable<BaseResult<WxPayWrapper>> PayWx(@FieldMap Map<String, String> map);

    /**
     * 优惠卷
     */
    @GET("api/app/userCanCouponList/classify_id={classify_id}")
    Observable<BaseResult<CouponInfoBean>> getCouponList(@Path("classify_id") int classifyId, @Query("dis_type") int dis_type);


    /**
     * 余额支付
     */
    @FormUrlEncoded
    @POST("api/order/balance")
    Observable<BaseResult> payBalance(@FieldMap Map<String, String> map);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("api/order")
    Observable<ListResult<OrderData>> getOrderListData(@FieldMap Map<String, String> map);

    /**
     * 默认地址
     */
    @GET("api/app/address")
    Observable<ListResult<AddressBean>> getDefaultAddress();

    /**
     * 获取确定支付byId
     */
    @FormUrlEncoded
    @POST("api/order/orderdetails")
    Observable<BaseResult<OrderInfoBean>> getOrderInfo(@FieldMap Map<String, String> map);

    /**
     * 推送消息
     */
    @POST("api/order/notice/{id}")
    Observable<BaseResult<CodeBean>> getCode(@Path("id") int id);

    /**
     * 获取订单评价标签列表
     */
    @GET("api/app/tags")
    Observable<OrderCommentTagsRes> getOrderCommentTags();

    /**
     * 提交订单评价
     */
    @FormUrlEncoded
    @POST("api/app/storeComment")
    Observable<BaseResult> postOrderComment(@FieldMap Map<String, String> map);

    /**
     * 店铺信息
     */
    @FormUrlEncoded
    @POST("api/order/shopinfo")
    Observable<BaseResult<AgainOrderBean>> getShopInfo(@FieldMap Map<String, String> map);

    /**
     * 下单
     */
    @FormUrlEncoded
    @POST("api/down_order")
    Observable<BaseResult<JsonElement>> downOrder(@FieldMap Map<String, String> map);


    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("api/order/cancelorder")
    Observable<ListResult> cancelOrder(@Field("order_id") String orderId, @Field("user_id") String userId);

    /**
     * 收货接口
     */
    @FormUrlEncoded
    @POST("api/order/receive")
    Observable<BaseResult> receiveOrder(@Field("order_id") int orderId, @Field("user_id") String userId);

}
