/*
 * Specifies the MVP contract for the payment page. It covers three payment types, with string
 * codes defined as constants on the view. The presenter sends payment requests by order number
 * through the model and hands the results to the view's Success* methods. It also toggles the
 * selected type through handleChangePayType and loads the balance for balance payment.
 */
package com.baijiayun.hdjy.module_order.mvp.contract;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.BasePresenter;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.hdjy.module_order.bean.WxPayBean;
import com.baijiayun.hdjy.module_order.bean.WxPayWrapper;
import com.baijiayun.hdjy.module_order.bean.ZfbPayBean;
import com.nj.baijiayun.module_common.bean.BalanceInfo;
import com.nj.baijiayun.module_common.bean.BaseResult;

import io.reactivex.Observable;

public interface PayOrderContract {
    abstract class PayOrderPresenter extends BasePresenter<PayOrderView, PayOrderModel> {

        public abstract void payWx(String orderNo);

        public abstract void payZfb(String orderNo);

        /**
         * The price is passed along with the order number; the model's payBalance takes only the
         * order_sn.
         */
        public abstract void payBalance(String orderNo, int price);

        /**
         * Single-argument form that takes one of the WX_PAY, ALI_PAY or BALANCE_PAY codes. The
         * two-argument overload below adds a price.
         */
        public abstract void handleChangePayType(String activePayType);

        public abstract void getBalanceInfo();

        public abstract void handleChangePayType(String type, int price);

        public abstract void handleDownloadOrder(String order_no, int shop_type);

    }

    interface PayOrderModel extends BaseModel {
        Observable<BaseResult> payBalance(String order_sn);

        /**
         * The response is wrapped in WxPayWrapper, while the view's SuccessWx receives a
         * WxPayBean.
         */
        Observable<BaseResult<WxPayWrapper>> payWx(String order_sn);

        Observable<BaseResult<ZfbPayBean>> payZfb(String order_sn);
    }

    interface PayOrderView extends BaseView {
        //支付方式常量
        String WX_PAY = "1";
        /**
         * Interface fields are implicitly public static final, so these codes are shared constants
         * that callers compare as strings.
         */
        String ALI_PAY = "2";
        String BALANCE_PAY = "3";

        //显示支付款项
        void SuccessWx(WxPayBean wxPayBean);

        void SuccessZfb(ZfbPayBean zfbPayBean);

        void PaySuccess();

        void showSelectedIv(String payType);

        void showAliPayView();

        void showWxPayView();

        /**
         * Gets the available balance together with both order_no and order_sn for the balance
         * payment view.
         */
        void showBalancePayView(int available_balance, String order_no, String order_sn);

        void showBalanceView(BalanceInfo balanceInfo);

        void showBalanceDesc(int balance,String type);

        void startBalanceActivity();

        void showPayBalanceConfirmDialog(String message);
    }
}
