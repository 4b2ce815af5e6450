/* Stand-in for the ViewPagerIndicator library (com.shizhefei.view.indicator): a scroll bar drawn
 * from a drawable, written from the calls of this app. */
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

/**
 * The drawable's own size is used where it has one; otherwise the bar is as high and as wide as
 * the tab. Subclasses override getHeight/getWidth to size it.
 */
public class DrawableBar implements ScrollBar {
    protected final Drawable drawable;
    protected final Gravity gravity;
    protected final View view;

    public DrawableBar(Context context, int drawableId, Gravity gravity) {
        this.drawable = ContextCompat.getDrawable(context, drawableId);
        this.gravity = gravity;
        this.view = new View(context);
        this.view.setBackground(drawable);
    }

    @Override
    public int getHeight(int tabHeight) {
        int h = drawable == null ? -1 : drawable.getIntrinsicHeight();
        return h > 0 ? h : tabHeight;
    }

    @Override
    public int getWidth(int tabWidth) {
        int w = drawable == null ? -1 : drawable.getIntrinsicWidth();
        return w > 0 ? w : tabWidth;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public Gravity getGravity() {
        return gravity;
    }
}
