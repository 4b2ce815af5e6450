/*
 * Static conversions based on the system display metrics; the private constructor blocks
 * instances.
 */
package com.nj.baijiayun.module_exam.helper;

import android.content.res.Resources;

/**
 * 尺寸换算（按系统显示密度）
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px(四舍五入)
     */
    public static int dip2px(int dpValue) {
        // Adding 0.5 before the cast rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp 转 px(浮点)
     */
    public static float dp2px(int dpValue) {
        // Same product without rounding, e.g. 10 dp at density 2.75 gives 27.5.
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * sp 转 px
     */
    public static float sp2px(float spValue) {
        return spValue * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
