/*
 * Formats millisecond durations as clock-style text for exam timers.
 */
package com.nj.baijiayun.module_exam.helper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 格式化时间
 */
public class TimerFormatHelper {
    /**
     * Keeps only minutes and seconds, so time past an hour wraps: 3,725,000 ms is 62 min 5 s and
     * prints "02:05".
     */
    public static String hhMMss(long millionSeconds){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        return simpleDateFormat.format(millionSeconds);
    }

    /**
     * A remaining duration as hours:minutes:seconds, e.g. 5,400,000 ms gives "01:30:00".
     */
    public static String hhMMSS(long millionSeconds){
        long seconds = millionSeconds / 1000;
        // Hours are not wrapped at 24: 90,000,000 ms gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
