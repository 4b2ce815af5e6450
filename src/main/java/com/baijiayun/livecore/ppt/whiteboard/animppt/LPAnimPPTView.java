/*
 * Hosts an HTML5 animated slide deck in a WebView and bridges it to native code in both
 * directions. Navigation and layout commands are built as JSON objects and sent through callJS,
 * which posts a javascript: URL calling bridge.receive on the UI thread. The page answers through
 * send, which hands the text to the presenter. The presenter then calls this view's
 * LPAnimPPTContract.View methods, which forward events to the router listener. A 15-second load
 * timer may start when a page begins loading. A page-change-finish event, any load error or
 * destroy cancels it; otherwise it reports a timeout error to the listener.
 */
package com.baijiayun.livecore.ppt.whiteboard.animppt;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baijiayun.livecore.alilog.AliYunLogHelper;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.animppt.LPAnimPPTPageChangeEndModel;
import com.baijiayun.livecore.utils.LPLogger;
import com.baijiayun.livecore.utils.LPRxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LPAnimPPTView extends LollipopFixedWebView implements LPAnimPPTContract.View, LPAnimPPTRouterListener {
    private static final String TAG = "LPAnimPPTView";

    private LPAnimPPTRouterCallbackListener listener;
    /**
     * send runs on a WebView bridge thread while destroy clears this field on another thread, so
     * volatile lets send see the cleared value.
     */
    private volatile LPAnimPPTContract.Presenter presenter;
    /**
     * Holds the current load-timeout subscription; every start disposes the previous one first, so
     * at most one timer runs.
     */
    private Disposable disposableOfAnimPPTWaitTimer;
    /**
     * Only the LiveRoom constructor sets this; onPageStarted reads it to decide whether to start
     * the load timer.
     */
    private LiveRoom liveRoom;

    /**
     * Unlike the LiveRoom constructor, these two leave presenter and liveRoom unset and do not
     * call init.
     */
    public LPAnimPPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LPAnimPPTView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LPAnimPPTView(Context context, LiveRoom liveRoom) {
        super(context);
        this.liveRoom = liveRoom;
        // The presenter is created before init, so the bridge that init registers already has a
        // presenter to forward page messages to.
        presenter = new LPAnimPPTPresenter(LPAnimPPTView.this, liveRoom);
        init();
    }

    /**
     * Set the H5PPT listener
     */
    public void setRouterListener(LPAnimPPTRouterCallbackListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);

        // Exposes send to page script under the name bridge; callJS calls bridge.receive on the
        // same name.
        addJavascriptInterface(this, "bridge");
        setVerticalScrollBarEnabled(false);
        getSettings().setDomStorageEnabled(true);
        getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        getSettings().setTextZoom(100);
        String appCachePath = getContext().getApplicationContext().getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(appCachePath);
        getSettings().setAllowFileAccess(true);
        getSettings().setAppCacheEnabled(true);
        // LOAD_NO_CACHE sends resource loads to the network instead of using cached copies, even
        // though the app cache is enabled above.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http sub-resources on Lollipop and later.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // Remote debugging of page content turns on only when the app is built debuggable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links keep loading in this view; any other scheme goes to an
                // external activity, and returning true stops the view from loading it.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves the intent to be resolved by URL among
                // browsable activities.
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LPLogger.d(TAG, "no activity for url=" + url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LPLogger.d(TAG, "onPageStarted url=" + url);
                AliYunLogHelper.getInstance().addDebugLog("onPageStarted url=" + url);

                // The timeout timer runs only when the document list holds no H5PPT document.
                if (!liveRoom.getDocListVM().isContainH5PPTDoc()) {
                    LPAnimPPTView.this.startAnimPPTWaitTimer();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LPLogger.d(TAG, "onPageFinished url=" + url);
                AliYunLogHelper.getInstance().addDebugLog("onPageFinished url=" + url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any failure, including a sub-resource, stops the timer, but only main-frame
                // failures reach the listener and the log.
                LPRxUtils.dispose(disposableOfAnimPPTWaitTimer);
                if (request.isForMainFrame()) {
                    if (listener != null) {
                        listener.onAnimPageLoadError(error.getErrorCode(), String.valueOf(error.getDescription()));
                    }
                    AliYunLogHelper.getInstance().addDebugLog("onReceivedError code=" + error.getErrorCode() + ", msg=" + error.getDescription());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load on any certificate error rather than proceeding.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LPRxUtils.dispose(disposableOfAnimPPTWaitTimer);
                // API 23+ reports through the WebResourceRequest overload
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (listener != null) {
                    listener.onAnimPageLoadError(errorCode, description);
                }
                AliYunLogHelper.getInstance().addDebugLog("onReceivedError code=" + errorCode + ", msg=" + description);
            }
        });
    }


    /**
     * Builds a one-line HTML error page that embeds the error code and message.
     */
    private String generateErrorHTML(int errorCode, String msg) {
        return "<html><body><h1>ERROR CODE : " + errorCode + ",   " + msg + "\n please try again or switch to static PPT.</h1></body></html>";
    }


    @JavascriptInterface
    public void send(final String data) {
        LPLogger.d("send by js h5 ->" + data);
        AliYunLogHelper.getInstance().addVerboseLog("send by h5:" + data);
        // Copying the volatile field into a local means a destroy between the null check and the
        // call cannot leave a null presenter to be called.
        LPAnimPPTContract.Presenter currentPresenter = presenter;
        if (!TextUtils.isEmpty(data) && currentPresenter != null) {
            currentPresenter.onJSCallBack(data);
        }
    }


    public void setPPTPresenter(LPAnimPPTReceivePresenter presenter) {
        this.presenter.setPPTPresenter(presenter);
    }

    @Override
    public void callJS(final String json) {
        LPLogger.d(TAG, "callJs h5 <-" + json);
        AliYunLogHelper.getInstance().addVerboseLog("callJs json:" + json);
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    loadUrl("javascript:bridge.receive(" + new JSONObject(json) + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onPageChangeFinish(final LPAnimPPTPageChangeEndModel model) {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    LPLogger.d(TAG, "h5-> onPageChangeFinish");
                    AliYunLogHelper.getInstance().addVerboseLog("h5-> onPageChangeFinish");
                    LPRxUtils.dispose(disposableOfAnimPPTWaitTimer);
                    listener.onAnimPageChangeFinish(model);
                }
            }
        });
    }

    @Override
    public void onPageChangeStart(final boolean animSupported) {
        post(new Runnable() {
            @Override
            public void run() {
                LPLogger.d(TAG, "h5-> onPageChangeStart");
                if (listener != null) {
                    listener.onAnimPageChangeStart(animSupported);
                }
            }
        });
    }

    @Override
    public void onPageSize(int width, int height, boolean userLocation) {
        if (listener != null) {
            listener.onAnimPageSize(width, height, userLocation);
        }
    }

    @Override
    public void onMaxPageChanged(int maxPageNum, boolean hasNextStep, boolean hasPrevStep) {
        if (listener != null) {
            listener.onAnimMaxPageChanged(maxPageNum, hasNextStep, hasPrevStep);
        }
    }

    @Override
    public void onPageCountChange(String saasDocNo, int pageCount) {
        if (listener != null) {
            listener.onPageCountChange(saasDocNo, pageCount);
        }
    }

    @Override
    public void gotoPage(String saasDocNo, int page) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", "goto_page");
            obj.put("doc_id", saasDocNo);
            obj.put("page", page);
            obj.put("step", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJS(obj.toString());
    }


    @Override
    public void nextPage() {
        // While isPPTCanState is true, the four page and step commands are dropped; gotoPage,
        // fitChange and sizeChange still go through.
        if (isPPTCanState)
            return;

        JSONObject obj = new JSONObject();
        try {
            obj.put("name", "next_page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJS(obj.toString());
    }

    @Override
    public void prevPage() {
        if (isPPTCanState)
            return;

        JSONObject obj = new JSONObject();
        try {
            obj.put("name", "prev_page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJS(obj.toString());
    }

    @Override
    public void nextStep() {
        if (isPPTCanState)
            return;

        JSONObject obj = new JSONObject();
        try {
            obj.put("name", "next_step");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJS(obj.toString());
    }

    @Override
    public void prevStep() {
        if (isPPTCanState)
            return;

        JSONObject obj = new JSONObject();
        try {
            obj.put("name", "prev_step");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJS(obj.toString());
    }

    /**
     * Sends fit_change with the given width as value; it does not pass the isPPTCanState check.
     */
    public void fitChange(int scaleWidth) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", "fit_change");
            obj.put("value", scaleWidth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJS(obj.toString());
    }

    @Override
    public void sizeChange() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", "size_change");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJS(obj.toString());
    }

    @Override
    public void destroy() {
        super.destroy();
        presenter.destroy();
        presenter = null;
        listener = null;
        LPRxUtils.dispose(disposableOfAnimPPTWaitTimer);
    }

    /**
     * Gates nextPage, prevPage, nextStep and prevStep.
     */
    private boolean isPPTCanState = false;

    public void setPPTCanState(boolean PPTCanState) {
        isPPTCanState = PPTCanState;
    }

    /**
     * No code here sets this to true, so the check in onTouchEvent applies on every touch.
     */
    private boolean zoomEnable = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnable) {
            // Consumes events with exactly two pointers so the page cannot be pinch-zoomed; other
            // pointer counts pass through to the WebView.
            if (event.getPointerCount() == 2) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    // Reports a load timeout if the page does not finish within 15 seconds
    private void startAnimPPTWaitTimer() {
        // Disposing first keeps a restarted page load from leaving an older timer running.
        LPRxUtils.dispose(disposableOfAnimPPTWaitTimer);
        // interval emits 0 at once, then 1, 2 and so on each second; tick 15 arrives after 15
        // seconds, so the error fires then.
        disposableOfAnimPPTWaitTimer = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer<Long>) ticks -> {
                    if (ticks >= 15) {
                        if (listener != null) {
                            // Reports error code -10086 with a timeout message; the timer disposes
                            // itself whether or not a listener is set.
                            listener.onAnimPageLoadError(-10086, "动态PPT加载超时");
                            AliYunLogHelper.getInstance().addErrorLog("动态PPT加载超时");
                        }
                        LPRxUtils.dispose(disposableOfAnimPPTWaitTimer);
                    }
                });
    }
}
