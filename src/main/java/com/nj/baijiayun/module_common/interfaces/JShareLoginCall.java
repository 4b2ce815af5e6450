/*
 * Callback that receives the result of a third-party login authorisation: the token info, a
 * success flag and a message.
 */
package com.nj.baijiayun.module_common.interfaces;

import cn.jiguang.share.android.model.AccessTokenInfo;

/**
 * 第三方登录授权结果回调
 */
public interface JShareLoginCall {
    void getJShareLogin(AccessTokenInfo accessTokenInfo, boolean isSuccess, String msg);
}
