/*
 * Default pull-to-refresh header that turns each state change into a prompt text and shows the
 * spinner only while refreshing. onFinish shows a success or failure message and asks the layout
 * to hold it for 300 ms before retracting.
 */
package com.nj.baijiayun.refresh.header;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nj.baijiayun.refresh.api.RefreshHeader;
import com.nj.baijiayun.refresh.api.RefreshLayout;
import com.nj.baijiayun.refresh.constant.RefreshState;
import com.nj.baijiayun.refresh.internal.SimpleRefreshView;

/**
 * 默认的下拉刷新头：一个进度圈加一行文字
 */
public class SimpleRefreshHeader extends SimpleRefreshView implements RefreshHeader {

    private static final int FINISH_DURATION = 300;

    public SimpleRefreshHeader(Context context) {
        // Minimum height 60dp and a 20dp spinner, starting with the idle prompt.
        super(context, 60, 20, "下拉可以刷新");
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                show(false, "下拉可以刷新");
                break;
            case ReleaseToRefresh:
                show(false, "释放立即刷新");
                break;
            case Refreshing:
                show(true, "正在刷新...");
                break;
            // RefreshFinish and the footer states change nothing here, so this switch does not
            // overwrite the text set by onFinish.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The spinner is hidden before the result text appears, so the finished header shows text
        // only.
        show(false, success ? "刷新完成" : "刷新失败");
        return FINISH_DURATION;
    }
}
