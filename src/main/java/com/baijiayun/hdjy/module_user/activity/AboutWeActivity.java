/*
 * Shows an about page: it fetches the about info and renders its HTML content in a web view,
 * wrapped in a page that fits images to the screen width. initView finds and sets up the views,
 * and processLogic then configures the top bar and starts the request. The request's subscription
 * is kept in mDisposable and disposed in onDestroy.
 */
package com.baijiayun.hdjy.module_user.activity;

import android.os.Bundle;
import android.view.View;

import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_user.R;
import com.baijiayun.hdjy.module_user.bean.AboutWeBean;
import com.baijiayun.hdjy.module_user.config.HttpApiService;
import com.nj.baijiayun.lib_bjywebview.BJYX5WebView;
import com.nj.baijiayun.module_common.activity.BjyBaseActivity;
import com.nj.baijiayun.module_common.bean.BaseResult;
import com.nj.baijiayun.module_common.http.BJYNetObserver;
import com.nj.baijiayun.module_common.http.HttpManager;
import com.nj.baijiayun.module_common.http.exception.ApiException;

import io.reactivex.disposables.Disposable;

public class AboutWeActivity extends BjyBaseActivity {

    private BJYX5WebView contentTv;
    private TopBarView topbarview;
    private Disposable mDisposable;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.user_activity_aboutwe);
        contentTv = getViewById(R.id.tv_content);
        contentTv.initSettings();
        topbarview = getViewById(R.id.topbarview);
        // Hides the web view's own progress indicator; the activity's loading view covers the
        // request instead.
        contentTv.setProgressVisibility(View.GONE);
    }

    @Override
    protected void registerListener() {

    }



    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topbarview.getCenterTextView().setText("关于我们");
        topbarview.getRightTextView().setVisibility(View.GONE);
        topbarview.setAutoClose(true);
        HttpManager.getInstance().commonRequest(HttpManager.getInstance().getService(HttpApiService.class).getAboutInfo(1), new BJYNetObserver<BaseResult<AboutWeBean>>() {

            @Override
            public void onPreRequest() {
                showLoadV();
            }

            @Override
            public void onSuccess(BaseResult<AboutWeBean> result) {
                    // The content is wrapped by getHtmlData and loaded with UTF-8 declared in both
                    // arguments so that non-ASCII text decodes correctly.
                    contentTv.getWebView().loadData(getHtmlData( result.getData().getAbout_info().getContent()),"text/html;charset=UTF-8","UTF-8");

            }

            @Override
            public void onFail(ApiException e) {
                // On failure the loading view is closed here; on success it is closed in
                // onComplete.
                showToastMsg(e.originMessage);
                closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onComplete() {
                closeLoadV();
            }
        });
    }

    /**
     * Wraps the body in a full page. The viewport meta matches the device width and disables zoom,
     * and images are limited to 100% width so that wide pictures shrink to fit.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + " <style>img{max-width:100% !important; width:auto; height:auto;}</style></head>" //图片按屏幕宽度自适应
                + "<body style='height:auto;"
                + "max-width: 100%; width:auto;" +
                "'>" + bodyHTML + "</body></html>";
        return head;
    }

    @Override
    protected void onDestroy() {
        mDisposable.dispose();
        super.onDestroy();
    }

}
