/*
 * A ViewPager that ignores all touch input, so pages change only through code, and whose
 * one-argument setCurrentItem jumps to the page without animation.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手势滑动的 ViewPager，页面只由代码（如底部标签栏）切换，切换时不做滑动动画。
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means swipes are neither intercepted nor
        // consumed, and they pass on to other views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // The two-argument setCurrentItem is not overridden, so callers can still request smooth
        // scrolling through it.
        super.setCurrentItem(item, false);
    }
}
