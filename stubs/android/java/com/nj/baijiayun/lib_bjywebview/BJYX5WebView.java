/* Stand-in for the vendor web view library (com.nj.baijiayun.lib_bjywebview, an X5 web view
 * wrapper): a plain android.webkit.WebView with a thin loading progress bar along its top edge,
 * written from its callers (initSettings, setProgressDrawable, setProgressVisibility, getWebView,
 * destory). */
package com.nj.baijiayun.lib_bjywebview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class BJYX5WebView extends WebView {

    private ProgressBar mProgressBar;
    /**
     * Set by setProgressVisibility; when GONE the bar never shows.
     */
    private int mProgressVisibility = View.VISIBLE;

    public BJYX5WebView(Context context) {
        super(context);
        initProgress(context);
    }

    public BJYX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgress(context);
    }

    public BJYX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initProgress(context);
    }

    private void initProgress(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 || mProgressVisibility != View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * JavaScript and DOM storage on, pages fit the view width, links open inside this view.
     */
    public void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        setWebViewClient(new WebViewClient());
    }

    public void setProgressDrawable(Drawable drawable) {
        if (mProgressBar != null) {
            mProgressBar.setProgressDrawable(drawable);
        }
    }

    public void setProgressVisibility(int visibility) {
        mProgressVisibility = visibility;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(visibility);
        }
    }

    /**
     * This class is itself the web view.
     */
    public WebView getWebView() {
        return this;
    }

    /**
     * Stops loading and releases the web view; it must not be used afterwards.
     */
    public void destory() {
        stopLoading();
        setWebChromeClient(null);
        mProgressBar = null;
        removeAllViews();
        destroy();
    }
}
