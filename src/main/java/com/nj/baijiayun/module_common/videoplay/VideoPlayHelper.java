package com.nj.baijiayun.module_common.videoplay;

import android.content.Context;
import android.widget.Toast;

import com.baijiayun.basic.utils.AppUtils;
import com.nj.baijiayun.logger.log.Logger;

import java.util.List;

/**
 * 播放与下载课程视频的入口。播放器 / 直播 SDK 不在本构建中，所以这里只告诉用户此处不能播放或下载。
 */
public class VideoPlayHelper {

    /**
     * 进入直播或观看回放 / 点播。
     */
    public static void playVideo(BjyTokenBean bjyTokenBean) {
        Logger.w("playVideo: no player SDK in this build");
        Toast.makeText(AppUtils.getContext(), "当前版本暂不支持播放该课程", Toast.LENGTH_SHORT).show();
    }

    /**
     * 下载一节课（token 列表）。
     */
    public static void download(Context context, List<BjyTokenData> tokens, IVideoInfo videoInfo, ICourseInfo courseInfo) {
        showNoDownload(context);
    }

    /**
     * 批量下载时逐节调用。
     */
    public static void download(Context context, BjyTokenData token, IVideoInfo videoInfo, ICourseInfo courseInfo) {
        showNoDownload(context);
    }

    private static void showNoDownload(Context context) {
        Logger.w("download: no player SDK in this build");
        Toast.makeText(context, "当前版本暂不支持下载该课程", Toast.LENGTH_SHORT).show();
    }
}
