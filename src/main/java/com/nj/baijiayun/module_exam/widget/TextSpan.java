/*
 * Replaces a run of text with the same characters drawn in grey at 12sp, inside a slot wider than
 * the measured text. getSize and draw both measure with the paint they are given, and draw
 * measures before it changes the text size.
 */
package com.nj.baijiayun.module_exam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.style.ReplacementSpan;

import com.nj.baijiayun.module_exam.R;
import com.nj.baijiayun.module_exam.helper.DensityUtil;

public class TextSpan extends ReplacementSpan {
    private Context mContext;

    public TextSpan(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        Rect rect = new Rect();
        String teMp = text.subSequence(start, end).toString();
        paint.getTextBounds(teMp, 0, teMp.length(), rect);

        // Reserves one and a half times the measured width; for example, a width of 40 reserves
        // 60.
        return rect.width() * 3 / 2;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        String tempText = text.subSequence(start, end).toString();
        Rect rect = new Rect();
        paint.getTextBounds(tempText, 0, tempText.length(), rect);
        float offset_y = rect.width() / 2;
        int offset_x = rect.height() / 2;
        //写的文字颜色
        paint.setColor(mContext.getResources().getColor(R.color.grey_hex_99));
        //写的文字大小
        paint.setTextSize(DensityUtil.sp2px(12f));
        // Shifts the text right by a quarter of the measured width, after an int division: a width
        // of 41 gives 20, then 10. The baseline y is left unchanged.
        canvas.drawText(tempText, x + offset_y / 2, y, paint);
    }
}
