/*
 * Static formatters that turn byte counts into a size string with a 1024-based unit, and durations
 * in seconds into clock strings.
 */
package com.baijiayun.common_down.utils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 下载大小与时长的显示格式
 */
public class VideoDownloadUtils {

    /**
     * 字节数 -> "300B" / "1.50KB" / "2.00MB" / "1.20GB"
     */
    public static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Divides by 1024 at least once and stops at GB. For example, 1536 becomes 1.5 and
        // "1.50KB", and 5000000000 becomes about 4.657 and "4.66GB"; anything larger stays in GB.
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        // Going through Double.toString keeps binary noise out of the BigDecimal before rounding
        // half-up to two places.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }

    /**
     * 秒数 -> "mm:ss"，满一小时为 "HH:mm:ss"
     */
    public static String getFormatDuration(long seconds) {
        // 3725 gives 1 h, 2 min, 5 s, formatted "01:02:05"; 125 gives "02:05".
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }
}
