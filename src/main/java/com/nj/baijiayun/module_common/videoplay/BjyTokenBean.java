/*
 * Gson-mapped response holding the per-lesson video tokens plus the viewer's name and number.
 * VideoPlayHelper reads only the first entry of the list, and it passes the name and number on
 * only when that entry is a live room.
 */
package com.nj.baijiayun.module_common.videoplay;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 播放 / 下载所需的视频 token，每节课一条；进直播间时还带上进入者的名字和学号
 */
@Keep
public class BjyTokenBean {

    /**
     * One entry per lesson; it may be null or empty, which VideoPlayHelper treats as nothing to
     * play.
     */
    private List<BjyTokenData> list;
    /**
     * 进入直播间时显示的名字
     */
    private String user_name;
    /**
     * 进入直播间时的用户编号
     */
    private String user_number;

    public List<BjyTokenData> getList() {
        return list;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_number() {
        return user_number;
    }
}
