/*
 * Draws a fixed background image with a short page label centred on it, in white 12dp anti-aliased
 * text. setPageText stores the label and requests a redraw. With no label, only the normal image
 * view content is drawn.
 */
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baijiayun.livecore.R;
import com.baijiayun.livecore.utils.DisplayUtils;

public class PageTitleView extends AppCompatImageView {

    private String text;

    private Bitmap pageTitleBitmap;
    private Paint mPaint;
    private Rect textBounds;
    private int width;
    private int height;
    private int offset;

    public PageTitleView(Context context) {
        this(context, null);
    }

    public PageTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // The bitmap is decoded once here, and its size, not the view's size, is the box the text
        // is centred in.
        pageTitleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.live_bg_ppt_page_title);
        width = pageTitleBitmap.getWidth();
        height = pageTitleBitmap.getHeight();
        textBounds = new Rect();
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(255 - 30);
        mPaint.setColor(getResources().getColor(R.color.lp_ppt_white));
        mPaint.setTextSize(DisplayUtils.dip2px(getContext(), 12));
        offset = DisplayUtils.dip2px(getContext(), 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null or empty text skips both the background image and the label.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        canvas.drawBitmap(pageTitleBitmap, 0, 0, null);

        mPaint.getTextBounds(text, 0, text.length(), textBounds);

        if ("白板".equals(text)) {
            // x centres the text within the bitmap and then shifts it left by one dp. For example,
            // bitmap width 60, text width 20 and offset 3 px give x = 17. The baseline sits
            // halfway down plus half the text height, and for this one literal title it is raised
            // by the offset as well.
            canvas.drawText(text, (width - textBounds.width()) / 2 - offset, (height + textBounds.height()) / 2 - offset, mPaint);
        } else {
            canvas.drawText(text, (width - textBounds.width()) / 2 - offset, (height + textBounds.height()) / 2, mPaint);
        }
    }

    public void setPageText(String pageText) {
        this.text = pageText;
        invalidate();
    }

}
