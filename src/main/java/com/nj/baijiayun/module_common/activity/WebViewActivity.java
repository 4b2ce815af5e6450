/*
 * Same title-bar web page, launched under its own activity class through the parent's shared start
 * helper.
 */
package com.nj.baijiayun.module_common.activity;

import android.content.Context;

/**
 * 协议等网页页面：与 BjyWebViewActivity 相同（标题栏 + BjyWebViewFragment 加载 url）
 */
public class WebViewActivity extends BjyWebViewActivity {

    public static void openActivity(Context context, String url, String title) {
        start(context, WebViewActivity.class, url, title);
    }
}
