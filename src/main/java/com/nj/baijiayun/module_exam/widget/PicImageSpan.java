package com.nj.baijiayun.module_exam.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

import com.nj.baijiayun.module_exam.helper.DensityUtil;

/**
 * ImageSpan，可进行文字垂直居中
 **/
public class PicImageSpan extends ImageSpan {
    private float textboundhight;
    private float textY;


    /**
     * verticalAlignment is handed unchanged to ImageSpan, which uses it to place the image against
     * the line.
     */
    public PicImageSpan(final Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);

    }

    /**
     * img上写文字
     **/
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint paint) {

        String text_ = text.subSequence(start, end).toString();
        Rect bounds = new Rect();
        //图片上文字大小
        paint.setTextSize(DensityUtil.sp2px(((12))));
        paint.getTextBounds(text_, 0, text_.length(), bounds);
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        getDrawable().setBounds(0, top, bounds.width(), bottom);
        //写的文字颜色
        paint.setColor(Color.WHITE);
        //写的文字样式
        paint.setTypeface(Typeface.create("normal", Typeface.NORMAL));
        Rect b = getDrawable().getBounds();
        // Shifts x so the text is centred on the drawable. For example, a 40 px wide image and 20
        // px wide text give x += 20 - 10 = 10.
        x += (b.width() >> 1) - (bounds.width() >> 1);

        // A zero height means nothing has been measured yet. After the first draw, the text height
        // is reused for every later draw of this span, and textY is measured from the line's top.
        // For example, image height 30 and text height 12 give top + 15 + 6 + 5 = top + 26.
        if (textboundhight == 0) {
            textboundhight = bounds.height();

        }
        textY = top + (b.height() >> 1) + (textboundhight / 2) + 5;
        canvas.drawText(text_, x, textY, paint);
    }
}
