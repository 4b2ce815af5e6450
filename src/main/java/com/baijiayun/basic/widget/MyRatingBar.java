/*
 * Draws five stars as vector paths and fills them up to a float score, clipping the last star when
 * the score has a fraction. Star size and spacing are derived in one place: the size is the height
 * minus vertical padding, and the gap is a quarter of the size. onMeasure, onDraw and onTouchEvent
 * therefore agree on geometry. Touches map an x position to a whole star count and go through
 * setStar(), which clamps the value, redraws and notifies the listener, so both code and touch
 * changes are reported.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.baijiayun.basic.R;

/**
 * 五星评分条。{@link #setStar(float)} 显示分数（可有小数，按比例填充）并回调监听；
 * 可点击时（默认）点击或滑动选择整颗星，并回调 {@link OnRatingChangeListener}。
 * 星的大小取控件高度（去掉上下内边距），高度为 wrap_content 时为 14dp。
 */
public class MyRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private float mStar;
    private OnRatingChangeListener mOnRatingChangeListener;

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mEmptyPaint.setColor(ContextCompat.getColor(context, R.color.basic_star_empty_color));
        mFullPaint.setColor(ContextCompat.getColor(context, R.color.basic_star_full_color));
        // 默认可点击评分，XML 中写了 android:clickable 时以 XML 为准
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "clickable") == null) {
            setClickable(true);
        }
    }

    public void setStar(float star) {
        // The score is clamped to 0..5, e.g. 7 becomes 5 and -1 becomes 0; the listener fires even
        // when the value did not change.
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(mStar);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        mOnRatingChangeListener = onRatingChangeListener;
    }

    private int starSize() {
        int size = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or when padding takes up the whole height, the size falls back to 14dp.
        return size > 0 ? size : defaultStarSize();
    }

    private int defaultStarSize() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
    }

    private int starGap(int size) {
        return size / 4;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            size = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        } else {
            size = defaultStarSize();
        }
        // The width fits five stars and four gaps, e.g. size 40 gives a gap of 10 and 5*40 + 4*10
        // = 240, plus horizontal padding.
        int width = size * STAR_COUNT + starGap(size) * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = size + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        int gap = starGap(size);
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, top, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            // This is the fraction of star i to fill, e.g. a score of 3.5 fills stars 0 to 2
            // fully, fills the left half of star 3 through the clip, and leaves star 4 empty.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFullPaint);
                canvas.restore();
            }
        }
    }

    /** 五角星路径，外接正方形 (left, top, size) */
    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        // Moving the center down 5% of the size balances the star in its square: the top point
        // sits 0.9 outer radius above the square's center and the lower points about 0.91 below
        // it.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, starting straight up and alternating between the
            // outer radius and an inner radius of 0.4 times it.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int size = starSize();
                float x = event.getX() - getPaddingLeft();
                // Each star plus its gap is one step, e.g. a step of 50 and x = 120 give ceil(2.4)
                // = 3; clamping to 1..5 means a touch can never select zero.
                int star = (int) Math.ceil(x / (size + starGap(size)));
                star = Math.max(1, Math.min(STAR_COUNT, star));
                // Comparing with the float score avoids repeated listener calls while dragging
                // within the same star.
                if (star != mStar) {
                    setStar(star);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Calling performClick on release keeps click listeners and accessibility
                    // click events working.
                    performClick();
                }
                return true;
            default:
                // Every other action, including cancel, is also consumed, so the rest of the
                // gesture keeps coming to this view.
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
