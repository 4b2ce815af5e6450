/*
 * Default load-more footer that turns layout state changes into text, with the spinner from
 * SimpleRefreshView shown only while loading. Once no-more-data is set, it keeps its no-more-data
 * text: state changes are ignored and onFinish asks for no hold time. setNoMoreData(false) brings
 * back the idle prompt.
 */
package com.nj.baijiayun.refresh.footer;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshFooter;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;
import com.nj.baijiayun.refresh.internal.SimpleRefreshView;

/**
 * 默认的上拉加载尾：一个进度圈加一行文字；没有更多数据时只显示提示文字
 */
public class SimpleRefreshFooter extends SimpleRefreshView implements RefreshFooter {

    /**
     * Milliseconds the finish text stays before the layout retracts: 200 here, against 300 in the
     * header.
     */
    private static final int FINISH_DURATION = 200;

    private boolean mNoMoreData;

    public SimpleRefreshFooter(Context context) {
        // Minimum height 50dp and an 18dp spinner, starting with the idle prompt.
        super(context, 50, 18, "上拉加载更多");
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While no-more-data is set, the no-more-data message stays instead of being replaced by
        // pull prompts.
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                show(false, "上拉加载更多");
                break;
            case ReleaseToLoad:
                show(false, "释放立即加载");
                break;
            case Loading:
                show(true, "正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returning 0 lets the layout retract at once, leaving the no-more-data text as it is.
        if (mNoMoreData) {
            return 0;
        }
        show(false, success ? "加载完成" : "加载失败");
        return FINISH_DURATION;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeated calls with the same value do not reset the text.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            show(false, noMoreData ? "没有更多数据了" : "上拉加载更多");
        }
        // Always true: this footer can show the no-more-data state.
        return true;
    }
}
