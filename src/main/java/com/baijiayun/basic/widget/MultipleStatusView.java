/*
 * Switches a RelativeLayout between content and four status screens (loading, empty, error, no
 * network), with one group visible at a time. Content is either the XML children collected after
 * inflation or a layout set through setContentViewResId(). Status views are inflated the first
 * time they are needed, added on top, and reused afterwards. Each show call records the status and
 * runs showStatus(), which sets the visibility of every view in one pass.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baijiayun.basic.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态布局：内容、加载中、空数据、加载失败、无网络，同一时间只显示一种。
 * 内容布局由 {@link #setContentViewResId(int)} 指定（或直接写在 XML 中），
 * 空数据/失败/无网络视图点击时回调 {@link #setOnRetryClickListener(OnClickListener)} 设置的监听。
 */
public class MultipleStatusView extends RelativeLayout {

    private static final int STATUS_CONTENT = 0;
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_EMPTY = 2;
    private static final int STATUS_ERROR = 3;
    private static final int STATUS_NO_NETWORK = 4;

    private final LayoutInflater mInflater;
    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    private OnClickListener mOnRetryClickListener;
    /**
     * Holds the last requested status, which is reapplied when the content is replaced.
     */
    private int mStatus = STATUS_CONTENT;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML 中直接写在里面的子 View 都是内容
        for (int i = 0; i < getChildCount(); i++) {
            // This snapshot is taken after inflation and before any status view is added, so only
            // XML children count as content.
            mContentViews.add(getChildAt(i));
        }
    }

    /**
     * 把布局填充为内容视图，替换原有内容。
     */
    public void setContentViewResId(@LayoutRes int layoutId) {
        for (View view : mContentViews) {
            removeView(view);
        }
        mContentViews.clear();
        // Inflated with this layout as parent only to get layout params, then inserted at index 0
        // so it draws beneath the status views.
        View content = mInflater.inflate(layoutId, this, false);
        addView(content, 0);
        mContentViews.add(content);
        // Reapplies the current status, so new content stays hidden while, for example, loading is
        // showing.
        showStatus(mStatus);
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void showContent() {
        showStatus(STATUS_CONTENT);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            // Loading gets no retry handler; only the empty, error and no-network views respond to
            // taps.
            mLoadingView = addStatusView(R.layout.basic_status_loading, null, false);
        }
        showStatus(STATUS_LOADING);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = addStatusView(R.layout.basic_status_empty, null, true);
        }
        showStatus(STATUS_EMPTY);
    }

    /**
     * 用指定布局作为空数据视图。
     */
    public void showEmpty(@LayoutRes int layoutId, ViewGroup.LayoutParams layoutParams) {
        // The old empty view is removed before the new one is added, so repeated calls don't stack
        // views.
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = addStatusView(layoutId, layoutParams, true);
        showStatus(STATUS_EMPTY);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = addStatusView(R.layout.basic_status_error, null, true);
        }
        showStatus(STATUS_ERROR);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = addStatusView(R.layout.basic_status_no_network, null, true);
        }
        showStatus(STATUS_NO_NETWORK);
    }

    private View addStatusView(@LayoutRes int layoutId, ViewGroup.LayoutParams layoutParams, boolean retry) {
        View view = mInflater.inflate(layoutId, this, false);
        if (layoutParams == null) {
            // Null params mean the status view fills this layout.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        if (retry) {
            // The listener field is read at click time, so setOnRetryClickListener() may be called
            // after the view exists; with no listener, taps do nothing.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRetryClickListener != null) {
                        mOnRetryClickListener.onClick(v);
                    }
                }
            });
        }
        addView(view, layoutParams);
        return view;
    }

    private void showStatus(int status) {
        mStatus = status;
        for (View view : mContentViews) {
            view.setVisibility(status == STATUS_CONTENT ? VISIBLE : GONE);
        }
        // Status views that have not been created yet are null and are skipped by
        // setStatusVisible.
        setStatusVisible(mLoadingView, status == STATUS_LOADING);
        setStatusVisible(mEmptyView, status == STATUS_EMPTY);
        setStatusVisible(mErrorView, status == STATUS_ERROR);
        setStatusVisible(mNoNetworkView, status == STATUS_NO_NETWORK);
    }

    private static void setStatusVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
