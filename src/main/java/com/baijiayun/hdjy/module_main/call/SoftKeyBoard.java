/*
 * Detects the soft keyboard opening and closing by watching the height of an activity window's
 * visible display frame. On each global layout pass of the decor view, the current visible height
 * is compared with the last settled height. A shrink of more than 200 is reported as a show and a
 * growth of more than 200 as a hide, with the difference passed as the keyboard height.
 * setListener is the entry point: it builds the watcher, which registers itself in its
 * constructor, and then attaches the callback.
 */
package com.baijiayun.hdjy.module_main.call;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoard {

    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    private View rootView;
    /**
     * Last visible height taken as a settled state; 0 means no layout pass has been seen yet.
     */
    int rootViewVisibleHeight;

    public static void setListener(Activity mActivity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        SoftKeyBoard softKeyBoard = new SoftKeyBoard(mActivity);
        softKeyBoard.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    /**
     * Registration happens here, so layout passes that run before setOnSoftKeyBoardChangeListener
     * find a null listener and report nothing.
     */
    public SoftKeyBoard(Activity context) {
        rootView = context.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                // The first pass only records a baseline and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根视图显示高度变小超过200，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    // Moving the baseline lets the later growth back be measured as a hide.
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度变大超过200，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        public void keyBoardShow(int height);

        public void keyBoardHide(int height);

    }
}
