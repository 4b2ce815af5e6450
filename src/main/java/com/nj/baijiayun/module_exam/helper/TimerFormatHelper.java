package com.nj.baijiayun.module_exam.helper;

import java.text.SimpleDateFormat;

/**
 * 格式化时间
 */
public class TimerFormatHelper {
    /**
     * The pattern is mm:ss, so only minutes and seconds are shown.
     */
    public static String hhMMss(long millionSeconds){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        return simpleDateFormat.format(millionSeconds);
    }

    /**
     * In the pattern, hh is the 12-hour clock field.
     */
    public static String hhMMSS(long millionSeconds){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss");
        return simpleDateFormat.format(millionSeconds);
    }
}
