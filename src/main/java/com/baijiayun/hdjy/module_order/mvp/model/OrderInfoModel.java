/*
 * Builds request parameters for one order's detail, for posting a comment, for cancelling and for
 * confirming receipt, and hands each request to OrderApiService through HttpManager. The detail
 * and comment calls convert typed arguments into string maps, while cancel and receive pass their
 * arguments straight to the service. Both comment overloads post to the same endpoint and differ
 * only in which fields they send.
 */
package com.baijiayun.hdjy.module_order.mvp.model;

import com.baijiayun.hdjy.module_order.api.OrderApiService;
import com.baijiayun.hdjy.module_order.bean.OrderInfoBean;
import com.baijiayun.hdjy.module_order.bean.req.OrderCommentReq;
import com.baijiayun.hdjy.module_order.mvp.contract.OrderInfoContract;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.http.HttpManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderInfoModel implements OrderInfoContract.OrderInfoModel {
    @Override
    public Observable<BaseResult<OrderInfoBean>> getOrderInfo(int orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        return HttpManager
                .getInstance()
                .getService(OrderApiService.class)
                .getOrderInfo(map);
    }

    @Override
    @Deprecated
    public Observable<BaseResult> postComment(String courseId, int type, String content, String grade) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("content", content);
        map.put("grade", grade);
        map.put("type", String.valueOf(type));
        return HttpManager
                .getInstance()
                .getService(OrderApiService.class)
                .postOrderComment(map);
    }

    @Override
    public Observable<BaseResult> postComment(OrderCommentReq orderCommentReq) {
        Map<String, String> map = new HashMap<>();
        map.put("course_id", String.valueOf(orderCommentReq.getCourse_id()));
        map.put("content", orderCommentReq.getContent());
        map.put("grade", String.valueOf(orderCommentReq.getGrade()));
        map.put("type", String.valueOf(orderCommentReq.getType()));
        // Tags are sent only when present and non-empty, so an empty string leaves the key out of
        // the request instead of posting a blank value.
        if (orderCommentReq.getTags() != null && orderCommentReq.getTags().length() > 0) {
            map.put("tags", orderCommentReq.getTags());
        }
        // Unlike the deprecated overload, this one ties the comment to a specific order number.
        map.put("order_number", orderCommentReq.getOrder_number());
        return HttpManager
                .getInstance()
                .getService(OrderApiService.class)
                .postOrderComment(map);
    }

    @Override
    public Observable<ListResult> cancelOrder(String orderId, String userId) {
        return HttpManager
                .getInstance()
                .getService(OrderApiService.class)
                .cancelOrder(orderId, userId);
    }

    @Override
    public Observable<BaseResult> receiveOrder(int uid, String orderId) {
        return HttpManager
                .getInstance()
                .getService(OrderApiService.class)
                .receiveOrder(uid, orderId);
    }
}
