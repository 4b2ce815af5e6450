/*
 * Builds the one-line course summary from a CapterTitleWrap by picking a recorded-course or
 * live-course string resource according to the wrap's type code.
 */
package com.baijiayun.hdjy.module_course.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.hdjy.module_course.R;
import com.nj.baijiayun.module_common.helper.LiveTimeHelper;

public class CapterTitleHelper {

    /**
     * Type 5 or 8 gets the recorded text. Type 1 and every other value, including an unset 0, get
     * the live text.
     */
    public static String getContent(Context context, CapterTitleWrap wrap) {
        int type = wrap.getType();
        if (type == 1) {
            return handleLiveCourse(context, wrap);
        } else if (type == 5 || type == 8) {
            return handleRecordingCourse(context, wrap);
        }
        return handleLiveCourse(context, wrap);
    }

    private static String handleRecordingCourse(Context context, CapterTitleWrap wrap) {
        return context.getString(R.string.course_record_desc, wrap.getChapterCount(), wrap.getSalesNum(),
                wrap.getBrowseNum());
    }

    private static String handleLiveCourse(Context context, CapterTitleWrap wrap) {
        String liveTime = LiveTimeHelper.getLiveTime(wrap.getStartPlay(), wrap.getEndPlay());
        // TextUtils.isEmpty covers both null and an empty time string; in that case the fallback
        // resource gets only the chapter count and sales number, with no time.
        if (TextUtils.isEmpty(liveTime)) {
            String content = context.getString(R.string.course_live_time_is_null, wrap.getChapterCount(), wrap.getSalesNum());
            return content;
        }

        return context.getString(R.string.course_live_desc, liveTime, wrap.getChapterCount(), wrap.getSalesNum());
    }
}
