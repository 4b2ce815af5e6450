/*
 * Endpoint paths for HttpApiService, resolved against the Retrofit base URL.
 */
package com.baijiayun.hdjy.module_user.config;

public interface HttpUrlConfig {
    String USERINFO = "api/app/updateInfo";
    /**
     * The leading slash makes Retrofit resolve this path against the host root, dropping any path
     * in the base URL. The other entries are relative.
     */
    String UPLOAD_HEAD_IMG = "/api/app/public/img";
    String SHOW_ONE = "api/app/showone/id={id}";
    String ABOUT_US = "api/app/about/type={type}";
    String FEEDBACK = "api/app/feedbackadd";
    String COUPON_LIST = "api/app/getUserCouponList";
    String STUDY_CARD = "api/app/studycard/usercard";
    String CONVERT_STUDY_CARD = "api/studycard/exchange";
    String DOWNORDER = "api/down_order";
    String VIP_LIST = "api/app/vipList";
    String MEMBER_INFO = "api/app/isvip";
}
