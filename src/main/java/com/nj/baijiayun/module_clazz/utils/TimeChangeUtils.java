/*
 * Static-only time formatter; the private constructor prevents instances.
 */
package com.nj.baijiayun.module_clazz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换
 */
public class TimeChangeUtils {

    private TimeChangeUtils() {
    }

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String getIntTime(int unixSeconds) {
        // 1000L widens the value to long first, so 1700000000 becomes 1700000000000 ms instead of
        // overflowing. A new SimpleDateFormat per call avoids sharing one across threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(unixSeconds * 1000L));
    }
}
