/* Stand-in for the live-class SDK's room screen (the live room is a client of the vendor's live
 * servers and is not rebuilt here). It is opened at the route the app names, /live/liveroom, with
 * the extras the app sends (room_id, token, title, user_name, user_number) and only shows what it
 * was handed. */
package com.baijiayun.liveroom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/live/liveroom")
public class LiveRoomActivity extends Activity {

    private LinearLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(Color.rgb(0x1F, 0x2A, 0x44));
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mContent.setPadding(pad, pad, pad, pad);
        setContentView(mContent);

        Intent intent = getIntent();
        line("直播间", 20);
        line("课时：" + text(intent.getStringExtra("title")), 15);
        line("房间号：" + text(intent.getStringExtra("room_id")), 15);
        line("进入者：" + text(intent.getStringExtra("user_name")) + "（" + text(intent.getStringExtra("user_number")) + "）", 15);
        line("token：" + text(intent.getStringExtra("token")), 15);
        TextView leave = line("退出教室", 16);
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private TextView line(String text, int sp) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, 8, 0, 8);
        mContent.addView(tv);
        return tv;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
