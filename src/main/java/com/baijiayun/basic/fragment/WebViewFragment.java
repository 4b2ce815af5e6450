/*
 * Shows the address passed as the "content" argument in an X5 web view that is added in code to
 * the fl_container frame of a shared layout. newInstcace stores the string in the arguments,
 * onCreateViewLazy reads it back and loads it, and onDestroy detaches and destroys the web view.
 * The dialog and login hooks do nothing, checkLogin returns false and isLazyFragment returns
 * false.
 */
package com.baijiayun.basic.fragment;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baijiayun.basic.R;
import com.nj.baijiayun.lib_bjywebview.BJYX5WebView;
import com.nj.baijiayun.logger.log.Logger;

public class WebViewFragment extends LazyFragment {

    public static WebViewFragment newInstcace(String content){
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.common_fragment_rich_text);
        // Throws NullPointerException if the fragment was created without arguments, so create it
        // through newInstcace.
        content = getArguments().getString("content");
        containerFl = (FrameLayout) getViewById(R.id.fl_container);

        // The web view is built from the host activity, not the application context.
        webView = new BJYX5WebView(mActivity);
        webView.initSettings();
        webView.setProgressDrawable(getResources().getDrawable(R.color.white));
        containerFl.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The argument is loaded as a URL, not as HTML markup.
        webView.loadUrl(content);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Wrapped because containerFl is still null if the view was never created; any
            // exception is only logged.
            containerFl.removeView(webView);
        }catch (Exception e) {
            Logger.w(e.getMessage());
        }
        if(webView != null) {
            try {
                webView.removeAllViews();
                // Nulling the field afterwards stops a second onDestroy from repeating the
                // teardown.
                webView.destory();
            } catch (Exception e) {
                Logger.w(e.getMessage());
            }
            webView = null;
        }
    }

    private BJYX5WebView webView;
    private String content;
    private FrameLayout containerFl;
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width:100% !important; width:auto; height:auto;}</style></head><body style='height:auto;max-width: 100%; width:auto;'>";
        String end = "</body></html>";
        String html = head + bodyHTML + end;
        return html;
    }

    @Override
    public boolean checkLogin() {
        return false;
    }

    @Override
    public void showLoadDiaLog(String title) {

    }

    @Override
    public void hidLoadDiaLog() {

    }

    @Override
    public void jumpToLogin() {

    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
