/*
 * Declares the MVP contract for the paged order list. The presenter extends MultiRefreshPresenter
 * over OrderData and DataListResult, so paging and refresh come from that base. The presenter
 * receives the view in its constructor, and its action methods call back to the view by list
 * position to update single rows.
 */
package com.baijiayun.hdjy.module_order.mvp.contract;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.hdjy.module_order.bean.OrderData;
import com.baijiayun.hdjy.module_order.view.CommentDialog;
import com.nj.baijiayun.module_common.bean.DataListResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.template.multirefresh.IMultiRefreshView;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshPresenter;

import io.reactivex.Observable;

public interface OrderContract {
    abstract class OrderPresenter extends MultiRefreshPresenter<OrderData
            , DataListResult<OrderData>, OrderContract.OrderView, OrderContract.OrderModel> {

        /**
         * The view is passed straight to the MultiRefreshPresenter constructor.
         */
        public OrderPresenter(OrderView multiRefreshView) {
            super(multiRefreshView);
        }

        //处理订单操作，带操作类型
        public abstract void handleOrderAction(int actionType, OrderData orderData, int position);

        public abstract void receiveOrder(int shopType, int position);

        public abstract void postComment(CommentDialog.CommentCallBackBean bean, int orderId, int position, String order_sn, int shop_id);

    }

    interface OrderModel extends BaseModel {
        /**
         * Takes page number and page size and returns one page as a ListResult.
         */
        Observable<ListResult<OrderData>> getOrderList(int page, int page_size);
    }

    interface OrderView extends IMultiRefreshView<OrderData> {
        /**
         * Carries the list position so the view can update that row after payment.
         */
        void payOrder(int payType, int orderId,String order_sn, int shopType, int position);

        void showCommentDialog(int orderId, int shopType, int position);

        /**
         * Lets the view refresh only the commented row rather than the whole list.
         */
        void refreshItemCommented(int position);

        void showReceiveOrder(int position, int shopType);

        void share(ShareInfo shareInfo);
    }
}
