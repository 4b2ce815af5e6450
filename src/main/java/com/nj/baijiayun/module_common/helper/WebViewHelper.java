/*
 * Opens the study report page in the app's web view activity, building its URL from the
 * application's base URL, the user token and the period id.
 */
package com.nj.baijiayun.module_common.helper;

import android.content.Context;

import com.baijiayun.basic.BaseApplication;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.activity.BjyWebViewActivity;

public class WebViewHelper {
    public static void jumpReport(Context context, String token, String periodId) {
        // the token is sent with a "zywx" prefix
        String url = String.format("%s%s?token=%s&period_id=%s", BaseApplication.getInstance().getBaseUrl(), "app/study/report.html", "zywx" + token, periodId);
        // The logged URL masks the prefixed token, so for token abc the text zywxabc becomes ***.
        Logger.d("reportUrl = " + url.replace("zywx" + token, "***"));
        BjyWebViewActivity.start(context, url, "学习报告");
    }
}
