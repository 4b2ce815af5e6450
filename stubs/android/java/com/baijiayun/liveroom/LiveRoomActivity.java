/* Stand-in for the live-class SDK's room screen (the live room is a client of the vendor's live
 * servers and is not rebuilt here). It is opened at the route the app names, /live/liveroom, with
 * the extras the app sends (room_id, token, title, user_name, user_number) and only shows what it
 * was handed. */
package com.baijiayun.liveroom;

import android.content.Intent;
import android.graphics.Color;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baijiayun.HandedInfoActivity;

@Route(path = "/live/liveroom")
public class LiveRoomActivity extends HandedInfoActivity {

    @Override
    protected int backgroundColor() {
        return Color.rgb(0x1F, 0x2A, 0x44);
    }

    @Override
    protected void showLines(Intent intent) {
        line("直播间", 20);
        line("课时：" + text(intent.getStringExtra("title")), 15);
        line("房间号：" + text(intent.getStringExtra("room_id")), 15);
        line("进入者：" + text(intent.getStringExtra("user_name")) + "（" + text(intent.getStringExtra("user_number")) + "）", 15);
        line("token：" + text(intent.getStringExtra("token")), 15);
        closeLine("退出教室");
    }
}
