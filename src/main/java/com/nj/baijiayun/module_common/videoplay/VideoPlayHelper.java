/*
 * Turns lesson tokens into actions. playVideo routes the first token to the live room or to the
 * player page by its type. The two download methods build a PlayDownConfig from the token, the
 * lesson info, the course info and the logged-in user, then hand it to the video download manager.
 * Empty input and live lessons end with a toast instead.
 */
package com.nj.baijiayun.module_common.videoplay;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.PlayDownConfig;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.config.RouterConstant;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import java.util.List;

/**
 * 播放与下载课程视频的入口：拿到 token 后，正在直播的课进直播间（/live/liveroom），
 * 回放和点播交给播放页（/sdk/videoproxy）；下载交给 common_down 的 DownloadManager。
 */
public class VideoPlayHelper {

    /**
     * 进入直播或观看回放 / 点播。只看第一条 token。
     */
    public static void playVideo(BjyTokenBean bjyTokenBean) {
        // A null bean, a null list and an empty list all lead to the toast. A non-null data
        // therefore also means bjyTokenBean is non-null in the live branch below.
        BjyTokenData data = first(bjyTokenBean == null ? null : bjyTokenBean.getList());
        if (data == null) {
            Toast.makeText(AppUtils.getContext(), "暂无可播放的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Type 1 opens the live room and type 2 opens playback. Any other value, including an
        // unexpected one, falls to the on-demand branch and uses the video id.
        switch (data.getType()) {
            case BjyTokenData.TYPE_LIVE:
                ARouter.getInstance().build(RouterConstant.PAGE_LIVE_ROOM)
                        .withString("room_id", data.getRoom_id())
                        .withString("token", data.getToken())
                        .withString("title", data.getTitle())
                        .withString("user_name", bjyTokenBean.getUser_name())
                        .withString("user_number", bjyTokenBean.getUser_number())
                        .navigation();
                break;
            case BjyTokenData.TYPE_PLAYBACK:
                // Playback passes the room id under the key pb_room_id. The session id is not sent
                // when playing, only when downloading.
                ARouter.getInstance().build(RouterConstant.PAGE_VIDEO_PROXY)
                        .withString("type", "backplay")
                        .withString("pb_room_id", data.getRoom_id())
                        .withString("token", data.getToken())
                        .withString("title", data.getTitle())
                        .navigation();
                break;
            default:
                ARouter.getInstance().build(RouterConstant.PAGE_VIDEO_PROXY)
                        .withString("type", "video")
                        .withString("videoId", data.getVideo_id())
                        .withString("token", data.getToken())
                        .withString("title", data.getTitle())
                        .navigation();
                break;
        }
    }

    /**
     * 下载一节课（单节 token 接口返回的列表，取第一条）。
     */
    public static void download(Context context, List<BjyTokenData> tokens, IVideoInfo videoInfo, ICourseInfo courseInfo) {
        // Same first-entry rule as playVideo. A null or empty list shows a toast and starts no
        // download.
        BjyTokenData data = first(tokens);
        if (data == null) {
            Toast.makeText(context, "暂无可下载的视频", Toast.LENGTH_SHORT).show();
            return;
        }
        download(context, data, videoInfo, courseInfo);
    }

    /**
     * 批量下载时逐节调用：点播下视频，回放下回放，直播中的课不能下载。
     */
    public static void download(Context context, BjyTokenData token, IVideoInfo videoInfo, ICourseInfo courseInfo) {
        // Live lessons are refused here, so each token in a batch can be passed in without
        // filtering it first.
        if (token.getType() == BjyTokenData.TYPE_LIVE) {
            Toast.makeText(context, "直播中的课程不能下载", Toast.LENGTH_SHORT).show();
            return;
        }
        // With no logged-in user the config gets a null uid instead of failing.
        UserLoginBean user = AppUserInfoHelper.getInstance().getUserInfo();
        PlayDownConfig config = new PlayDownConfig();
        config.setFileName(videoInfo.getPeriodsTitle());
        boolean playback = token.getType() == BjyTokenData.TYPE_PLAYBACK;
        // 回放按房间号下载，点播按视频 id
        config.setVideoId(Long.parseLong(playback ? token.getRoom_id() : token.getVideo_id()));
        config.setToken(token.getToken());
        config.setuId(user == null ? null : user.getUid());
        config.setCourseId(courseInfo.getCourseId());
        config.setCourseCover(courseInfo.getCourseCover());
        config.setCourseName(courseInfo.getCourseName());
        config.setChapterId(videoInfo.getChapterId());
        config.setChapterName(videoInfo.getChapterTitle());
        config.setPeriodsId(videoInfo.getPeriodsId());
        config.setPeriodsName(videoInfo.getPeriodsTitle());
        // Playback also needs the session id and uses the playback download path; on-demand uses
        // the video path.
        if (playback) {
            config.setSessionId(token.getSession_id());
            DownloadManager.getVideoDownloadManager().downloadPlayBack(config);
        } else {
            DownloadManager.getVideoDownloadManager().downloadVideo(config);
        }
        Toast.makeText(context, "已加入下载：" + videoInfo.getPeriodsTitle(), Toast.LENGTH_SHORT).show();
    }

    private static BjyTokenData first(List<BjyTokenData> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
