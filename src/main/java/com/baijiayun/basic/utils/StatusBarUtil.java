/*
 * Sets the status bar style for an activity's window. One mode gives a white bar with dark icons
 * on API 23 and above. The other gives a transparent bar with the content laid out beneath it on
 * API 21 and above. Each mode clears the other's system UI flag, so calling them in turn on the
 * same activity switches between the two styles.
 */
package com.baijiayun.basic.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baijiayun.basic.R;

/**
 * 状态栏样式
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 白色状态栏、深色图标(6.0 以下系统不支持深色图标，保持系统默认)
     */
    public static void setStatusBarColor(Activity activity) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR only exists from API 23, so older versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window is not translucent and draws its own
        // system bar backgrounds, so both flags are set first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The fullscreen layout flag is removed so content sits below the white bar again after
        // setTranslucentForImageViewInFragment has been used.
        flags &= ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 透明状态栏，页面内容(如顶部大图)延伸到状态栏下面
     */
    public static void setTranslucentForImageViewInFragment(Activity activity) {
        // Window.setStatusBarColor needs API 21, which is why this mode has a lower version bar
        // than the white mode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light status bar flag is removed so the icons switch back to light ones over the
        // content beneath; LAYOUT_STABLE keeps the insets the same when system bars change.
        flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
