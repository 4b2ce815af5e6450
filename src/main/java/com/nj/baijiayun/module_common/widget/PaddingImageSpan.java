/*
 * ImageSpan that adds a right padding to its width and can optionally centre its icon on the
 * text's vertical middle instead of the base alignment. The drawable is fetched once and reused by
 * both getSize and draw. When centring is on, getSize also widens the line's font metrics so the
 * icon fits, and draw places it around the text centre.
 */
package com.nj.baijiayun.module_common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

/**
 * ImageSpan（如标题前的拼团/优惠券小图标）可加右边距，并可与文字垂直居中。
 */
public class PaddingImageSpan extends ImageSpan {
    private int mRightPadding;
    private boolean mCenterVertical;
    private final float mDensity;
    private Drawable mDrawable;

    public PaddingImageSpan(Context context, @DrawableRes int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setRightPaddingDp(int dp) {
        // Rounds dp to the nearest pixel: 4dp at density 2.75 gives 11.0 + 0.5 = 11.5, truncated
        // to 11.
        mRightPadding = (int) (dp * mDensity + 0.5f);
    }

    /**
     * ImageSpan loads the resource again on every getDrawable, so one copy is kept here.
     */
    private Drawable getSpanDrawable() {
        if (mDrawable == null) {
            mDrawable = getDrawable();
        }
        return mDrawable;
    }

    public void setCenterVertical(boolean centerVertical) {
        mCenterVertical = centerVertical;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the right edge of the drawable's bounds plus the padding; the padding is
        // empty space, since draw paints only the icon.
        Drawable d = getSpanDrawable();
        android.graphics.Rect rect = d.getBounds();
        if (fm != null && mCenterVertical) {
            // Grows the line to fit the icon, with the icon centred on the text.
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = pfm.ascent + fontHeight / 2;
            // Example: ascent -20, descent 5 and icon height 30 give a centre at -20 + 12 = -8.
            // The ascent becomes min(-20, -23) = -23 and the descent becomes max(5, 7) = 7.
            fm.ascent = Math.min(pfm.ascent, centerY - drHeight / 2);
            fm.top = fm.ascent;
            fm.descent = Math.max(pfm.descent, centerY + drHeight / 2);
            fm.bottom = fm.descent;
        } else if (fm != null) {
            // Without centring the parent class fills the metrics, which keeps the base alignment
            // passed to the constructor.
            super.getSize(paint, text, start, end, fm);
        }
        return rect.right + mRightPadding;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (!mCenterVertical) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable d = getSpanDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Centre of the text on this line, measured from the baseline y.
        int transY = y + (fm.descent + fm.ascent) / 2 - (d.getBounds().bottom - d.getBounds().top) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
