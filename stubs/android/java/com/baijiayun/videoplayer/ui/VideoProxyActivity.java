/* Stand-in for the video player SDK's play screen (the vendor player is a renderer that no registry
 * serves and that is not rebuilt here). It is opened at the route the app names, /sdk/videoproxy,
 * with the extras the app sends (online video: type "video", videoId, token, title; online replay:
 * type "backplay", pb_room_id, token, title; downloaded files: isOffline, videoPath or
 * pb_room_video_file_path / pb_room_signal_file_path) and only shows what it was handed. */
package com.baijiayun.videoplayer.ui;

import android.content.Intent;
import android.graphics.Color;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.HandedInfoActivity;

@Route(path = "/sdk/videoproxy")
public class VideoProxyActivity extends HandedInfoActivity {

    @Override
    protected int backgroundColor() {
        return Color.BLACK;
    }

    @Override
    protected void showLines(Intent intent) {
        String type = intent.getStringExtra("type");
        boolean offline = intent.getBooleanExtra("isOffline", false);
        line("backplay".equals(type) ? "回放" : "点播视频", 20);
        line("标题：" + text(intent.getStringExtra("title")), 15);
        if ("backplay".equals(type)) {
            line("房间号：" + text(intent.getStringExtra("pb_room_id")), 15);
            String videoFile = intent.getStringExtra("pb_room_video_file_path");
            if (videoFile != null) {
                line("离线视频：" + videoFile, 15);
                line("离线信令：" + text(intent.getStringExtra("pb_room_signal_file_path")), 15);
            }
        } else if (offline) {
            line("离线视频：" + text(intent.getStringExtra("videoPath")), 15);
        } else {
            line("视频 id：" + text(intent.getStringExtra("videoId")), 15);
        }
        if (intent.getStringExtra("token") != null) {
            line("token：" + intent.getStringExtra("token"), 15);
        }
        closeLine("关闭");
    }
}
