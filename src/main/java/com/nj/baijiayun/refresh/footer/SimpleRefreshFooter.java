package com.nj.baijiayun.refresh.footer;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nj.baijiayun.refresh.api.RefreshFooter;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;
import com.nj.baijiayun.refresh.util.DensityUtil;

/**
 * 默认的上拉加载尾：一个进度圈加一行文字；没有更多数据时只显示提示文字
 */
public class SimpleRefreshFooter extends LinearLayout implements RefreshFooter {

    private static final int FINISH_DURATION = 200;

    private final ProgressBar mProgressView;
    private final TextView mTitleText;
    private boolean mNoMoreData;

    public SimpleRefreshFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(DensityUtil.dp2px(50));

        int size = DensityUtil.dp2px(18);
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        mProgressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = DensityUtil.dp2px(10);
        addView(mProgressView, progressParams);

        mTitleText = new TextView(context);
        mTitleText.setTextSize(14);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setText("上拉加载更多");
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mProgressView.setVisibility(GONE);
                mTitleText.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                mProgressView.setVisibility(GONE);
                mTitleText.setText("释放立即加载");
                break;
            case Loading:
                mProgressView.setVisibility(VISIBLE);
                mTitleText.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (mNoMoreData) {
            return 0;
        }
        mProgressView.setVisibility(GONE);
        mTitleText.setText(success ? "加载完成" : "加载失败");
        return FINISH_DURATION;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mProgressView.setVisibility(GONE);
            mTitleText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        }
        return true;
    }
}
