/*
 * Shows the user's orders in a refreshable list and turns row actions into presenter calls. Row
 * taps open the order detail screen, and row action buttons go to mPresenter.handleOrderAction.
 * The presenter is created with this fragment as its view, and it answers through the OrderView
 * methods here: opening payment, showing the comment or receipt dialog, sharing, or marking a row
 * as commented. Certain bus events make the whole list load again.
 */
package com.baijiayun.hdjy.module_order.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.widget.CommonLineDividerDecoration;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.activity.OrderInfoActivity;
import com.baijiayun.hdjy.module_order.activity.PayOrderActivity;
import com.baijiayun.hdjy.module_order.adapter.OrderItemAdapter;
import com.baijiayun.hdjy.module_order.bean.OrderData;
import com.baijiayun.hdjy.module_order.mvp.contract.OrderContract;
import com.baijiayun.hdjy.module_order.mvp.presenter.OrderPresenter;
import com.baijiayun.hdjy.module_order.view.CommentDialog;
import com.nj.baijiayun.module_common.helper.PushHelper;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.template.multirefresh.MultiRefreshFragment;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

import io.reactivex.functions.Consumer;

public class OrderListFragment extends MultiRefreshFragment<OrderData, OrderPresenter> implements OrderContract.OrderView {

    private CommentDialog commentDialog;

    @Override
    protected void initRecyclerViewStyle(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setPadding(0, DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10));
        recyclerView.addItemDecoration(new CommonLineDividerDecoration(mActivity, LinearLayoutManager.VERTICAL).setLineWidthDp(5));
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        // The cast holds because getRecyclerAdapter always returns an OrderItemAdapter.
        OrderItemAdapter adapter = (OrderItemAdapter) mAdapter;
        adapter.setActionListener(new OrderItemAdapter.OnActionListener() {
            @Override
            public void onActionClick(int position, OrderData orderData, int action) {
                // The adapter reports which row was used and which action was chosen; what each
                // action does is decided in the presenter.
                mPresenter.handleOrderAction(position, orderData, action);
            }
        });
        // reload the list when these bus events arrive
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, new Consumer<RxMessageBean>() {
            @Override
            public void accept(RxMessageBean event) throws Exception {
                // Only message type 3401 reloads; any other type is ignored.
                switch (event.getMessageType()) {
                    case 3401:
                        initData();
                        break;
                }
            }
        });
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage event) throws Exception {
                // Action types 333 and 444 both reload the list; others are ignored.
                switch (event.getActionType()) {
                    case 333:
                    case 444:
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    protected void onPageItemClick(int position, OrderData item) {
        jumpToDetail(item);
    }

    @Override
    public boolean isLazyFragment() {
        // Returns true to the base class's lazy-loading check.
        return true;
    }

    @Override
    public CommonRecyclerAdapter getRecyclerAdapter() {
        // Must stay an OrderItemAdapter, since registerListener and refreshItemCommented cast
        // mAdapter to it.
        return new OrderItemAdapter(mActivity);
    }

    @Override
    protected OrderPresenter onCreatePresenter() {
        return new OrderPresenter(this);
    }

    private void jumpToDetail(OrderData data) {
        // The detail screen gets the order id and the cover image under the keys orderId and
        // courseImag.
        Intent intent = new Intent(getActivity(), OrderInfoActivity.class);
        intent.putExtra("orderId", data.getOrder_id());
        intent.putExtra("courseImag", data.getCourse_cover());
        startActivity(intent);
    }

    @Override
    public void payOrder(int price, int shopId, String orderNum, int orderId, int shopType) {
        // Extra keys are case-sensitive and must match what PayOrderActivity reads.
        Intent intent = new Intent(mActivity, PayOrderActivity.class);
        intent.putExtra("orderNum", orderNum);
        // The price is passed on as the int the presenter supplied.
        intent.putExtra("orderPrice", price);
        intent.putExtra("orderId", orderId);
        intent.putExtra("shopId", shopId);
        intent.putExtra("shopType", shopType);
        startActivity(intent);
    }

    @Override
    public void showCommentDialog(int shopId, int shopType, int index) {
        // Kept in a field so refreshItemCommented can close it after the comment is posted.
        commentDialog = CommentDialog.buildCommentDialog(mActivity)
                .setCourseId(String.valueOf(shopId))
                .setCommentCommitListener(new CommentDialog.CommentCommitListener() {
                    @Override
                    public void commentCommit(CommentDialog.CommentCallBackBean callBackBean) {
                        // An empty comment only shows a toast; the dialog stays open and nothing
                        // is posted.
                        if (StringUtils.isEmpty(callBackBean.comment)) {
                            showToastMsg("请输入评价内容！");
                            return;
                        }
                        // The order number is read from the adapter row at index when the user
                        // submits, not when the dialog opens.
                        OrderData data = (OrderData) mAdapter.getItem(index);
                        mPresenter.postComment(callBackBean, shopId, shopType, data.getOrder_number(), index);
                    }
                });
        commentDialog.show();
    }

    @Override
    public void refreshItemCommented(int index) {
        // Only closes the dialog if it is still on screen.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        // notifyCommented returns that row's data, which is then used to open its detail screen.
        OrderData data = ((OrderItemAdapter) mAdapter).notifyCommented(index);
        jumpToDetail(data);
    }

    @Override
    public void showReceiveOrder(int orderId, int position) {
        final CommonMDDialog dialog = BJYDialogFactory.buildMDDialog(mActivity);
        dialog.setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.order_receive_tip)
                .setPositiveTxt(R.string.common_confirm)
                .setNegativeTxt(R.string.common_cancel)
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        // Nothing is sent unless the user confirms.
                        mPresenter.receiveOrder(orderId, position);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void share(ShareInfo info) {
        // A null share info is ignored.
        if (info == null) {
            return;
        }
        PushHelper.ShareListener listener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(mActivity, info, listener);
    }
}
