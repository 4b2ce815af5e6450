/*
 * Turns second-based timestamps into display text; the helper returns an empty string on bad input
 * instead of throwing.
 */
package com.baijiayun.hdjy.module_course.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm"；空或非数字时返回空串
     */
    public static String timesTwo(String time) {
        if (time == null || time.length() == 0) {
            return "";
        }
        try {
            // Trimming lets " 60 " parse. The emptiness check runs before the trim, so "   "
            // reaches parseLong as "" and ends in the catch.
            long seconds = Long.parseLong(time.trim());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            return "";
        }
    }
}
