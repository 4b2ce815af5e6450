package com.baijiayun.basic.utils;

/**
 * 尺寸换算
 */
public class DensityUtil {

    private DensityUtil() {
    }

    /**
     * dp 转 px(四舍五入)，例如密度 3.0 时 10dp 为 30px
     */
    public static int dp2px(float dpValue) {
        float density = AppUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
