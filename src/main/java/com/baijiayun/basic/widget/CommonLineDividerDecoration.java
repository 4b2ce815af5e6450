/*
 * A RecyclerView decoration for linear lists that draws a line after each item: below items in
 * vertical lists and to the right of items in horizontal lists. getItemOffsets reserves room for
 * the padding plus line thickness, and onDraw paints the line into that room. Both use
 * hasLineAfter, so space and drawing always agree. Colour, thickness and padding can be changed by
 * the chained setters; they take effect on the next layout and draw.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.baijiayun.basic.R;

/**
 * 线性列表的分隔线。VERTICAL 列表在每项下方画横线，HORIZONTAL 列表在每项右侧画竖线。
 * 线宽、颜色、内边距可链式设置，例如
 * new CommonLineDividerDecoration(context, LinearLayoutManager.VERTICAL).setLineWidthDp(1).setLinePaddingDp(15, 0, 15, 0)
 */
public class CommonLineDividerDecoration extends RecyclerView.ItemDecoration {

    private final Context mContext;
    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is handled as horizontal.
     */
    private final int mOrientation;
    /** 最后一项后是否也画线 */
    private final boolean mDrawLastLine;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The line's thickness in pixels, 1dp unless changed.
     */
    private int mLineWidth;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;

    public CommonLineDividerDecoration(Context context, int orientation) {
        this(context, orientation, true);
    }

    /**
     * @param drawLastLine false 时最后一项后不画线
     */
    public CommonLineDividerDecoration(Context context, int orientation, boolean drawLastLine) {
        mContext = context;
        mOrientation = orientation;
        mDrawLastLine = drawLastLine;
        mLineWidth = dp(1);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, R.color.basic_divider_color));
    }

    /**
     * Converts dp to pixels with the context's density and truncates the result; for example, 1dp
     * at density 2.75 gives 2px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    public CommonLineDividerDecoration setLineColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    public CommonLineDividerDecoration setLineWidthDp(int widthDp) {
        mLineWidth = dp(widthDp);
        return this;
    }

    public CommonLineDividerDecoration setLineWidthPx(int widthPx) {
        mLineWidth = widthPx;
        return this;
    }

    /**
     * 线的内边距：横线的 left/right 缩短线长，top/bottom 为线上下的留白；竖线反之。
     */
    public CommonLineDividerDecoration setLinePaddingDp(int left, int top, int right, int bottom) {
        return setLinePaddingPx(dp(left), dp(top), dp(right), dp(bottom));
    }

    public CommonLineDividerDecoration setLinePaddingPx(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
        return this;
    }

    /**
     * Items not yet bound to an adapter position get no line. When drawLastLine is false, only the
     * adapter's final item is skipped; for example, with 5 items only position 4 has no line.
     */
    private boolean hasLineAfter(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        if (mDrawLastLine) {
            return true;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A missing adapter also means no line.
        return adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLineAfter(view, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // The gap below an item is top padding, then the line, then bottom padding; for
            // example, padding top 0, bottom 0 and a 3px line reserve 3px.
            outRect.set(0, 0, 0, mPaddingTop + mLineWidth + mPaddingBottom);
        } else {
            outRect.set(0, 0, mPaddingLeft + mLineWidth + mPaddingRight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (!hasLineAfter(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Left and right padding shorten the horizontal line from the parent's padded
                // edges.
                int left = parent.getPaddingLeft() + mPaddingLeft;
                int right = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
                // The line follows the child's bottom margin and current translationY, so it moves
                // along with item animations; mPaddingTop places it inside the gap reserved above.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY()) + mPaddingTop;
                c.drawRect(left, top, right, top + mLineWidth, mPaint);
            } else {
                // In horizontal lists, top and bottom padding shorten the vertical line.
                int top = parent.getPaddingTop() + mPaddingTop;
                int bottom = parent.getHeight() - parent.getPaddingBottom() - mPaddingBottom;
                // The line starts after the child's right margin and translationX, offset by
                // mPaddingLeft into the reserved gap.
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX()) + mPaddingLeft;
                c.drawRect(left, top, left + mLineWidth, bottom, mPaint);
            }
        }
    }
}
