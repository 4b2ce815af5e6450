/*
 * Converts dp to pixels with the system display density, rounding by adding 0.5 before truncating.
 */
package com.nj.baijiayun.refresh.util;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
