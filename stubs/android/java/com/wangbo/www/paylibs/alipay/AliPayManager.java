/* Stand-in for the pay library (com.wangbo.www.paylibs): starts an Alipay payment. No Alipay app or
 * service is reachable here: the callback gets "not paid" (false), unless a test set the stand-in
 * to paid (see PayDesk). */
package com.wangbo.www.paylibs.alipay;

import com.wangbo.www.paylibs.PayDesk;

public class AliPayManager {
    private static final AliPayManager INSTANCE = new AliPayManager();

    private AliPayManager() {
    }

    public static AliPayManager getInstance() {
        return INSTANCE;
    }

    public void sendPay(final AliPayConfig config) {
        final boolean paid = PayDesk.answersPaid() && config.getSignedOrder() != null && !config.getSignedOrder().isEmpty();
        PayDesk.answer(new Runnable() {
            @Override
            public void run() {
                if (config.getCall() != null) {
                    config.getCall().getPayAliPayStatus(paid ? "支付成功" : "支付未完成", paid);
                }
            }
        });
    }
}
