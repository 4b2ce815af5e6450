/*
 * Backs the order list. getListObservable supplies pages for the refresh-list template, and
 * handleOrderAction turns a row's action type into payment, a comment dialog, group-buy sharing or
 * a receive dialog. Unlike the detail presenter it keeps no order state: each request takes its
 * ids and the row position as arguments. Comments and receipts go through an OrderInfoModel and
 * sharing through a CommonModel, with each subscription registered through addSubscribe.
 */
package com.baijiayun.hdjy.module_order.mvp.presenter;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_order.bean.OrderData;
import com.baijiayun.hdjy.module_order.bean.OrderSpellInfo;
import com.baijiayun.hdjy.module_order.bean.req.OrderCommentReq;
import com.baijiayun.hdjy.module_order.helper.OrderStatusHelper;
import com.baijiayun.hdjy.module_order.mvp.contract.OrderContract;
import com.baijiayun.hdjy.module_order.mvp.model.OrderInfoModel;
import com.baijiayun.hdjy.module_order.mvp.model.OrderModel;
import com.baijiayun.hdjy.module_order.view.CommentDialog;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.model.CommonModel;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.template.multirefresh.RefreshList;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class OrderPresenter extends OrderContract.OrderPresenter {

    private final CommonModel mCommonModel;
    /**
     * Reused from the detail screen for posting comments and receiving orders.
     */
    private final OrderInfoModel mOrderInfoModel;

    public OrderPresenter(OrderContract.OrderView view) {
        super(view);
        // mModel serves only the list request.
        mModel = new OrderModel();
        mCommonModel = new CommonModel();
        mOrderInfoModel = new OrderInfoModel();
    }

    @Override
    public Observable<RefreshList<OrderData>> getListObservable(int page, int status) {
        // The model takes status before page, the reverse of this method's parameters. The cast
        // through a raw Observable changes the stream's type without any check.
        return (Observable<RefreshList<OrderData>>) (Observable) mModel.getOrderList(status, page);
    }

    @Override
    public void handleOrderAction(int type, OrderData data, int position) {
        // Type 1 pays, 7 comments, and 2 shares or receives. Other types do nothing.
        if (type == 1) {
            // The argument order differs from the detail presenter's payOrder: here shop id comes
            // before order number. The order id goes where the unread pay type was.
            mView.payOrder(data.getOrder_price(), data.getShop_id(), data.getOrder_number(), data.getOrder_id(), data.getShop_type());
        } else if (type == 7) {
            // Orders already evaluated get no comment dialog.
            if (!data.isEvaluate())
                mView.showCommentDialog(data.getShop_id(), data.getShop_type(), position);
        } else if (type == 2) {
            // Sharing replaces receiving only when the row has a spell id above 0 and spell info
            // with status 2. Missing spell info falls through to receiving.
            if (data.getSpell_id() > 0) {
                OrderSpellInfo orderSpellInfo = data.getSpell_info();
                if (orderSpellInfo != null && orderSpellInfo.getStatus() == 2) {
                    getShareInfo(data);
                    return;
                }
            }

            // One receive dialog, whether the book type or the ship status asks for it.
            if (data.getShop_type() == 3)
                mView.showReceiveOrder(data.getOrder_id(), position);
            else if (OrderStatusHelper.isShowConfirmShip(data.getShip_status()))
                mView.showReceiveOrder(data.getOrder_id(), position);

        }
    }


    /**
     * Same share request as in the detail presenter, but the product, type and group come from the
     * given row.
     */
    public void getShareInfo(OrderData data) {
        HttpManager.getInstance().commonRequest(mCommonModel
                        .getShareInfo(data.getShop_id(), getShareType(data.getShop_type()), data.getGroup_id())
                , new BJYNetObserver<BaseResult<ShareInfo>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult<ShareInfo> result) {
                        mView.share(result.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();

                    }
                });
    }

    @Override
    public void postComment(CommentDialog.CommentCallBackBean commentCallBackBean, int course_id, int type, String order_number, int position) {
        // Content, rate and tags come from the comment dialog's callback bean, and the ids come
        // from the caller.
        HttpManager.getInstance().commonRequest(mOrderInfoModel.postComment(new OrderCommentReq()
                        .setCourse_id(course_id)
                        .setType(type)
                        .setOrder_number(order_number)
                        .setContent(commentCallBackBean.comment)
                        .setGrade(commentCallBackBean.rate)
                        .setTags(commentCallBackBean.tags)),
                new BJYNetObserver<BaseResult>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        mView.closeLoadV();
                        if (result.getStatus() == 200) {
                            // Only the row at position is marked as commented, so the list is not
                            // reloaded.
                            mView.refreshItemCommented(position);
                        } else
                            mView.showToastMsg(result.getMsg());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }


                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void receiveOrder(int id, int position) {
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        HttpManager.getInstance().commonRequest(mOrderInfoModel.receiveOrder(id, userInfo.getUid()),
                new BJYNetObserver<BaseResult>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        if (result.getStatus() == 200) {
                            // Nothing is reloaded here. The only follow-up is bus code 444 with
                            // zero shop type and order id, unlike the detail page, which sends the
                            // order's real values.
                            RxBus.getInstanceBus().post(new RxOrderMessage(444, 0, 0));
                        } else
                            mView.showToastMsg(result.getMsg());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });
    }

    // Maps a shop type to the type expected by the share-info request
    private int getShareType(int shopType) {
        // This table must stay in step with the one in OrderInfoPresenter. For example, shop type
        // 4 gives 2 and shop type 7 falls to 1.
        switch (shopType) {
            case 2:
            default:
                return 1;
            case 3:
                return 3;
            case 4:
                return 2;
        }
    }


}
