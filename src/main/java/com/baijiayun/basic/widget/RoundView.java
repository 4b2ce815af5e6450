/*
 * A plain view that fills its whole bounds with one color, as a rounded rectangle whose corner
 * radius is half the shorter side, giving a circle or a capsule.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.baijiayun.basic.R;

/**
 * 圆角背景块：用颜色填充，圆角半径为短边的一半（正方形即圆点，长方形为胶囊形）。
 */
public class RoundView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RoundView(Context context) {
        this(context, null);
    }

    public RoundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default color comes from a resource until setColorBgResId() resolves another one.
        mPaint.setColor(ContextCompat.getColor(context, R.color.basic_round_view_color));
    }

    public void setColorBgResId(@ColorRes int colorRes) {
        mPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        // E.g. 60x20 gives a radius of 10 and a capsule; 20x20 also gives a radius of 10 and a
        // circle.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
