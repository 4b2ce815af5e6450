/*
 * Shows the full-screen payment page for an existing order. The order number, price, shop type,
 * shop id and order id are read from the launching intent. The user picks WeChat ("1"), Alipay
 * ("2") or account balance ("3"). Each pick is stored in currentPayType and passed to the
 * presenter's handleChangePayType. The view methods showSelectedIv, showWxPayView, showAliPayView
 * and showBalancePayView then render the icons and the post-button text for that choice.
 * Submitting dispatches to payWx, payZfb or payBalance by type. Success can arrive through the
 * Alipay callback, through PaySuccess, or as RxBus pay state 901, and every one of these routes
 * runs paySuccess. Topping up the balance opens /balance/main for a result, and the returned
 * remainder is fed back into handleChangePayType.
 */
package com.baijiayun.hdjy.module_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.WxPayBean;
import com.baijiayun.hdjy.module_order.bean.ZfbPayBean;
import com.baijiayun.hdjy.module_order.mvp.contract.PayOrderContract;
import com.baijiayun.hdjy.module_order.mvp.presenter.PayOrderPresenter;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.bean.BalanceInfo;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.taskBean.RxPayMessage;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonMDDialog;
import com.wangbo.www.paylibs.alipay.AliPayConfig;
import com.wangbo.www.paylibs.alipay.AliPayManager;
import com.wangbo.www.paylibs.alipay.call.AliPayStatusCall;
import com.wangbo.www.paylibs.wxpay.WxPayConfig;
import com.wangbo.www.paylibs.wxpay.WxPayManager;

import io.reactivex.functions.Consumer;

public class PayOrderActivity extends BjyMvpActivity<PayOrderPresenter> implements PayOrderContract.PayOrderView {
    /**
     * Holds the pay type: "1" WeChat, "2" Alipay, and any other value is treated as balance by the
     * submit handler. initView sets it to "1" before the first render.
     */
    private String currentPayType = "2";
    private TextView postOrderTv;
    private LinearLayout aliPayLl;
    private LinearLayout wxPayLl;
    private TopBarView topBarView;
    private String orderNum;
    private TextView orderNumTv;
    private TextView orderNameTv;
    /**
     * Order price as an int read from "orderPrice", or 0 when that extra is absent. It is compared
     * directly with balance values and formatted with PriceUtil.getCommonPrice, so both must use
     * the same unit.
     */
    private int orderPrice;
    private int mShopType;
    private int mShopId;
    private ImageView wxIv;
    private ImageView aliIv;
    private RelativeLayout balancePayRl;
    private ImageView balancePayIv;
    private ImageView balanceIconIv;
    private TextView balanceRemainTv;
    private TextView balanceDescTv;
    private RelativeLayout postOrderRl;
    private TextView orderNumberTv;
    private ImageView postOrderIv;
    /**
     * Request code for the balance top-up screen. onActivityResult reacts only to results carrying
     * this code.
     */
    private static final int REQ_CHARGE = 22;
    /**
     * Read from "orderId", or -1 when absent. paySuccess sends it as a string to the success page,
     * which parses it back to an int.
     */
    private int mOrderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.order_pay_layout);

        orderNum = getIntent().getStringExtra("orderNum");
        orderPrice = getIntent().getIntExtra("orderPrice", 0);
        mShopType = getIntent().getIntExtra("shopType", -1);
        mShopId = getIntent().getIntExtra("shopId", -1);
        mOrderId = getIntent().getIntExtra("orderId", -1);
        currentPayType = "1";
        orderNumTv = getViewById(R.id.tv_order_num);
        orderNameTv = getViewById(R.id.tv_order_name);
        postOrderTv = this.<TextView>getViewById(R.id.tv_post_order);
        aliPayLl = this.<LinearLayout>getViewById(R.id.ll_alpay);
        wxPayLl = this.<LinearLayout>getViewById(R.id.ll_wxpay);
        topBarView = this.<TopBarView>getViewById(R.id.top_bar_view);
        orderNumTv.setText(orderNum);
        // Shows the price in the name field through the common price format.
        orderNameTv.setText(getString(R.string.common_price_format, PriceUtil.getCommonPrice(orderPrice)));
        wxIv = this.<ImageView>getViewById(R.id.tv_wx);
        aliIv = this.<ImageView>getViewById(R.id.iv_ali);
        // WeChat is preselected to match currentPayType "1". The showWxPayView call at the end of
        // initView gives the post button the matching WeChat text.
        wxIv.setSelected(true);
        aliIv.setSelected(false);

        balancePayRl = getViewById(R.id.rl_balance_pay);
        balancePayIv = getViewById(R.id.iv_balance_pay);
        balanceIconIv = getViewById(R.id.iv_balance_icon);
        balanceRemainTv = getViewById(R.id.tv_balance_remain);
        balanceDescTv = getViewById(R.id.tv_balance_desc);
        postOrderRl = getViewById(R.id.rl_post_order);
        orderNumberTv = getViewById(R.id.tv_order_number);
        postOrderIv = getViewById(R.id.iv_post_order);
        showWxPayView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void SuccessZfb(ZfbPayBean bean) {
        AliPayConfig aliPayTask = new AliPayConfig.Builder()
                .with(this)
                .setSignedOrder(bean.getResponse())
                .setmCall(new AliPayStatusCall() {
                    @Override
                    public void getPayAliPayStatus(String statueCode, boolean isSuccess) {
                        if (isSuccess) {
                            showToastMsg(statueCode);
                            paySuccess();
                        }
                    }
                })
                .builder();
        AliPayManager.getInstance().sendPay(aliPayTask);
    }

    @Override
    public void SuccessWx(WxPayBean bean) {
        WxPayConfig wxPayTask = new WxPayConfig.Builder()
                .with(this)
                .setAppId(bean.getAppid())
                .setNoncestr(bean.getNoncestr())
                .setPackagex(bean.getPackageX())
                .setPartnerid(bean.getPartnerid())
                .setPrepayid(bean.getPrepayid())
                .setSign(bean.getSign())
                .setTimestamp(bean.getTimestamp())
                .builder();
        WxPayManager.getInstance().sendPay(wxPayTask);
    }

    @Override
    public void showBalanceView(BalanceInfo info) {
        // Reveals the balance row and fills its icon and remaining amount from the config. It then
        // reuses showBalanceDesc with the same remainder, so the enough/not-enough text uses the
        // same comparison as the pay button.
        balancePayRl.setVisibility(View.VISIBLE);
        GlideManager.getInstance().setCommonPhoto(balanceIconIv, this, info.getConfig().getBalance_img());
        int remain = info.getRemain();
        balanceRemainTv.setText(getString(R.string.order_balance_number, info.getConfig().getBalance_name(), PriceUtil.getCommonPrice(remain)));
        showBalanceDesc(remain, info.getConfig().getBalance_name());
    }

    @Override
    public void showSelectedIv(String type) {
        // Each icon is selected only when type equals its own code. For "1", "2" or "3" exactly
        // one icon is lit, and for any other value none is. type must not be null.
        wxIv.setSelected(type.equals("1"));
        balancePayIv.setSelected(type.equals("3"));
        aliIv.setSelected(type.equals("2"));
    }

    @Override
    public void showAliPayView() {
        // Alipay's button text includes the formatted price. It hides the balance icon and amount,
        // which showBalancePayView may have made visible before.
        postOrderTv.setText(getString(R.string.order_ali_pay_pre, PriceUtil.getCommonPrice(orderPrice)));
        postOrderIv.setVisibility(View.GONE);
        orderNumberTv.setVisibility(View.GONE);
    }

    @Override
    public void showWxPayView() {
        // The WeChat variant differs from the Alipay one only in the string resource. It also
        // clears the balance icon and amount.
        postOrderTv.setText(getString(R.string.order_wx_pay_pre, PriceUtil.getCommonPrice(orderPrice)));
        postOrderIv.setVisibility(View.GONE);
        orderNumberTv.setVisibility(View.GONE);
    }

    @Override
    public void showBalancePayView(int balance, String balanceName, String balanceIcon) {
        // Direct payment is offered when the balance covers orderPrice, an equal balance included.
        if (balance >= orderPrice) {
            postOrderTv.setText(getString(R.string.order_balance_pay, balanceName));
            GlideManager.getInstance().setCommonPhoto(postOrderIv, this, balanceIcon);
            orderNumberTv.setText(PriceUtil.getCommonPrice(orderPrice));
            postOrderIv.setVisibility(View.VISIBLE);
            orderNumberTv.setVisibility(View.VISIBLE);
        } else {
            // Not enough balance turns the button into a charge prompt with no amount shown. For
            // example, a balance of 500 against a price of 800 takes this branch.
            postOrderTv.setText(getString(R.string.order_balance_charge, balanceName));
            postOrderIv.setVisibility(View.GONE);
            orderNumberTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void startBalanceActivity() {
        // Started with REQ_CHARGE so the top-up screen's result returns to onActivityResult.
        ARouter.getInstance().build("/balance/main").navigation(this, REQ_CHARGE);
    }

    @Override
    public void PaySuccess() {
        paySuccess();
    }

    private void paySuccess() {
        // Broadcasts an order message with the shop type, shop id and order id. It then opens the
        // success page, passing the order id as a string. Finishing afterwards takes the payment
        // page off the back stack.
        RxBus.getInstanceBus().post(new RxOrderMessage(333, mShopType, mShopId, mOrderId));
        ARouter.getInstance().build("/pay/success").withString("orderId", String.valueOf(mOrderId)).navigation();
        finish();
    }

    @Override
    public void showPayBalanceConfirmDialog(final String orderNum) {
        // Confirming calls the one-argument payBalance(orderNum). This is a different overload
        // from the two-argument call made by the submit handler. The confirm action is the only
        // place the dialog triggers payment.
        BJYDialogFactory.buildMDDialog(this)
                .setContentTxt(R.string.order_pay_comfirm)
                .setPositiveTxt(R.string.common_confirm)
                .setNegativeTxt(R.string.common_cancel)
                .setOnPositiveClickListener(new CommonMDDialog.OnPositiveClickListener() {
                    @Override
                    public void positiveClick() {
                        mPresenter.payBalance(orderNum);
                    }
                })
                .show();
    }

    @Override
    public void showBalanceDesc(int balance, String balanceName) {
        // Uses the same rule as showBalancePayView: an equal balance counts as enough. Otherwise
        // the shortfall orderPrice - balance is shown, for example 800 - 500 = 300, formatted by
        // PriceUtil.
        if (balance >= orderPrice) {
            balanceDescTv.setText(getString(R.string.order_balance_enough, balanceName));
        } else {
            balanceDescTv.setText(getString(R.string.order_balance_unenough, balanceName, PriceUtil.getCommonPrice((orderPrice - balance))));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a top-up that returns RESULT_OK is handled, and data is then read without a null
        // check. The remainder defaults to 0 when the extra is missing. It goes to the
        // two-argument handleChangePayType along with the current pay type.
        if (requestCode == REQ_CHARGE && resultCode == RESULT_OK) {
            int remain = data.getIntExtra("balance_remain", 0);
            mPresenter.handleChangePayType(currentPayType, remain);
        }
    }

    @Override
    protected PayOrderPresenter onCreatePresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    protected void registerListener() {
        // The whole post row is clickable, not only its text. Any type that is neither "1" nor "2"
        // pays from the balance together with the order price.
        postOrderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPayType.equals("1")) {
                    mPresenter.payWx(orderNum);
                } else if (currentPayType.equals("2")) {
                    mPresenter.payZfb(orderNum);
                } else {
                    mPresenter.payBalance(orderNum, orderPrice);
                }
            }
        });
        aliPayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = "2";
                mPresenter.handleChangePayType(currentPayType);
            }
        });
        wxPayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = "1";
                mPresenter.handleChangePayType(currentPayType);
            }
        });
        balancePayRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = "3";
                mPresenter.handleChangePayType(currentPayType);
            }
        });
        // Pay state 901 completes the order through paySuccess, the same route as the Alipay
        // callback. State 902 only shows the cancel toast.
        RxBus.getInstanceBus().registerRxBus(this, RxPayMessage.class, new Consumer<RxPayMessage>() {
            @Override
            public void accept(RxPayMessage rxPayMessage) throws Exception {
                if (rxPayMessage.getPayState() == 901) {
                    paySuccess();
                } else if (rxPayMessage.getPayState() == 902) {
                    showToastMsg(R.string.order_pay_cancel);
                }
            }
        });
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Asks the presenter for balance data when the page starts. The data comes back through
        // the balance view callbacks above.
        mPresenter.getBalanceInfo();
    }
}
