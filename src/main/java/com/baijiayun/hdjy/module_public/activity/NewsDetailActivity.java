/*
 * Shows one news article with its comments. The article body goes into a WebView built in code,
 * and the comments go into a NewsCommentAdapter. processLogic requests the article by the id from
 * the Intent, and the presenter answers through dataSuccess, which fills the title, time, avatar
 * and web page along with the first comments. Focusing the comment box reveals a background view
 * and a send button. Tapping that background, pressing back or finishing a comment hides them
 * again through showDetailView. Sharing, sending and commenting on a comment each need a logged-in
 * user and otherwise open the login screen.
 */
package com.baijiayun.hdjy.module_public.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.glide.GlideManager;
import com.baijiayun.basic.utils.StatusBarUtil;
import com.baijiayun.basic.utils.StringUtils;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.NestedLinearLayoutManager;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.module_public.R;
import com.baijiayun.hdjy.module_public.adapter.NewsCommentAdapter;
import com.baijiayun.hdjy.module_public.bean.NewsBean;
import com.baijiayun.hdjy.module_public.bean.NewsCommentBean;
import com.baijiayun.hdjy.module_public.bean.NewsInfoBean;
import com.baijiayun.hdjy.module_public.mvp.contract.NewsDetailContact;
import com.baijiayun.hdjy.module_public.mvp.presenter.NewsDetailPresenter;
import com.nj.baijiayun.logger.log.Logger;
import com.nj.baijiayun.module_common.activity.BjyMvpActivity;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.helper.PushHelper;
import com.nj.baijiayun.module_common.helper.RefreshUtils;
import com.nj.baijiayun.refresh.SmartRefreshLayout;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/public/news")
public class NewsDetailActivity extends BjyMvpActivity<NewsDetailContact.INewsDetailPresenter> implements NewsDetailContact.INewsDetailView {
    /**
     * Intent extra key for the article id, which processLogic reads as a String.
     */
    public static final String INTENT_EXTRA_NEWSID = "news_id";
    private TopBarView mTopBarView;
    private EditText mCommentEdit;
    private RecyclerView mRecyclerView;
    private NewsCommentAdapter mAdapter;
    private View mBgView;
    private ImageView mHeadImg;
    private TextView mSendTxt;
    private TextView mNewsTitleTxt;
    private TextView mNewsTimeTxt;
    private WebView webView;
    private FrameLayout containerFl;
    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.public_activity_news_detail);
        StatusBarUtil.setStatusBarColor(this);
        mTopBarView = getViewById(R.id.topbarview);
        mCommentEdit = getViewById(R.id.comment_edit);
        mRecyclerView = getViewById(R.id.recyclerView);
        mHeadImg = getViewById(R.id.head_img);
        mSendTxt = getViewById(R.id.send_txt);
        containerFl = getViewById(R.id.fl_container);
        mAdapter = new NewsCommentAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new NestedLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mNewsTimeTxt = getViewById(R.id.news_time_txt);
        mNewsTitleTxt = getViewById(R.id.news_title_txt);
        mBgView = getViewById(R.id.bg_view);
        mRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(this, mRefreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        // Refresh and load-more are disabled after the default setup, so the refresh listener
        // registered below only runs if refresh is enabled again.
        mRefreshLayout.setEnableRefresh(false);
        containerFl = getViewById(com.baijiayun.basic.R.id.fl_container);
        // The WebView is created here and added to the container instead of being inflated.
        // onDestroy removes and destroys it.
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from following a tapped link, so only the URL
                // passed to loadUrl is shown.
                return true;
            }
        });
        containerFl.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(false);
        // With caching off, each load of the article fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void registerListener() {
        mTopBarView.setListener((v, action, extra) -> {
            // 2: back button, 4: share button
            if (action == TopBarView.ACTION_LEFT_BUTTON) {
                this.finish();
            } else if (action == TopBarView.ACTION_RIGHT_BUTTON) {
                // Share info is only requested for a logged-in user. Otherwise the login screen
                // opens and no request is made.
                if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                    jumpToLogin();
                    return;
                }

                mPresenter.getShareInfo();
            }
        });

        mCommentEdit.setOnFocusChangeListener((v, hasFocus) -> {
            // Only gaining focus is handled. Losing focus leaves the background and send button
            // visible, and only showDetailView hides them.
            if (hasFocus) {
                mBgView.setVisibility(View.VISIBLE);
                mSendTxt.setVisibility(View.VISIBLE);
            }
        });
        mBgView.setOnClickListener(v -> {
            showDetailView();
        });
        mSendTxt.setOnClickListener(v -> {
            if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                jumpToLogin();
                return;
            }
            // The text is trimmed, so input made only of spaces counts as empty and shows the
            // toast instead of being submitted.
            String msg = mCommentEdit.getText().toString().trim();
            if (StringUtils.isEmpty(msg)) {
                showShortToast("消息不能为空");
            } else {
                mPresenter.submitComment(msg);
            }
        });
        mAdapter.setOnDoCommentListener((pos, commentPos) -> {
            if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
                jumpToLogin();
                return;
            }
            // pos and commentPos go to the presenter unchanged, after the same login check used by
            // send and share.
            mPresenter.doComment(pos, commentPos);
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.getComment(false, true));
    }

    /**
     * Hides the comment input state. It clears focus, hides the soft keyboard using the decor
     * view's window token, then hides the background and send button. The null check covers
     * getSystemService returning no manager.
     */
    private void showDetailView() {
        mCommentEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        mBgView.setVisibility(View.GONE);
        mSendTxt.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String id = getIntent().getStringExtra(INTENT_EXTRA_NEWSID);
        // A missing extra becomes an empty id, so getNewsInfo always receives a non-null String.
        if (id == null) {
            id = "";
        }
        mPresenter.getNewsInfo(id);
    }

    @Override
    protected NewsDetailContact.INewsDetailPresenter onCreatePresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    public void dataSuccess(NewsBean data) {
        // Fills the header and web page first, then adds the comments that came with the article.
        initNewsContent(data.getNewsInfo());
        mAdapter.addAll(data.getComments());
    }

    @Override
    public void dataSuccess(List<NewsCommentBean> dataArray, boolean isRefresh) {
        // Used for comment reloads. isRefresh is passed to the adapter as the second addAll
        // argument.
        mAdapter.addAll(dataArray, isRefresh);
    }

    @Override
    public void finishComment() {
        // The box is emptied before showDetailView, so no submitted text is left behind when the
        // input state closes.
        mCommentEdit.setText("");
        showDetailView();
    }

    @Override
    public void share(ShareInfo shareInfo) {
        // A null share result is ignored and no share panel opens.
        if (shareInfo == null) {
            return;
        }
        PushHelper.ShareListener listener = new PushHelper.ShareListener(this);
        PushHelper.getInstance().openShape(this, shareInfo, listener);
    }

    @Override
    public void loadFinish(boolean isSuccess) {
        RefreshUtils.getInstance().finishLoading(isSuccess,mRefreshLayout);
    }

    private void initNewsContent(NewsInfoBean newsInfoBean) {
        mNewsTitleTxt.setText(newsInfoBean.getInformation_title());
        mNewsTimeTxt.setText(TimeUtils.getDateTime(newsInfoBean.getUpdated_at()));
        UserLoginBean userLoginBean = AppUserInfoHelper.getInstance().getUserInfo();
        // The avatar shows the logged-in user's picture, with common_default_head as the
        // placeholder. Without a user, nothing is loaded into it.
        if (userLoginBean != null) {
            GlideManager.getInstance().setCommonPhoto(mHeadImg, R.drawable.common_default_head, this, userLoginBean.getUserAval(), false);
        }
        webView.loadUrl(newsInfoBean.getAppDetailUrl());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onBackPressed() {
        // While the background view is visible, back closes the comment input state instead of
        // leaving the screen.
        if (mBgView.getVisibility() == View.VISIBLE) {
            showDetailView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        try {
            // The WebView is detached from its container before it is destroyed. Any exception
            // here is only logged, so the rest of teardown still runs.
            containerFl.removeView(webView);
        } catch (Exception e) {
            Logger.w(e.getMessage());
        }
        if (webView != null) {
            try {
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                Logger.w(e.getMessage());
            }
            // Dropping the reference after destroy means a later call finds null and skips the
            // teardown block.
            webView = null;
        }

    }

    @Override
    public boolean useDefaultImmersive() {
        // Opts out of the base activity's default immersive handling, since initView sets the
        // status bar colour itself.
        return false;
    }
}
