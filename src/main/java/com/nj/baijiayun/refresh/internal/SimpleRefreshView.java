/*
 * Builds the shared header/footer view in code: a horizontal, centered row with an indeterminate
 * spinner and a grey 14sp label. Subclasses pass their sizes in dp and an initial prompt to the
 * constructor, then change the display only through show, which toggles the spinner and replaces
 * the text. The view returns itself from getView, so the refresh layout adds this object directly.
 */
package com.nj.baijiayun.refresh.internal;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nj.baijiayun.refresh.api.RefreshInternal;
import com.nj.baijiayun.refresh.util.DensityUtil;

/**
 * 默认刷新头/加载尾共用的视图：一个进度圈加一行文字
 */
public abstract class SimpleRefreshView extends LinearLayout implements RefreshInternal {

    private final ProgressBar mProgressView;
    private final TextView mTitleText;

    protected SimpleRefreshView(Context context, int minHeightDp, int progressSizeDp, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Like every size in this constructor, minHeightDp goes through DensityUtil.dp2px before
        // use.
        setMinimumHeight(DensityUtil.dp2px(minHeightDp));

        int size = DensityUtil.dp2px(progressSizeDp);
        mProgressView = new ProgressBar(context);
        mProgressView.setIndeterminate(true);
        // Hidden at first, so only the prompt shows until show(true, ...) is called. Because it is
        // GONE, its 10dp right margin takes no space either.
        mProgressView.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = DensityUtil.dp2px(10);
        addView(mProgressView, progressParams);

        mTitleText = new TextView(context);
        // setTextSize with a plain number uses sp units.
        mTitleText.setTextSize(14);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setText(title);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * 显示文字，progress 为 true 时同时转进度圈
     */
    protected void show(boolean progress, String text) {
        // GONE rather than INVISIBLE, so the text re-centers in the row without the spinner's
        // space.
        mProgressView.setVisibility(progress ? VISIBLE : GONE);
        mTitleText.setText(text);
    }
}
