/*
 * Drives the order detail screen. getOrderInfo loads the order into mData and mInfo. Every action
 * on the screen reads those two fields: commenting, cancelling, paying, receiving, sharing a group
 * buy and opening the product. So a load must have succeeded before any of them is called. Each
 * request goes through HttpManager with a BJYNetObserver whose subscription is registered with
 * addSubscribe, and results are pushed to the view. Cancel and receive reload the order without
 * the full loading view and post an RxBus message, while handlePayClick picks its action from the
 * order's pay state.
 */
package com.baijiayun.hdjy.module_order.mvp.presenter;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_order.bean.OrderGroupInfo;
import com.baijiayun.hdjy.module_order.bean.OrderInfoBean;
import com.baijiayun.hdjy.module_order.bean.OrderInfoData;
import com.baijiayun.hdjy.module_order.bean.req.OrderCommentReq;
import com.baijiayun.hdjy.module_order.mvp.contract.OrderInfoContract;
import com.baijiayun.hdjy.module_order.mvp.model.OrderInfoModel;
import com.nj.baijiayun.module_common.bean.BalanceConfigBean;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.bean.ListResult;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.BalanceConfigHelper;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;
import com.nj.baijiayun.module_common.model.CommonModel;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class OrderInfoPresenter extends OrderInfoContract.OrderInfoPresenter {
    /**
     * Whole response of the last successful load, including any group-buy data; it is assigned
     * only in getOrderInfo's success callback.
     */
    private OrderInfoBean mData;
    /**
     * The order part of mData, from which the actions take ids, price, order number and shop type.
     */
    private OrderInfoData mInfo;
    /**
     * Used only for the share-info request.
     */
    private CommonModel mCommonModel;

    public OrderInfoPresenter(OrderInfoContract.OrderInfoView mView) {
        this.mView = mView;
        mModel = new OrderInfoModel();
        mCommonModel = new CommonModel();
    }

    @Override
    public void getOrderInfo(int orderId) {
        // The first load from the view shows the full loading view, unlike the quiet reloads after
        // cancel and receive.
        getOrderInfo(orderId, true);
    }

    @Override
    public void postComment(String content, int rate, String tags) {
        // The request takes shop id, shop type and order number from the loaded order, and text,
        // rate and tags from the caller.
        HttpManager.getInstance().commonRequest(mModel.postComment(new OrderCommentReq()
                        .setCourse_id(mInfo.getShop_id())
                        .setType(mInfo.getShop_type())
                        .setGrade(rate)
                        .setContent(content)
                        .setOrder_number(mInfo.getOrder_number())
                        .setTags(tags)),
                new BJYNetObserver<BaseResult>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        // The small loading view is closed here because this request's onComplete
                        // does nothing.
                        mView.closeLoadV();
                        // A status other than 200 still arrives as success, so the server's
                        // message is shown as a toast.
                        if (result.getStatus() == 200) {
                            mView.successPostComment();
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
    public void cancelOrder() {
        // Cancelling sends the order id as a string together with the logged-in user's uid.
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        HttpManager.getInstance().commonRequest(mModel.cancelOrder(String.valueOf(mInfo.getOrder_id()), userInfo.getUid()),
                new BJYNetObserver<ListResult>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(ListResult result) {
                        if (result.getCode() == 200) {
                            // Reloads without the full loading view so the current page stays in
                            // place. The small loading view is then closed in onComplete.
                            getOrderInfo(mInfo.getOrder_id(), false);
                            // After a successful cancel, posts a bus message with code 3401 and no
                            // payload.
                            RxBus.getInstanceBus().post(new RxMessageBean(3401, null, null));
                        } else
                            mView.showToastMsg(result.getMsg());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // RxJava never calls onComplete after an error, so the loading view must
                        // be closed here as well.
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

    @Override
    public void handlePayClick() {
        // Pay state 1 opens payment, 2 leads to sharing or the receive dialog, and 7 opens
        // commenting. Any other state does nothing.
        switch (mInfo.getPay_states()) {
            case 1:
                mView.payOrder(mInfo.getOrder_price(), mInfo.getOrder_number(), mInfo.getOrder_id(), mInfo.getShop_type(), mInfo.getShop_id());
                break;
            case 2:
                // Sharing replaces receiving only for a group-buy order whose group status is 2.
                // This check reads the group from mData.
                if (mInfo.isSpellOrder() && mData.getGroup().getStatus() == 2) {
                    getShareInfo();
                    return;
                }
                // The receive request is sent only from the dialog's confirm button.
                mView.showReceiveDialog();

                break;
            case 7:
                mView.userComment(mInfo.getShop_id());
                break;
        }
    }

    /**
     * Fetches share content for the loaded order's product, its mapped share type and its group
     * id, and passes the result to the view's share method.
     */
    public void getShareInfo() {
        HttpManager.getInstance().commonRequest(mCommonModel
                        .getShareInfo(mInfo.getShop_id(), getShareType(mInfo.getShop_type()), mInfo.getGroup_id())
                , new BJYNetObserver<BaseResult<ShareInfo>>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult<ShareInfo> result) {
                        // The loading view is closed in onComplete, which follows this success.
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
    public void updateGroupBuy() {
        OrderGroupInfo groupInfo = mData.getGroup();
        // Orders without a group leave the view unchanged.
        if (groupInfo != null) {
            // Remaining places are the group size minus the joined users, so a group of 5 with 3
            // users gives 2. The view also gets the current time and the group's end time.
            mView.updateGroupDesc(System.currentTimeMillis(), groupInfo.getEnd_time(), groupInfo.getUser_num() - groupInfo.getUserList().size());
        }
    }

    @Override
    public void handleShopClick() {
        // The page opened depends on the shop type, as mapped in switchShopPage.
        switchShopPage(mInfo.getShop_type(), mInfo.getShop_id());
    }

    @Override
    public void showBalancePay() {
        // The config subscription is registered with addSubscribe like the network requests, and
        // on success the view gets the balance name.
        addSubscribe(BalanceConfigHelper.getBalanceConfig().subscribe(new Consumer<BalanceConfigBean>() {
            @Override
            public void accept(BalanceConfigBean balanceConfigBean) throws Exception {
                mView.showBalancePayView(balanceConfigBean.getBalance_name());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed fetch leaves the balance option hidden.
            }
        }));
    }

    private void switchShopPage(int shopType, int shopId) {
        // Types 1, 6 and 7 open the course page, 3 the books page and 4 the library page. Any
        // other type, for example 2, opens nothing.
        switch (shopType) {
            case 1:
            case 6:
            case 7:
                mView.jumpToCourse(shopId);
                break;
            case 3:
                mView.jumpToBooks(shopId);
                break;
            case 4:
                mView.jumpToLibrary(shopId);
                break;
        }
    }


    /**
     * Marks the loaded order as received for the current user. On status 200 it reloads the order
     * quietly and posts bus code 444 with the order's shop type and order id.
     */
    public void receiveOrder() {
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        HttpManager.getInstance().commonRequest(mModel.receiveOrder(mInfo.getOrder_id(), userInfo.getUid()),
                new BJYNetObserver<BaseResult>() {
                    @Override
                    public void onPreRequest() {
                        mView.showLoadV();
                    }

                    @Override
                    public void onSuccess(BaseResult result) {
                        // Non-200 replies count as success at the network level, so only a toast
                        // is shown and no reload happens.
                        if (result.getStatus() == 200) {
                            getOrderInfo(mInfo.getOrder_id(), false);
                            RxBus.getInstanceBus().post(new RxOrderMessage(444, mInfo.getShop_type(), mInfo.getOrder_id()));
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

    /**
     * showEmptyView selects the full loading view for the first load only. A failure shows the
     * error view either way, even during a quiet reload.
     */
    private void getOrderInfo(int id, boolean showEmptyView) {
        HttpManager.getInstance().commonRequest(mModel.getOrderInfo(id),
                new BJYNetObserver<BaseResult<OrderInfoBean>>() {
                    @Override
                    public void onPreRequest() {
                        if (showEmptyView)
                            mView.showLoadView();
                    }

                    @Override
                    public void onSuccess(BaseResult<OrderInfoBean> result) {
                        // Both fields are replaced before the info check, so a response without
                        // info also drops the previously loaded order.
                        mData = result.getData();
                        mInfo = mData.getInfo();
                        if (mInfo == null) {
                            mView.showErrorData();
                            return;
                        }
                        // The view receives the whole response, group data included, not just the
                        // order info.
                        mView.SuccessOrderData(mData);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorData();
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

    // Maps a shop type to the type expected by the share-info request
    private int getShareType(int shopType) {
        // Type 2 and any unlisted type, such as 1, give 1; 3 stays 3 and 4 becomes 2.
        // OrderPresenter keeps the same table, so both must change together.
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
