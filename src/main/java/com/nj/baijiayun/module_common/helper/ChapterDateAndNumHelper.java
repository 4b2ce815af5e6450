/*
 * Builds the date-range and chapter-count label shown for a course, choosing the time format by
 * course kind and live type.
 */
package com.nj.baijiayun.module_common.helper;

import android.content.Context;

import com.baijiayun.basic.utils.TimeUtils;
import com.nj.baijiayun.module_common.R;

public class ChapterDateAndNumHelper {
    private static final int PRIVATE_LIVE = 1;
    private static final int PRIVATE_LIVE_ROOM = 9;
    private static final int TYPE_CHAPTER = 6;
    private static final int COURSE_KIND_BIG_LIVE = 7;

    public static String getChapterWithCourseType(Context mContext, int course_kind, int live_type, long start_data, long end_data, int chapter_num) {
        String chapter = "";
        // The chapter kind takes its text from LiveTimeHelper with key 7 and gets no chapter count
        // appended.
        if (course_kind == TYPE_CHAPTER) {
            int key = COURSE_KIND_BIG_LIVE;
            chapter = LiveTimeHelper.getTimeByCourseType(key, start_data, end_data);
        } else {
            // Live types 1 and 9 use LiveTimeHelper.getLiveTime; all other types use the month-day
            // range below.
            if (live_type == PRIVATE_LIVE_ROOM || live_type == PRIVATE_LIVE) {
                chapter = LiveTimeHelper.getLiveTime(start_data, end_data);
            } else {
                chapter = getTime(start_data, end_data);
            }
            // The space is added only when there is a date part, so a count alone has no leading
            // space.
            if (chapter != null && chapter.length() > 0) {
                chapter = chapter + " ";
            }
            if (chapter_num > 0) {
                chapter += String.format(mContext.getString(R.string.common_chapter_fmt), chapter_num);
            }
        }
        return chapter;
    }

    public static String getChapter(Context mContext, long start_data, long end_data, int chapter_num) {
        String chapter = getTime(start_data, end_data);
        // Unlike getChapterWithCourseType, the count follows the date directly with no space.
        if (chapter_num > 0) {
            chapter += String.format(mContext.getString(R.string.common_chapter_fmt), chapter_num);
        }
        return chapter;
    }


    private static String getTime(long start_data, long end_data) {
        String start_time = "";
        String end_time = "";
        // A zero timestamp is left out: both set gives "MM月dd日-MM月dd日", start zero gives
        // "-MM月dd日", end zero gives "MM月dd日".
        if (start_data != 0) {
            start_time += TimeUtils.getDateToString(start_data, "MM月dd日");
        }
        if (end_data != 0) {
            start_time += "-";
            end_time += TimeUtils.getDateToString(end_data, "MM月dd日");
        }
        return (start_time + end_time);
    }
}
