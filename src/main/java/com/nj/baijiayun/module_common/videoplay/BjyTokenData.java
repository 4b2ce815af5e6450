/*
 * Gson-mapped token for one lesson. The type decides which id fields matter: the room id for live
 * and playback, the video id for on-demand, and additionally the session id when a playback is
 * downloaded.
 */
package com.nj.baijiayun.module_common.videoplay;

import android.support.annotation.Keep;

/**
 * 一节课的视频 token。type：1 直播间（正在直播），2 直播回放，3 点播视频
 */
@Keep
public class BjyTokenData {

    /**
     * Values of type. VideoPlayHelper checks only the first two and treats every other value, the
     * video constant included, as on-demand video.
     */
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_PLAYBACK = 2;
    public static final int TYPE_VIDEO = 3;

    private String course_chapter_id;
    private int type;
    /**
     * 直播间 / 回放的房间号
     */
    private String room_id;
    /**
     * 点播视频 id
     */
    private String video_id;
    /**
     * 回放的 session id
     */
    private String session_id;
    /**
     * Passed unchanged to the live room, the player or the downloader together with the matching
     * id.
     */
    private String token;
    /**
     * 课时名
     */
    private String title;

    public String getCourse_chapter_id() {
        return course_chapter_id;
    }

    public int getType() {
        return type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }
}
