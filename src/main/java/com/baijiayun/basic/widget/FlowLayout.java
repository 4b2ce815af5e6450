/*
 * A ViewGroup that places visible children left to right and starts a new row when the next child
 * would overflow the padded width. onMeasure and onLayout apply the same wrapping rule, so rows in
 * layout match the size that was measured. Child margins count in each child's width and height.
 * Only MarginLayoutParams are accepted, so both passes can read margins.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，放不下时换行。同一行子 View 间隔 10dp，行与行间隔 7dp（另加子 View 的 margin）。
 */
public class FlowLayout extends ViewGroup {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    /**
     * Written by each onMeasure pass; it is 0 when no child is visible.
     */
    private int mLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalSpacing = dp(10);
        mVerticalSpacing = dp(7);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /** 上次测量后的行数 */
    public int getLines() {
        return mLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every child stays on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No used width is passed, so each child is measured against the full padded width,
            // minus its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child always starts a row, even when it is wider than the limit.
            if (lines == 0) {
                lines = 1;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else if (lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                // Before a new row starts, the finished row's width and height are added to the
                // running totals.
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + mVerticalSpacing;
                lines++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += mHorizontalSpacing + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last row is never closed inside the loop, so it is added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        mLines = lines;

        // With an exact width the given size is kept; otherwise the width is the widest row plus
        // padding, capped by the parent's limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxRight is measured from this view's left edge, matching maxLineWidth in onMeasure
        // because x starts at the left padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean lineStart = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same test as in onMeasure: wrap only when the row already holds a child and adding
            // spacing plus this child passes the right edge.
            if (!lineStart && x + mHorizontalSpacing + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
                lineStart = true;
            }
            // Spacing goes only between children in the same row, never before a row's first
            // child.
            if (!lineStart) {
                x += mHorizontalSpacing;
            }
            // Margins offset the child inside its slot; the slot width still includes both
            // margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            lineStart = false;
        }
    }

    /**
     * Rejecting other param types makes addView convert them through generateLayoutParams, so the
     * casts to MarginLayoutParams in onMeasure and onLayout hold.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
}
