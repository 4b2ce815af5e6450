/* Stand-in for the pay library (com.wangbo.www.paylibs): one Alipay payment (the activity it is
 * started from, the signed order string the server made, the result callback). */
package com.wangbo.www.paylibs.alipay;

import android.app.Activity;

import com.wangbo.www.paylibs.alipay.call.AliPayStatusCall;

public class AliPayConfig {
    private final Activity activity;
    private final String signedOrder;
    private final AliPayStatusCall call;

    private AliPayConfig(Builder b) {
        activity = b.activity;
        signedOrder = b.signedOrder;
        call = b.call;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSignedOrder() {
        return signedOrder;
    }

    public AliPayStatusCall getCall() {
        return call;
    }

    public static class Builder {
        private Activity activity;
        private String signedOrder;
        private AliPayStatusCall call;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setSignedOrder(String signedOrder) {
            this.signedOrder = signedOrder;
            return this;
        }

        public Builder setmCall(AliPayStatusCall call) {
            this.call = call;
            return this;
        }

        public AliPayConfig builder() {
            return new AliPayConfig(this);
        }
    }
}
