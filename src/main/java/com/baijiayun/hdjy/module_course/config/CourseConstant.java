/*
 * Integer play-state codes 1 to 4: not started, processing, stopped, replay.
 */
package com.baijiayun.hdjy.module_course.config;

public class CourseConstant {
    public static final int PLAY_TYPE_NOT_START = 1;
    public static final int PLAY_TYPE_PROCESSING = 2;
    public static final int PLAY_TYPE_STOP = 3;
    public static final int PLAY_TYPE_REPLAY = 4;
}
