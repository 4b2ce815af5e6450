/*
 * Intent extra keys for passing video, period, course and address values between screens.
 */
package com.nj.baijiayun.module_common.config;

public interface IntentExtraConstant {
    String EXTRA_VIDEO_ID = "video_id";
    String CURRENT_PERIODS_ID = "current_period_id";
    String EXTRA_COURSE_ID = "course_id";
    String EXTRA_ADDRESS = "address";
    String EXTRA_SELECT_ADDRESS = "select_address";
}
