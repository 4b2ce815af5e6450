/* Stand-in for the pay library (com.wangbo.www.paylibs): one WeChat payment, the fields of the pay
 * request the server prepared (app id, partner id, prepay id, package, nonce, timestamp, sign). */
package com.wangbo.www.paylibs.wxpay;

import android.app.Activity;

public class WxPayConfig {
    private final Activity activity;
    private final String appId;
    private final String partnerid;
    private final String prepayid;
    private final String packagex;
    private final String noncestr;
    private final String timestamp;
    private final String sign;

    private WxPayConfig(Builder b) {
        activity = b.activity;
        appId = b.appId;
        partnerid = b.partnerid;
        prepayid = b.prepayid;
        packagex = b.packagex;
        noncestr = b.noncestr;
        timestamp = b.timestamp;
        sign = b.sign;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagex() {
        return packagex;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public static class Builder {
        private Activity activity;
        private String appId;
        private String partnerid;
        private String prepayid;
        private String packagex;
        private String noncestr;
        private String timestamp;
        private String sign;

        public Builder with(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setPartnerid(String partnerid) {
            this.partnerid = partnerid;
            return this;
        }

        public Builder setPrepayid(String prepayid) {
            this.prepayid = prepayid;
            return this;
        }

        public Builder setPackagex(String packagex) {
            this.packagex = packagex;
            return this;
        }

        public Builder setNoncestr(String noncestr) {
            this.noncestr = noncestr;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WxPayConfig builder() {
            return new WxPayConfig(this);
        }
    }
}
