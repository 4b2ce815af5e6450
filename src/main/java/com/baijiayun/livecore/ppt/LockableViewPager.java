/*
 * Extends a ViewPager so touches can be blocked outright, handed to shape drawing, or limited on
 * the last page. The public index fields are set from outside. Once currentPageIndex reaches
 * maxPageIndex, leftward drags are swallowed so the pager cannot move past the last page, while
 * rightward drags still reach it.
 */
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockableViewPager extends ViewPager {
    public int mState;
    public boolean touchLocked;
    private boolean shapeTouchEnabled = false;
    public int currentPageIndex = 0;
    public int maxPageIndex = 0;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeTouchEnable(boolean shapeTouchEnab) {
        this.shapeTouchEnabled = shapeTouchEnab;
    }

    public void setPageToMax(int pageIndex) {
    }

    private float rawX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchLocked) {
            return true;
        }
        if (currentPageIndex < maxPageIndex) {
            // Reports the event as consumed only when shape touch is off and the pager itself used
            // it. With shape touch on, it returns false even though super already handled the
            // event.
            return shapeTouchEnabled || !super.onTouchEvent(event) ? false : true;
        } else {
            // on the last page, swipes toward the next page are swallowed
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                rawX = event.getRawX();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // rawX was saved on the down event, and a zero or negative difference is a
                // leftward drag. For example, down at 300 and up at 240 gives -60, which is eaten
                // here.
                if (event.getRawX() - rawX <= 0) {
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (event.getRawX() - rawX <= 0) {
                    return true;
                }
            }
            return shapeTouchEnabled || !super.onTouchEvent(event) ? false : true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (touchLocked) {
            return false;
        }
        try {
            if (currentPageIndex >= maxPageIndex) {
                // On the last page the event is passed to onTouchEvent so the down position is
                // recorded, but it is never intercepted, so children still get it.
                onTouchEvent(event);
                return false;
            }
            return !shapeTouchEnabled && super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
