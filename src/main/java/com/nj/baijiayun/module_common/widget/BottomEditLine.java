/*
 * Draws the underline for an input field, in one of two modes chosen by the enabled state. Both
 * paints are built once in the constructor, so onDraw creates nothing. When enabled it draws a
 * thin horizontal line in common_line_color3. When disabled it fills the whole view with main_bg.
 */
package com.nj.baijiayun.module_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.baijiayun.basic.utils.DensityUtil;
import com.nj.baijiayun.module_common.R;

public class BottomEditLine extends View{

    private Paint focusPaint;
    private Paint normalPaint = new Paint();

    public BottomEditLine(Context context) {
        this(context, null);
    }

    public BottomEditLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomEditLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        normalPaint.setAntiAlias(true);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(getContext().getResources().getColor(R.color.common_line_color3));

        focusPaint = new Paint();
        focusPaint.setAntiAlias(true);
        focusPaint.setStyle(Paint.Style.FILL);
        focusPaint.setColor(getContext().getResources().getColor(R.color.main_bg));

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(isEnabled()){
            // Both ends sit at y = dp2px(1), so the line is horizontal and spans the full measured
            // width.
            canvas.drawLine(0, DensityUtil.dp2px(1), getMeasuredWidth(), DensityUtil.dp2px(1), normalPaint);
        }else {
            // When disabled, fills the view's whole measured bounds instead of drawing a line.
            canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), focusPaint);
        }
    }
}
