/*
 * Lays out the MVP contract for a single order's detail screen. The presenter loads the order by
 * id through the model, and the view renders it with SuccessOrderData. The no-argument presenter
 * actions (cancel, pay, comment, jump to the shop item) act on that loaded order, so getOrderInfo
 * must be called first. The model offers two postComment overloads: one takes an OrderCommentReq,
 * the other takes its fields separately.
 */
package com.baijiayun.hdjy.module_order.mvp.contract;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;
import com.baijiayun.hdjy.module_order.bean.OrderInfoBean;
import com.baijiayun.hdjy.module_order.bean.req.OrderCommentReq;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;

import io.reactivex.Observable;

public interface OrderInfoContract {
    abstract class OrderInfoPresenter extends BasePresenter<OrderInfoView, OrderInfoModel> {

        /**
         * Must run before the argument-free actions below, which work on the order it loads.
         */
        public abstract void getOrderInfo(int orderId);

        public abstract void postComment(String goodComment, int score, String imgs);

        public abstract void cancelOrder();

        public abstract void handlePayClick();

        //处理跳转课程，字典，书籍详情的跳转
        public abstract void handleShopClick();

        public abstract void updateGroupBuy();

        public abstract void showBalancePay();
    }

    interface OrderInfoModel extends BaseModel {
        Observable<BaseResult<OrderInfoBean>> getOrderInfo(int orderId);

        Observable<BaseResult> postComment(OrderCommentReq goodComment);

        Observable<BaseResult> receiveOrder(int orderId, String orderType);

        /**
         * Unlike the other calls, this one returns a ListResult and takes both an order number and
         * an order_sn.
         */
        Observable<ListResult> cancelOrder(String orderNo, String order_sn);

        Observable<BaseResult> postComment(String orderNo, int shopType, String content, String imgs);
    }

    interface OrderInfoView extends MultiStateView {

        void SuccessOrderData(OrderInfoBean orderInfoBean);

        void payOrder(int payType,String payPrice, int orderNo, int orderId, int shopId);

        void showReceiveDialog();

        void successPostComment();

        /**
         * Start and end times are passed as longs alongside the group status for the group-buy
         * description.
         */
        void updateGroupDesc(long start_time, long end_time, int status);

        void userComment(int score);

        void jumpToBooks(int bookId);

        void jumpToCourse(int courseId);

        void jumpToLibrary(int libraryId);

        void share(ShareInfo shareInfo);

        /**
         * The price is passed as a string, unlike the int prices in the payment contract.
         */
        void showBalancePayView(String price);
    }
}
