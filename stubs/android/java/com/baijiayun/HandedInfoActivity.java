/* Stand-in helper for the vendor SDK's screens (live room, player; not rebuilt here): a plain screen
 * that lists, one line each, what the stand-in was handed, with a last line that closes it. */
package com.baijiayun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class HandedInfoActivity extends Activity {

    private LinearLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setBackgroundColor(backgroundColor());
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mContent.setPadding(pad, pad, pad, pad);
        setContentView(mContent);
        showLines(getIntent());
    }

    protected abstract int backgroundColor();

    /** Adds the lines of what the screen was handed (line(...)), then closeLine(...). */
    protected abstract void showLines(Intent intent);

    protected TextView line(String text, int sp) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, 8, 0, 8);
        mContent.addView(tv);
        return tv;
    }

    protected void closeLine(String text) {
        TextView close = line(text, 16);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected static String text(String s) {
        return s == null ? "" : s;
    }
}
