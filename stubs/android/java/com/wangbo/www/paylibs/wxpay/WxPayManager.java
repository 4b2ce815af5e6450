/* Stand-in for the pay library (com.wangbo.www.paylibs): sends a WeChat pay request. The WeChat app
 * answers a payment by opening the app's pay-result screen, which reports it on the app's RxBus as
 * RxPayMessage (901 paid, 902 cancelled). No WeChat app is reachable here, so the stand-in makes that
 * report itself: 902 (not paid), unless a test set the stand-in to paid (see PayDesk). */
package com.wangbo.www.paylibs.wxpay;

import com.baijiayun.basic.rxbus.RxBus;
import com.nj.baijiayun.module_common.taskBean.RxPayMessage;
import com.wangbo.www.paylibs.PayDesk;

public class WxPayManager {
    private static final WxPayManager INSTANCE = new WxPayManager();

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public void sendPay(WxPayConfig config) {
        final boolean paid = PayDesk.answersPaid() && config.getPrepayid() != null && !config.getPrepayid().isEmpty();
        PayDesk.answer(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstanceBus().post(new RxPayMessage(paid ? RxPayMessage.PAY_SUCCESS : RxPayMessage.PAY_CANCEL));
            }
        });
    }
}
