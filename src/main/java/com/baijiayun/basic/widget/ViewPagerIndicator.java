/*
 * Draws a tab strip tied to a ViewPager. setViewPager gives each current child a click that
 * switches the pager to that child's index, and registers a page listener. The listener's scroll
 * callback stores the page index and fractional offset, and its select callback updates which
 * child is selected. dispatchDraw reads those two fields to place a bar under the children,
 * sliding its center and width toward the next child during a swipe. Nothing is drawn until
 * setViewPager has run, because mViewPager is null before that.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.baijiayun.basic.R;

/**
 * 与 ViewPager 联动的标签条：XML 中写在里面的子 View（一般是 TextView）依次对应各页，
 * 点击切换页面，当前页的子 View 处于 selected 状态，下方的指示条随翻页移动。
 * 指示条默认是主题色细线，宽度为标签宽度的 1/3；可用 {@link #setIndicatorDrawable(Drawable)} 换成图片
 * （图片有固有宽高时按固有宽高绘制）。
 */
public class ViewPagerIndicator extends LinearLayout {

    /**
     * Paint for the default bar when no drawable is set; the constructor gives it the theme color.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable mIndicatorDrawable;
    private ViewPager mViewPager;
    /**
     * Page index from the last onPageScrolled or setViewPager; dispatchDraw skips drawing when it
     * is outside the child range.
     */
    private int mPosition;
    /**
     * Fraction of the swipe toward page mPosition + 1, in [0, 1) as ViewPager reports it; 0 means
     * the bar rests on mPosition.
     */
    private float mOffset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mPaint.setColor(ContextCompat.getColor(context, R.color.basic_theme_color));
    }

    /**
     * Converts dp to pixels and truncates, e.g. 2dp is 6px at density 3 and 3px at density 1.5.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager, int position) {
        mViewPager = viewPager;
        // Child order is taken as page order, and only children present at this call get a click
        // listener.
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // State is primed directly here instead of waiting for the listener, so the bar and
        // selection are right on the first frame.
        viewPager.setCurrentItem(position);
        mPosition = position;
        mOffset = 0;
        updateSelected(position);
        invalidate();
    }

    private void updateSelected(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mViewPager == null || mPosition < 0 || mPosition >= getChildCount()) {
            return;
        }
        View current = getChildAt(mPosition);
        float centerX = (current.getLeft() + current.getRight()) / 2f;
        float tabWidth = current.getWidth();
        // Example: current center 100 and width 120, next center 300 and width 80, offset 0.25,
        // gives center 150 and width 110. Offset is ignored on the last child.
        if (mOffset > 0 && mPosition + 1 < getChildCount()) {
            View next = getChildAt(mPosition + 1);
            float nextCenter = (next.getLeft() + next.getRight()) / 2f;
            centerX += (nextCenter - centerX) * mOffset;
            tabWidth += (next.getWidth() - tabWidth) * mOffset;
        }
        // The bar sits on the bottom edge inside the bottom padding.
        int bottom = getHeight() - getPaddingBottom();
        if (mIndicatorDrawable != null) {
            // An intrinsic size wins; otherwise the width falls back to a third of the tab width
            // and the height to 2dp.
            int width = mIndicatorDrawable.getIntrinsicWidth() > 0 ? mIndicatorDrawable.getIntrinsicWidth() : (int) (tabWidth / 3);
            int height = mIndicatorDrawable.getIntrinsicHeight() > 0 ? mIndicatorDrawable.getIntrinsicHeight() : dp(2);
            int left = (int) (centerX - width / 2f);
            mIndicatorDrawable.setBounds(left, bottom - height, left + width, bottom);
            mIndicatorDrawable.draw(canvas);
        } else {
            // Default bar: a third of the interpolated tab width, centered, 2dp tall, e.g. 36.7px
            // wide under a 110px tab.
            float width = tabWidth / 3;
            canvas.drawRect(centerX - width / 2f, bottom - dp(2), centerX + width / 2f, bottom, mPaint);
        }
    }
}
