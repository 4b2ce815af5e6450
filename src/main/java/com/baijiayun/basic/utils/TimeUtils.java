/*
 * Formats timestamps given in seconds into date and time strings in the device's default time zone
 * and locale. Most methods pass a fixed pattern to getDateToString. The String overloads parse
 * through parseSeconds and return "" when the text is not a whole number. getTimeInSecond does the
 * reverse and builds a seconds timestamp from a calendar date.
 */
package com.baijiayun.basic.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化：参数均为秒级时间戳(接口返回的时间)，按本机时区显示
 */
public class TimeUtils {

    private TimeUtils() {
    }

    /**
     * 按 pattern 格式化，例如 (1700000000, "yyyy-MM-dd HH:mm")
     */
    public static String getDateToString(long seconds, String pattern) {
        // Multiplying by 1000 converts seconds to the milliseconds that Date expects. A new
        // formatter is created on each call, so no formatter instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000));
    }

    /**
     * 时分，例如 "09:30"
     */
    public static String getTime(long seconds) {
        return getDateToString(seconds, "HH:mm");
    }

    /**
     * 日期，例如 "2023-11-14"
     */
    public static String getDate(long seconds) {
        return getDateToString(seconds, "yyyy-MM-dd");
    }

    /**
     * 向前/后移动 days 天后的日期，例如 getDate(t, -7) 为 t 七天前的 "yyyy-MM-dd"
     */
    public static String getDate(long seconds, int days) {
        Calendar calendar = Calendar.getInstance();
        // The calendar starts from the given instant in the default time zone, so the day shift
        // below follows local calendar days.
        calendar.setTimeInMillis(seconds * 1000);
        // Adding days rolls the month and year over as needed; for example, Jan 30 plus 3 days is
        // Feb 2.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 点分隔的日期，例如 "2023.11.14"；参数为秒的数字字符串，空或不是数字时为 ""
     */
    public static String getAnotherDate(String seconds) {
        Long value = parseSeconds(seconds);
        return value == null ? "" : getDateToString(value, "yyyy.MM.dd");
    }

    /**
     * 年月，例如 "2023-11"
     */
    public static String getMonth(long seconds) {
        return getDateToString(seconds, "yyyy-MM");
    }

    /**
     * 某天 0 点的秒级时间戳，month 从 1 开始
     */
    public static int getTimeInSecond(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets the milliseconds and all other fields, so the result is exactly midnight
        // and carries nothing over from the current time.
        calendar.clear();
        // Calendar months start at 0, so month 1, January, becomes 0.
        calendar.set(year, month - 1, day, 0, 0, 0);
        // For example, (2023, 11, 14) gives local midnight of that day in seconds.
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * 中文日期，例如 "2023年11月14日"
     */
    public static String getChinaDate(long seconds) {
        return getDateToString(seconds, "yyyy年MM月dd日");
    }

    /**
     * 中文日期和时分，例如 "2023年11月14日 09:30"
     */
    public static String getChinaDateTime(long seconds) {
        return getDateToString(seconds, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * 日期和时分，例如 "2023-11-14 09:30"
     */
    public static String getDateTime(long seconds) {
        return getDateToString(seconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * 同 getDateTime(long)，参数为秒的数字字符串；空或不是数字时为 ""
     */
    public static String getDateTime(String seconds) {
        Long value = parseSeconds(seconds);
        return value == null ? "" : getDateTime(value);
    }

    /**
     * Leading and trailing spaces are allowed. Empty, decimal or other non-numeric text makes
     * parseLong throw, and the method returns null.
     */
    private static Long parseSeconds(String seconds) {
        if (seconds == null) {
            return null;
        }
        try {
            return Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
