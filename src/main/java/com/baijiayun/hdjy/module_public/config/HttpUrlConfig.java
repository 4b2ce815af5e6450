/*
 * Holds the relative endpoint paths that HttpApiService's annotations reference, so each value
 * must stay a compile-time constant string; braces mark placeholders filled by @Path parameters.
 */
package com.baijiayun.hdjy.module_public.config;

public interface HttpUrlConfig {
    //QQ,wechat
    String OAUTHSLOGIN = "api/app/appOauths";
    //发送验证码
    String OAUTHSSYSCODE = "api/app/getsmscode";
    /**
     * OAUTHSSYSCODE and SMSCODE hold the same path, so changing one does not move the other.
     */
    String OUATHBINDPHONE = "api/app/verifySmscode";

    String LOGIN = "api/app/login";                     //登录

    String SMSCODE = "api/app/getsmscode";      //发送验证码
    String REGISTER = "api/app/register";
    String GETNEWPSD = "api/app/getpassword";     //设置密码

    /**
     * Same value as GETNEWPSD, so both password calls hit one endpoint.
     */
    String CHANGE_PASSWORD = "api/app/getpassword";     //修改密码

    String PROMOTION_LIST = "api/app/denCenterIndex";
    String BECOME_PROMOTER = "api/app/become";
    String PROMOTION_PROTOCOL = "api/app/deneralizeAgreementPage";
    String IS_BECOME = "api/app/isBecome";

    String NEWS_TYPE_LIST = "api/app/informationType";
    String NEWS_LIST = "api/app/information";
    String NEWS_DETAIL = "api/app/informationInfo";
    String ADD_NEWS_COMMENT = "api/app/comment";
    String NEWS_COMMENT_LIST = "api/app/commentList";
    String NEWS_DO_COMMENT = "api/app/doComment";

    String NOTICE_INFO = "api/app/message/getMessage/getNewMessage";

    /**
     * {message_classify} sits inside the final path segment and is replaced by getMessage's int
     * argument.
     */
    String MESSAGE = "api/app/message/getMessage/message_classify={message_classify}";

    String MESSAGEDETAILS = "api/app/message/getone/m_id";

    String ADDRESS = "api/app/address";

    String ADDRESS_ID = "api/app/address/{id}";

    String ADDRESS_SET_DEFAULT = "api/app/address/is_def/address_id={address_id}";

}
