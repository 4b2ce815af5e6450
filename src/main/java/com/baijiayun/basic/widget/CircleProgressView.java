/*
 * Draws a circular progress ring with the rounded percentage in its centre. setProgress clamps the
 * value and triggers a redraw. onDraw derives the stroke width, radius and text size from the
 * smaller content side, so the ring scales with the view. With no size from the parent, onMeasure
 * asks for 40dp square.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.baijiayun.basic.R;

/**
 * 圆环进度（0–100），中间显示取整后的百分比。
 */
public class CircleProgressView extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Always kept in 0–100 by setProgress.
     */
    private float mProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.basic_progress_bg_color));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.basic_theme_color));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.basic_theme_color));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** @param progress 0–100 */
    public void setProgress(float progress) {
        // Out-of-range values are clamped; for example, 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses 40dp for wrap_content, up to the parent's limit, and the given size for
        // exact specs.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the smaller side of the area inside the padding; nothing is drawn when
        // padding leaves no room.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float minStroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The stroke width is a twelfth of the size but never less than 2dp; for example, a 120px
        // size gives a 10px stroke when 2dp is smaller than that.
        float stroke = Math.max(minStroke, size / 12f);
        mBgPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeWidth(stroke);
        // The centre is taken from the full content area, so in a non-square view the ring is
        // centred along the longer side.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The radius is reduced by half the stroke so the stroke's outer edge touches the content
        // bounds; for example, size 120 with stroke 10 gives radius 55.
        float radius = (size - stroke) / 2f;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, mBgPaint);
        // -90 starts the arc at 12 o'clock and it sweeps clockwise; 25% sweeps 90 degrees.
        canvas.drawArc(mOval, -90, 360f * mProgress / 100f, false, mProgressPaint);
        mTextPaint.setTextSize(size / 4f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their average moves the baseline
        // so the text is centred vertically on cy.
        canvas.drawText(Math.round(mProgress) + "%", cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }
}
