/*
 * Maps a notice type number to its localized title, read from the module's string resources
 * through the given Context.
 */
package com.baijiayun.hdjy.module_public.helper;

import android.content.Context;

import com.baijiayun.hdjy.module_public.R;

public class NoticeHelper {

    public static String getNoticeTitle(Context context, int type) {
        // Starts empty, so any type other than 0, 1 or 2 returns an empty string rather than null.
        String title = "";
        switch (type) {
            case 0:
                title = context.getString(R.string.public_course_notice);
                break;
            case 1:
                title = context.getString(R.string.public_system_notice);
                break;
            case 2:
                title = context.getString(R.string.public_order_notice);
                break;
        }
        return title;
    }
}
