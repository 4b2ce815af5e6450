/* Stand-in for the pay library (com.wangbo.www.paylibs): the Alipay result callback. */
package com.wangbo.www.paylibs.alipay.call;

public interface AliPayStatusCall {
    /** msg: the pay app's result text; isSuccess: true only when the order was paid. */
    void getPayAliPayStatus(String msg, boolean isSuccess);
}
