/*
 * Shows the detail screen for one order, identified by the integer "orderId" intent extra, and
 * turns the user's taps into presenter calls. Loading starts in initView and repeats whenever an
 * RxOrderMessage with action type 333 arrives or a comment is posted. The presenter answers
 * through SuccessOrderData, which stores the order and group data in fields that the click
 * handlers and the countdown read later. Rendering is layered: the pay state sets the action and
 * cancel buttons, showCommonInfo fills the shared text, and later steps override the description
 * and the course-list section. For group orders, a weakly held Handler polls the presenter every
 * five seconds until the activity is destroyed.
 */
package com.baijiayun.hdjy.module_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.RoundImageView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.DeliveryInfo;
import com.baijiayun.hdjy.module_order.bean.OrderAddress;
import com.baijiayun.hdjy.module_order.bean.OrderGroupInfo;
import com.baijiayun.hdjy.module_order.bean.OrderInfoBean;
import com.baijiayun.hdjy.module_order.bean.OrderInfoData;
import com.baijiayun.hdjy.module_order.helper.OrderStatusHelper;
import com.baijiayun.hdjy.module_order.mvp.contract.OrderInfoContract;
import com.baijiayun.hdjy.module_order.mvp.presenter.OrderInfoPresenter;
import com.baijiayun.hdjy.module_order.view.CommentDialog;
import com.baijiayun.hdjy.module_order.view.SystemCourseView;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.groupbuy.widget.GroupUserLayout;
import com.nj.baijiayun.module_common.helper.ChapterDateAndNumHelper;
import com.nj.baijiayun.module_common.helper.PushHelper;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the OrderInfoView for OrderInfoPresenter. The presenter made in onCreatePresenter does
 * the data work and calls back into the view methods here, while the activity keeps only the last
 * loaded order and group for its click handlers.
 */
public class OrderInfoActivity extends BjyMvpActivity<OrderInfoPresenter> implements OrderInfoContract.OrderInfoView {

    private MultipleStatusView multipleStatusView;

    private TopBarView topBarView;
    private RoundImageView courseIv;
    private TextView orderDescTv;
    private TextView payStyleTv;
    private TextView orderTitleTv;
    private TextView orderPriceTv;
    private TextView mChapterTv;
    private TextView mOrderStatusTv;
    private TextView mOrderRefundReason;
    private TextView mOrderRefundNum;
    private TextView trackingNameTv;
    private TextView trackingNumTv;
    private TextView orderNumTv;
    private TextView orderCreateTv;
    private View groupDivider;
    private TextView productPriceTv;
    private TextView mSalesNameTv;
    private TextView mVipPriceTv;
    private TextView mCouponPriceTv;
    private TextView mPayPriceTv;
    private TextView groupStatusTv;
    private TextView groupDescTv;
    private RelativeLayout groupLayout;
    private GroupUserLayout groupUserLayout;
    private TextView actionTv;
    private RelativeLayout addressLayout;
    private TextView nameTv;
    private TextView phoneTv;
    private TextView addressDetailTv;
    private LinearLayout statusLayout;
    private LinearLayout mAddresssLyout;
    private TextView mCourseAddressTxt;
    /**
     * Built on the first cancel tap and reused afterwards, so its positive action is wired only
     * once.
     */
    private CommonMDDialog cancelDialog;
    private TextView mCancelOrderTv;

    /**
     * Created on the first userComment call and null until then, which successPostComment has to
     * allow for.
     */
    private CommentDialog commentDialog;

    private SystemCourseView mSystemCourseView;
    private LinearLayout mOrderTitleLl;
    private TextView mAssociatePriceTv;
    private LinearLayout mAssociatedLl;
    private View view_divid1;
    private View mSysDivider1;
    private View mSysDivider2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_orderinfo_layout);
        // If the extra is missing, this falls back to 0, and 0 is still sent to the presenter as
        // the order id.
        orderId = getIntent().getIntExtra("orderId", 0);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // The detail views looked up below belong to the content layout attached here; the status
        // view switches between this content and its loading, empty, error and no-network states.
        multipleStatusView.setContentViewResId(R.layout.order_orderinfo_view);

        courseIv = getViewById(R.id.iv_course);
        orderDescTv = getViewById(R.id.tv_order_desc);
        payStyleTv = getViewById(R.id.tv_pay_style);
        orderTitleTv = getViewById(R.id.tv_order_title);
        orderPriceTv = getViewById(R.id.tv_order_price);
        mChapterTv = getViewById(R.id.tv_chapter_info);
        topBarView = getViewById(R.id.order_tb);

        mOrderStatusTv = getViewById(R.id.tv_order_status);
        mOrderRefundNum = getViewById(R.id.tv_order_refund_num);
        mOrderRefundReason = getViewById(R.id.tv_order_refund_reason);
        trackingNameTv = getViewById(R.id.tv_tracking_name);
        trackingNumTv = getViewById(R.id.tv_tracking_num);
        orderNumTv = getViewById(R.id.tv_order_num);
        orderCreateTv = getViewById(R.id.tv_order_create);
        productPriceTv = getViewById(R.id.tv_product_price);
        actionTv = getViewById(R.id.tv_action);

        mVipPriceTv = getViewById(R.id.vip_price_txt);
        mSalesNameTv = getViewById(R.id.tv_sales_name);
        mCouponPriceTv = getViewById(R.id.tv_coupon_price);
        mPayPriceTv = getViewById(R.id.tv_pay_price);

        groupLayout = getViewById(R.id.group_layout);
        groupDivider = getViewById(R.id.divider);
        groupStatusTv = getViewById(R.id.tv_group_status);
        groupDescTv = getViewById(R.id.tv_group_desc);
        groupUserLayout = getViewById(R.id.group_user_layout);

        addressLayout = getViewById(R.id.rl_address);
        nameTv = getViewById(R.id.tv_name);
        phoneTv = getViewById(R.id.tv_phone);
        addressDetailTv = getViewById(R.id.tv_address_detail);
        statusLayout = getViewById(R.id.ll_status);

        mAddresssLyout = this.getViewById(R.id.course_address_ll);
        mCourseAddressTxt = this.getViewById(R.id.course_address_tv);

        // First load; the result comes back later through SuccessOrderData or one of the show*
        // state methods.
        mPresenter.getOrderInfo(orderId);
        mCancelOrderTv = getViewById(R.id.tv_cancel);
        // Reloads the whole order when an order message with action type 333 is posted on the bus,
        // so status changes made on other screens show up here.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage orderMessage) {
                if (orderMessage.getActionType() == 333) {
                    mPresenter.getOrderInfo(orderId);
                }
            }
        });

        mSystemCourseView = (SystemCourseView) findViewById(R.id.system_course_view);
        mOrderTitleLl = (LinearLayout) findViewById(R.id.ll_order_title);
        mAssociatePriceTv = (TextView) findViewById(R.id.tv_associate_price);
        mAssociatedLl = (LinearLayout) findViewById(R.id.ll_associated);
        view_divid1 = findViewById(R.id.view_divid1);
        mSysDivider1 = (View) findViewById(R.id.sys_divider1);
        mSysDivider2 = (View) findViewById(R.id.sys_divider2);
    }

    /**
     * Order id from the launching intent; every reload, including the RxBus refreshes and the one
     * after a comment, reuses it.
     */
    private int orderId;

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending COUNT_DOWN messages so no presenter poll runs after destruction; on its
        // own, the handler only stops once its weak reference is cleared.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
    }

    /**
     * Last loaded order. It is null until the first SuccessOrderData, and the status-row click
     * handler and isShowShareGroup read it.
     */
    private OrderInfoData orderInfoData;

    /**
     * 加载成功，展示界面
     *
     * @param infoBean OrderInfoBean
     */
    @Override
    public void SuccessOrderData(OrderInfoBean infoBean) {

        // Both fields are set before showGroupLayout and the pay-state switch, because
        // showGroupLayout reads orderInfoData's pay state and isShowShareGroup reads both fields.
        final OrderInfoData data = infoBean.getInfo();
        orderGroupInfo = infoBean.getGroup();
        //展示拼团信息
        orderInfoData = data;
        // Only group-buy orders try to show the group section; showGroupLayout still returns
        // without touching the views when the group is null or its status is 0.
        if (data.isSpellOrder()) {
            showGroupLayout(orderGroupInfo);
        }
        // Sets the cover scale and the description row's visibility by shop type before the
        // pay-state branch, which may make the description visible again for state 1.
        getTypeDifferentView(data.getShop_type(), data);
        // The pay state decides whether the cancel and action buttons show and what the action
        // button says; what a tap on that button does is left to the presenter's handlePayClick.
        switch (data.getPay_states()) {
            case 7://已完结
                mOrderStatusTv.setTextColor(getResources().getColor(R.color.main_text_color_title));
                mCancelOrderTv.setVisibility(View.GONE);
                // A finished order offers the comment action only until it has been evaluated.
                if (!data.isEvaluate()) {
                    actionTv.setVisibility(View.VISIBLE);
                    actionTv.setText(R.string.order_comment_now);
                } else {
                    actionTv.setVisibility(View.GONE);
                }
                break;
            case 1://等待付款
                mOrderStatusTv.setTextColor(getResources().getColor(R.color.main_text_color_content));
                mCancelOrderTv.setVisibility(View.VISIBLE);
                actionTv.setVisibility(View.VISIBLE);
                actionTv.setText(R.string.order_pay_now);

                // Unpaid orders force the description row visible even when getTypeDifferentView
                // hid it for this shop type.
                orderDescTv.setVisibility(View.VISIBLE);
                orderDescTv.setTextColor(getResources().getColor(R.color.order_info_warn));
                break;
            case 2://等待发货
                mOrderStatusTv.setTextColor(getResources().getColor(R.color.main_text_color_content));
                //发货订单不可以取消订单，及申请退款
                mCancelOrderTv.setVisibility(View.GONE);
                // Sharing wins over confirming receipt: a spell order whose group has status 2
                // shows the share text even when the shipment could be confirmed.
                if (isShowShareGroup()) {
                    actionTv.setVisibility(View.VISIBLE);
                    actionTv.setText(R.string.order_group_share);
                } else if (OrderStatusHelper.isShowConfirmShip(data.getShip_status())) {
                    actionTv.setVisibility(View.VISIBLE);
                    actionTv.setText(R.string.order_confirm_ship);
                } else {
                    actionTv.setVisibility(View.GONE);
                }
                break;
            default:
                mOrderStatusTv.setTextColor(getResources().getColor(R.color.main_text_color_content));
                //其他状态不可以取消订单，及申请退款
                mCancelOrderTv.setVisibility(View.GONE);
                actionTv.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch and may replace orderDescTv's colour and text when a delivery
        // address exists; the state-1 block below restores the payment warning afterwards.
        showCommonInfo(infoBean, data);

        multipleStatusView.showContent();

        // State 6 shows the refund lines. Each line is made visible only when its string is not
        // equal to "", and a null value also counts as non-empty here; the text is set either way.
        if (data.getPay_states() == 6) {
            if (!"".equals(data.getRefund_reason())) mOrderRefundReason.setVisibility(View.VISIBLE);
            if (!"".equals(data.getSend_back_fee())) mOrderRefundNum.setVisibility(View.VISIBLE);
            mOrderRefundNum.setTextColor(getResources().getColor(R.color.main_text_color_content));
            mOrderRefundReason.setTextColor(getResources().getColor(R.color.main_text_color_content));
            mOrderRefundReason.setText("退款原因：" + data.getRefund_reason());
            mOrderRefundNum.setText("退款金额：￥" + data.getSend_back_fee());
        }
        // Applied last, so this payment notice and the warning colour override whatever
        // showCommonInfo wrote from the delivery list.
        if (data.getPay_states() == 1) {
            orderDescTv.setTextColor(getResources().getColor(R.color.order_info_warn));
            orderDescTv.setText("请在下单后30分钟内付款，否则订单将自动取消");
        }

        // A non-empty course list switches to SystemCourseView with prices and hides the
        // single-item title row and its dividers; a null or empty list shows the single item
        // instead.
        if (infoBean.getCourse_list() != null && infoBean.getCourse_list().size() != 0) {
            mSystemCourseView.setVisibility(View.VISIBLE);
            mOrderTitleLl.setVisibility(View.GONE);
            mSystemCourseView.setNeedShowPrice(true);
            mSystemCourseView.setData(infoBean.getInfo().getShop_name(), infoBean.getCourse_list());
            view_divid1.setVisibility(View.GONE);
            mSysDivider1.setVisibility(View.GONE);
            mSysDivider2.setVisibility(View.GONE);
        } else {
            //只有关联课程才有
            if (infoBean.getInfo().getShop_type() == 7) {
                // For other shop types the linked-price row keeps whatever visibility the layout
                // gave it.
                mAssociatedLl.setVisibility(View.VISIBLE);
                mAssociatePriceTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(infoBean.getInfo().getLink_price())));
            }
            mSystemCourseView.setVisibility(View.GONE);
            mOrderTitleLl.setVisibility(View.VISIBLE);
            mSysDivider1.setVisibility(View.VISIBLE);
            mSysDivider2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the fields every order shares; SuccessOrderData calls it once per load, after the
     * pay-state switch.
     */
    private void showCommonInfo(OrderInfoBean infoBean, OrderInfoData data) {
        // course_type comes as a string and must hold a decimal integer; otherwise
        // Integer.parseInt throws NumberFormatException and none of the fields below are filled.
        mChapterTv.setText(ChapterDateAndNumHelper.getChapterWithCourseType(this, data.getShop_type(), Integer.parseInt(data.getCourse_type()), data.getStart_play(), data.getEnd_play(), data.getChapter_count()));
        //物流运单号
        if (data.getDelivery_number() != null && !"".equals(data.getDelivery_number())) {
            trackingNumTv.setText(this.getString(R.string.order_tracking_number_format, data.getDelivery_number()));
            trackingNameTv.setText("物流名称：" + data.getLogistics_name());
            trackingNumTv.setVisibility(View.VISIBLE);
            trackingNameTv.setVisibility(View.VISIBLE);
        }
        // created_at is turned into a full date and time with seconds by TimeUtils.
        orderCreateTv.setText(this.getString(R.string.order_down_order_format, TimeUtils.getDateToString(data.getCreated_at(), "yyyy-MM-dd HH:mm:ss")));
        orderTitleTv.setText(data.getShop_name());
        // The same price goes into the title row and the product price line below.
        orderPriceTv.setText(this.getString(R.string.common_price_format, PriceUtil.getCommonPrice(data.getPrice())));
        orderNumTv.setText(this.getString(R.string.order_order_number_format, data.getOrder_number()));
        productPriceTv.setText(this.getString(R.string.common_price_format, PriceUtil.getCommonPrice(data.getPrice())));
        // Group-buy orders use the discount line for the group price taken from other_account;
        // other orders show the VIP price there.
        if (data.isSpellOrder()) {
            mSalesNameTv.setText(R.string.order_spell_price_pre);
            mVipPriceTv.setText(this.getString(R.string.common_price_format, PriceUtil.getCommonPrice(data.getOther_account())));
        } else {
            mSalesNameTv.setText(R.string.order_vip_price_pre);
            mVipPriceTv.setText(this.getString(R.string.common_price_format, PriceUtil.getCommonPrice(data.getVip_price())));
        }
        mCouponPriceTv.setText(this.getString(R.string.common_price_format, PriceUtil.getCommonPrice(data.getCoupon_price())));
        mPayPriceTv.setText(this.getString(R.string.common_price_format, PriceUtil.getCommonPrice(data.getOrder_price())));
        // Pay types 1 and 2 have fixed labels, type 3 leaves the label to the presenter's
        // showBalancePay (showBalancePayView formats a label from a given type name), and any
        // other value gets the generic label.
        if (data.getPay_type() == 1) {
            payStyleTv.setText(R.string.order_wx_pay);
        } else if (data.getPay_type() == 2) {
            payStyleTv.setText(R.string.order_ali_pay);
        } else if (data.getPay_type() == 3) {
            mPresenter.showBalancePay();
        } else {
            payStyleTv.setText(R.string.order_other_pay);
        }
        OrderAddress actulAddress = data.getActulAddress();
        String addressTxt = data.getFace_address();
        // Only null hides the course address row; an empty string still shows the row with no
        // text.
        if (addressTxt == null) {
            mAddresssLyout.setVisibility(View.GONE);
        } else {
            mAddresssLyout.setVisibility(View.VISIBLE);
            mCourseAddressTxt.setText(addressTxt);
        }
        // With a shipping address, the description shows the first delivery's order action, or is
        // cleared when there are no deliveries; without an address, the address block and the
        // divider above it are hidden.
        if (actulAddress != null) {
            addressLayout.setVisibility(View.VISIBLE);
            addressDetailTv.setText(actulAddress.getDetailed_address());
            nameTv.setText(actulAddress.getName());
            // The phone number is masked by StringUtils before it is shown.
            phoneTv.setText(StringUtils.getEncryptPhoneNum(actulAddress.getMobile()));
            List<DeliveryInfo> deliverys = data.getDeliverys();
            orderDescTv.setTextColor(ContextCompat.getColor(this, R.color.main_text_color_title));
            if (deliverys != null && deliverys.size() > 0) {
                orderDescTv.setText(deliverys.get(0).getOrder_action());
            } else {
                orderDescTv.setText("");
            }
        } else {
            view_divid1.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
        }
        mOrderStatusTv.setText(OrderStatusHelper.getStatusName(this, data.getPay_states()));
        // Loads the cover through Glide into the view whose scale getTypeDifferentView set
        // earlier.
        GlideManager.getInstance().setCommonPhoto(courseIv, OrderInfoActivity.this, infoBean.getInfo().getImg());
    }

    /**
     * True only for a spell order whose group data exists and has status 2; it reads orderInfoData
     * without a null check, so it may only run after the first successful load.
     */
    private boolean isShowShareGroup() {
        return orderInfoData.isSpellOrder() && orderGroupInfo != null && orderGroupInfo.getStatus() == 2;
    }

    /**
     * Picks the cover's aspect ratio from a float dimension resource and whether the description
     * row shows. Type 3 uses the book scale and shows the description; type 4 uses the book scale
     * and hides it; type 5 uses the VIP scale with a 3 dp corner radius; every other type uses the
     * course scale.
     */
    private void getTypeDifferentView(int shopType, OrderInfoData data) {
        TypedValue value = new TypedValue();
        switch (shopType) {
            case 3:
                this.getResources().getValue(R.dimen.basic_book_height_scale, value, false);
                courseIv.setAdapterScale(value.getFloat());
                orderDescTv.setVisibility(View.VISIBLE);
                break;
            case 4:
                orderDescTv.setVisibility(View.GONE);
                this.getResources().getValue(R.dimen.basic_book_height_scale, value, false);
                courseIv.setAdapterScale(value.getFloat());
                break;
            case 5:
                orderDescTv.setVisibility(View.GONE);
                courseIv.setRoundRadiusDP(3);
                this.getResources().getValue(R.dimen.basic_vip_scale, value, false);
                courseIv.setAdapterScale(value.getFloat());
                break;
            default:
                this.getResources().getValue(R.dimen.basic_course_height_scale, value, false);
                courseIv.setAdapterScale(value.getFloat());
                orderDescTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Non-null from the start of the first group countdown until onDestroy; while it exists,
     * showGroupLayout does not start a second poll.
     */
    private GroupCountDownHandler countDownHandler;
    private OrderGroupInfo orderGroupInfo;

    /**
     * Returns early for a missing group or status 0, leaving the group section as it was.
     */
    private void showGroupLayout(OrderGroupInfo groupInfo) {
        if (groupInfo == null || groupInfo.getStatus() == 0)
            return;
        groupLayout.setVisibility(View.VISIBLE);
        groupDivider.setVisibility(View.VISIBLE);
        groupUserLayout.setUserList(groupInfo.getUserList(), groupInfo.getUser_num());
        groupStatusTv.setText(OrderStatusHelper.getGroupStatusTxt(groupInfo.getStatus(), orderInfoData.getPay_states()));
        // Status 3 uses the normal content colour; every other status shown here is highlighted
        // pink.
        if (groupInfo.getStatus() != 3)
            groupStatusTv.setTextColor(ContextCompat.getColor(this, R.color.main_color_pink_bg));
        else
            groupStatusTv.setTextColor(ContextCompat.getColor(this, R.color.main_text_color_content));
        // The first load with an end time paints the remaining time at once and starts the poll;
        // on later loads the handler already exists, so the text is cleared here. Example:
        // user_num 5 with 3 users listed leaves 2 places.
        if (countDownHandler == null && groupInfo.getEnd_time() > 0) {
            updateGroupDesc(System.currentTimeMillis(), groupInfo.getEnd_time(), groupInfo.getUser_num() - groupInfo.getUserList().size());
            countDownHandler = new GroupCountDownHandler(this);
            countDownHandler.sendEmptyMessage(GroupCountDownHandler.COUNT_DOWN);
        } else {
            groupDescTv.setText("");
        }
    }

    //描述　时间　小时：分
    @Override
    public void updateGroupDesc(long currentTime, long endTime, int remainUserNum) {
        // endTime is in seconds and currentTime in milliseconds, hence the division. Example:
        // 1,000,000,000 ms is 1,000,000 s; an endTime of 1,007,530 leaves 7,530 s, which is 2
        // hours with 330 s over, so 5 minutes. A past end time clamps to zero.
        if (endTime > 0) {
            long remainTime = endTime - (currentTime / 1000);
            if (remainTime < 0) {
                remainTime = 0;
            }
            int remainHour = (int) (remainTime / (60 * 60));
            int remainMinute = (int) ((remainTime % (60 * 60)) / 60);
            // The countdown text shows only while the group is still shareable; otherwise it is
            // cleared.
            if (isShowShareGroup()) {
                groupDescTv.setText(this.getString(R.string.order_group_remain_format, remainUserNum, remainHour, remainMinute));
            } else {
                groupDescTv.setText("");
            }
        }
    }


    /**
     * Static handler holding the activity through a WeakReference, so queued messages do not keep
     * the activity reachable; each COUNT_DOWN runs one group update and queues the next five
     * seconds later.
     */
    public static class GroupCountDownHandler extends Handler {
        public static final int COUNT_DOWN = 22;
        private WeakReference<OrderInfoActivity> refActivity;

        public GroupCountDownHandler(OrderInfoActivity orderInfoActivity) {
            refActivity = new WeakReference<>(orderInfoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN) {
                OrderInfoActivity activity = refActivity.get();
                // Once the activity has been collected, no further message is queued and the loop
                // ends.
                if (activity != null) {
                    activity.updateGroupBuy();
                    //每5s刷新
                    sendEmptyMessageDelayed(COUNT_DOWN, 1000 * 5);
                }
            }
        }
    }

    @Override
    public void share(ShareInfo shareInfo) {
        // A null share info opens nothing.
        if (shareInfo == null)
            return;


        PushHelper.ShareListener shareListener = new PushHelper.ShareListener(this);

        PushHelper.getInstance().openShape(this, shareInfo, shareListener);
    }

    @Override
    public void jumpToBooks(int bookId) {
        // The route paths and extra keys must match the target screens' registered routes; book
        // and library ids are sent as ints, course ids as strings.
        ARouter.getInstance().build("/books/detail")
                .withInt("extra_id", bookId)
                .navigation();
    }

    @Override
    public void jumpToLibrary(int libraryId) {
        ARouter.getInstance().build("/library/detail")
                .withInt("extra_library_id", libraryId)
                .navigation();
    }

    @Override
    public void jumpToCourse(int courseId) {
        ARouter.getInstance().build("/course/info")
                .withString("course_id", String.valueOf(courseId))
                .navigation();
    }

    @Override
    public void showBalancePayView(String payType) {
        // Puts the pay type name from the presenter into the pay-type format string.
        payStyleTv.setText(this.getString(R.string.order_pay_type_format, payType));
    }

    //每五秒刷新组团数据
    private void updateGroupBuy() {
        // Called from GroupCountDownHandler on each tick; the presenter does the fetch.
        mPresenter.updateGroupBuy();
    }

    @Override
    public void successPostComment() {
        // Reloads the order so the evaluated state hides the comment button, then closes the
        // dialog; if this throws, for example because the dialog was never built, the catch
        // dismisses the dialog only when it exists.
        try {
            mPresenter.getOrderInfo(orderId);
            commentDialog.dismiss();
        } catch (Exception e) {
            if (commentDialog == null)
                return;
            commentDialog.dismiss();
        }
    }


    @Override
    protected void registerListener() {
        // What the action button does depends on the order state, and the presenter decides it.
        actionTv.setOnClickListener(v -> {
            mPresenter.handlePayClick();
        });

        statusLayout.setOnClickListener(v -> {
            // Only shop type 3 opens the delivery list, and not in pay states 1 or 3; the delivery
            // list must really be an ArrayList for the Parcelable cast to succeed.
            int payState = orderInfoData.getPay_states();
            if (orderInfoData.getShop_type() == 3) {
                if (payState != 3 && payState != 1) {
                    Intent intent = new Intent(this, OrderDeliverActivity.class);
                    intent.putParcelableArrayListExtra("deliver_info", (ArrayList<? extends Parcelable>) orderInfoData.getDeliverys());
                    intent.putExtra("order_number", orderInfoData.getOrder_number());
                    this.startActivity(intent);
                }
            }
        });

        //取消订单
        mCancelOrderTv.setOnClickListener(v -> {
            // Built on the first tap and reused; confirming calls the presenter's cancelOrder and
            // closes the dialog.
            if (cancelDialog == null) {
                cancelDialog = BJYDialogFactory.buildMDDialog(OrderInfoActivity.this)
                        .setTitleTxt(R.string.common_tip)
                        .setContentTxt(R.string.order_cancel_tip)
                        .setPositiveTxt(R.string.common_confirm)
                        .setNegativeTxt(R.string.common_cancel)
                        .setOnPositiveClickListener(() -> {
                            mPresenter.cancelOrder();
                            cancelDialog.dismiss();
                        });
            }
            cancelDialog.show();
        });

        // Only the left button is handled, and it closes the screen.
        topBarView.setListener((view, action, content) -> {
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                this.finish();
            }
        });

        // Reloads the order for action type 333 messages, using the stored order id.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, new Consumer<RxOrderMessage>() {
            @Override
            public void accept(RxOrderMessage rxOrderMessage) throws Exception {
                if (rxOrderMessage.getActionType() == 333) {
                    mPresenter.getOrderInfo(orderId);
                }
            }
        });
        // Tapping the cover passes the shop click to the presenter; the jump methods above are the
        // view's routes to the book, library and course detail screens.
        courseIv.setOnClickListener(v -> mPresenter.handleShopClick());
    }

    /**
     * These state methods map the presenter's load states onto MultipleStatusView;
     * SuccessOrderData calls showContent itself.
     */
    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void showToastMsg(String msg) {
        this.showLongToast(msg);
    }

    /**
     * A modal loading dialog, separate from the full-screen status view states above.
     */
    @Override
    public void showLoadV(String text) {
        this.showLoadDiaLog(text);
    }

    @Override
    public void closeLoadV() {
        this.hidLoadDiaLog();
    }

    @Override
    protected OrderInfoPresenter onCreatePresenter() {
        // The presenter gets this view so it can call back through the OrderInfoView methods.
        return new OrderInfoPresenter(this);
    }

    @Override
    public void userComment(int courseId) {
        // The dialog and its course id are fixed by the first call; later calls reopen the same
        // dialog.
        if (commentDialog == null) {
            commentDialog = CommentDialog.buildCommentDialog(this)
                    .setCourseId(String.valueOf(courseId))
                    .setCommentCommitListener(commentBean -> {
                        // Empty comments are rejected with a toast before reaching the presenter;
                        // the rate and tags are passed on unchanged.
                        if (StringUtils.isEmpty(commentBean.comment)) {
                            showToastMsg("请输入评价内容！");
                            return;
                        }
                        mPresenter.postComment(commentBean.comment, commentBean.rate, commentBean.tags);
                    });
        }
        commentDialog.show();
    }

    @Override
    public void payOrder(int orderPrice, String orderNum, int orderId, int shopType, int shopId) {
        // Extras are read back by key, so these names must match what PayOrderActivity reads.
        Intent i = new Intent(this, PayOrderActivity.class);
        i.putExtra("orderNum", orderNum);
        i.putExtra("orderPrice", orderPrice);
        i.putExtra("orderId", orderId);
        i.putExtra("shopType", shopType);
        i.putExtra("shopId", shopId);
        startActivity(i);
    }

    @Override
    public void showReceiveDialog() {
        // Builds a new confirm dialog on each call; confirming asks the presenter to mark the
        // order received, then closes the dialog.
        CommonMDDialog commonMDDialog = BJYDialogFactory.buildMDDialog(this);
        commonMDDialog.setTitleTxt(R.string.common_tip)
                .setContentTxt(R.string.order_receive_tip)
                .setPositiveTxt(R.string.common_confirm)
                .setNegativeTxt(R.string.common_cancel)
                .setOnPositiveClickListener(() -> {
                    mPresenter.receiveOrder();
                    commonMDDialog.dismiss();
                });
        commonMDDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
