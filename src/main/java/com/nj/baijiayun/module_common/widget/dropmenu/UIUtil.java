package com.nj.baijiayun.module_common.widget.dropmenu;

import android.content.Context;

/**
 * 下拉菜单用的尺寸换算。
 */
public class UIUtil {

    /**
     * dp to px, rounded: 15 dp at density 2 gives 30 px.
     */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
