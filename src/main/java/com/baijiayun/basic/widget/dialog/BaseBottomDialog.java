/*
 * Base dialog whose constructor pins the window to the bottom edge at full width and content
 * height, and lets touches outside cancel it. The one-argument constructor uses the
 * BasicBottomDialog style.
 */
package com.baijiayun.basic.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.baijiayun.basic.R;

/**
 * 从底部弹出的对话框：贴底、占满屏宽、无标题、透明窗口背景。子类 setContentView 后可再调整窗口高度。
 */
public class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context) {
        this(context, R.style.BasicBottomDialog);
    }

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The attributes are edited and then written back with setAttributes so the new size
            // takes effect.
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
    }
}
