package com.nj.baijiayun.module_common.videoplay;

import android.support.annotation.Keep;

/**
 * 一节课的视频 token
 */
@Keep
public class BjyTokenData {

    private String course_chapter_id;

    public String getCourse_chapter_id() {
        return course_chapter_id;
    }
}
