/*
 * Shows a bottom sheet, opened through the /order/charge route, where the user picks WeChat or
 * Alipay and starts a payment for the shop id read from the launching intent. The choice is kept
 * in currentPayType ("1" WeChat, "2" Alipay) and shown by which of the two icons is selected. The
 * post button sends the choice and mShopId to the presenter. SuccessWx and SuccessZfb hand signed
 * payment data to the matching pay library. An Alipay success reported through its callback, or
 * pay state 901 arriving on RxBus, posts an RxOrderMessage with mShopId and closes the sheet.
 */
package com.baijiayun.hdjy.module_order.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.module_order.R;
import com.baijiayun.hdjy.module_order.bean.WxPayBean;
import com.baijiayun.hdjy.module_order.bean.ZfbPayBean;
import com.baijiayun.hdjy.module_order.mvp.contract.PayOrderContract;
import com.baijiayun.hdjy.module_order.mvp.presenter.PayOrderPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.bean.BalanceInfo;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.nj.baijiayun.module_common.taskBean.RxPayMessage;
import com.wangbo.www.paylibs.alipay.AliPayConfig;
import com.wangbo.www.paylibs.alipay.AliPayManager;
import com.wangbo.www.paylibs.alipay.call.AliPayStatusCall;
import com.wangbo.www.paylibs.wxpay.WxPayConfig;
import com.wangbo.www.paylibs.wxpay.WxPayManager;

import io.reactivex.functions.Consumer;

@Route(path = "/order/charge")
public class PayChargeActivity extends BjyMvpActivity<PayOrderPresenter> implements PayOrderContract.PayOrderView {
    /**
     * Holds the pay type sent on submit: "1" selects WeChat, "2" Alipay. initView sets it to "1",
     * so the sheet opens with WeChat chosen, and only the two row click handlers change it
     * afterwards.
     */
    private String currentPayType = "2";
    private TextView postOrderTv;
    private LinearLayout alpayLl;
    private LinearLayout wxpayLl;
    /**
     * Read from the "shopId" intent extra, or -1 when the extra is absent. It goes to the order
     * request and into the RxOrderMessage posted on success.
     */
    private int mShopId;
    private ImageView wxIv;
    private ImageView aliIv;
    private ImageView closeIv;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, because Android
        // throws an AndroidRuntimeException if this call comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.order_pay_charge_layout);
        // A touch outside the window finishes the activity. This matters here because the window
        // below is shrunk to wrap its content at the bottom of the screen, leaving area outside
        // it.
        setFinishOnTouchOutside(true);
        // shown as a full-width sheet at the bottom of the screen
        Window window = getWindow();
        // Gravity is written directly into the live attributes object. The setLayout call that
        // follows dispatches the updated attributes, so both the gravity and the size take effect.
        window.getAttributes().gravity = Gravity.BOTTOM | Gravity.FILL_HORIZONTAL;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mShopId = getIntent().getIntExtra("shopId", -1);
        currentPayType = "1";

        postOrderTv = getViewById(R.id.tv_post_order);
        alpayLl = getViewById(R.id.ll_alpay);
        wxpayLl = getViewById(R.id.ll_wxpay);
        wxIv = getViewById(R.id.tv_wx);
        aliIv = getViewById(R.id.iv_ali);
        closeIv = this.<ImageView>getViewById(R.id.iv_close);
        // The branch below sets the selected icon from currentPayType. With "1" set above, WeChat
        // ends up selected, which matches what the post button will send.
        wxIv.setSelected(true);
        aliIv.setSelected(false);
        if (currentPayType.equals("2")) {
            wxIv.setSelected(false);
            aliIv.setSelected(true);
        } else {
            wxIv.setSelected(true);
            aliIv.setSelected(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void SuccessZfb(ZfbPayBean bean) {
        // The Alipay task carries the signed order string from bean.getResponse(). Its callback
        // acts only when isSuccess is true. In that case it toasts the status code, posts the same
        // order message as the RxBus 901 path, and closes the sheet; a failure does nothing here.
        AliPayConfig aliPayTask = new AliPayConfig.Builder()
                .with(this)
                .setSignedOrder(bean.getResponse())
                .setmCall(new AliPayStatusCall() {
                    @Override
                    public void getPayAliPayStatus(String statueCode, boolean isSuccess) {
                        if (isSuccess) {
                            showToastMsg(statueCode);
                            RxBus.getInstanceBus().post(new RxOrderMessage(333, 2, mShopId));
                            finish();
                        }
                    }
                })
                .builder();
        AliPayManager.getInstance().sendPay(aliPayTask);
    }

    @Override
    public void PaySuccess() {

    }

    @Override
    public void SuccessWx(WxPayBean bean) {
        Logger.d("----->>微信支付" + bean.toString() + "----" + System.currentTimeMillis());
        // All WeChat parameters are copied from the bean unchanged. The payment result does not
        // come back through this method: it arrives as an RxPayMessage handled in
        // registerListener.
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
    public void showSelectedIv(String type) {

    }

    @Override
    public void showAliPayView() {

    }

    @Override
    public void showBalanceView(BalanceInfo info) {

    }

    @Override
    public void startBalanceActivity() {

    }

    @Override
    public void showWxPayView() {

    }

    @Override
    public void showBalancePayView(int balance, String balanceName, String balanceIcon) {

    }

    @Override
    public void showPayBalanceConfirmDialog(String orderNum) {

    }

    @Override
    public void showBalanceDesc(int balance, String balanceName) {

    }

    @Override
    protected PayOrderPresenter onCreatePresenter() {
        return new PayOrderPresenter(this);
    }

    @Override
    protected void registerListener() {
        postOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever pay type is selected at the moment of the click, together with
                // the shop id from the intent.
                mPresenter.handleDownloadOrder(currentPayType, mShopId);
            }
        });
        alpayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay and WeChat rows update the pay type and the icon selection together, so
                // the submitted type always matches the highlighted icon.
                currentPayType = "2";
                wxIv.setSelected(false);
                aliIv.setSelected(true);
            }
        });
        wxpayLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPayType = "1";
                wxIv.setSelected(true);
                aliIv.setSelected(false);
            }
        });
        // Pay state 901 is handled like an Alipay success: it posts the order message and finishes
        // the activity. State 902 shows the cancel string. Any other state is ignored.
        RxBus.getInstanceBus().registerRxBus(this, RxPayMessage.class, new Consumer<RxPayMessage>() {
            @Override
            public void accept(RxPayMessage rxPayMessage) throws Exception {
                if (rxPayMessage.getPayState() == 901) {
                    RxBus.getInstanceBus().post(new RxOrderMessage(333, 2, mShopId));
                    finish();
                } else if (rxPayMessage.getPayState() == 902) {
                    showToastMsg(R.string.order_pay_cancel);
                }
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.getBalanceInfo();
    }

    @Override
    public boolean useDefaultImmersive() {
        // Returning false opts this sheet out of the base activity's default immersive styling.
        return false;
    }

}
