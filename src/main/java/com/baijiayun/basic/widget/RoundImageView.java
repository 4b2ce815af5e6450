/*
 * An ImageView that clips its drawn image to a circle or a rounded rectangle and can force its
 * height from its measured width. Mode and radius come from XML attributes or setters. onDraw
 * rebuilds the clip path from the current size and mode on every draw and paints the image inside
 * it.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.baijiayun.basic.R;

/**
 * 可裁成圆形或圆角的 ImageView，也可按宽高比（{@link #setAdapterScale(float)}，高 = 宽 × scale）定高。
 * XML：app:riv_roundMode（none/circle/rect），app:riv_radius。
 */
public class RoundImageView extends ImageView {

    /** 不裁剪 */
    public static final int MODE_NONE = 0;
    /** 圆形 */
    public static final int MODE_CIRCLE = 1;
    /** 圆角矩形 */
    public static final int MODE_ROUND_RECT = 2;

    /**
     * Defaults to a rounded rectangle, but with the default radius of 0 nothing is clipped.
     */
    private int mRoundMode = MODE_ROUND_RECT;
    private float mRadius;
    private float mAdapterScale;
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        mRoundMode = a.getInt(R.styleable.RoundImageView_riv_roundMode, MODE_ROUND_RECT);
        // The radius is read in pixels from the dimension attribute.
        mRadius = a.getDimension(R.styleable.RoundImageView_riv_radius, 0);
        a.recycle();
    }

    /** @param roundMode {@link #MODE_NONE}、{@link #MODE_CIRCLE}、{@link #MODE_ROUND_RECT} */
    public void setRoundMode(int roundMode) {
        mRoundMode = roundMode;
        invalidate();
    }

    public void setRoundRadiusDP(int radiusDp) {
        // Converts dp to pixels, e.g. 8dp at density 2 becomes 16px.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, getResources().getDisplayMetrics());
        invalidate();
    }

    /**
     * 按宽度定高：高 = 宽 × scale；scale 不大于 0 时不限制。
     */
    public void setAdapterScale(float scale) {
        mAdapterScale = scale;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAdapterScale > 0) {
            int width = getMeasuredWidth();
            // The height follows the width after normal measuring and overrides the height spec,
            // e.g. width 300 with scale 0.5625 gives (int)168.75 = 168.
            setMeasuredDimension(width, (int) (width * mAdapterScale));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        boolean clip = (mRoundMode == MODE_CIRCLE) || (mRoundMode == MODE_ROUND_RECT && mRadius > 0);
        // A zero size, or a mode that needs no clip, draws normally; any unrecognized mode value
        // also draws unclipped.
        if (!clip || width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        if (mRoundMode == MODE_CIRCLE) {
            // The circle uses the shorter side and is centered, so a non-square view shows a
            // centered circle.
            mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        } else {
            mRect.set(0, 0, width, height);
            mClipPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        // The clip covers only what super.onDraw paints; View draws the background before onDraw,
        // so the background stays unclipped, and restoreToCount removes the clip afterwards.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
