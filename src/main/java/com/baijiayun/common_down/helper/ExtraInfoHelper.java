/*
 * Writes lesson metadata into one flat JSON object string and reads single fields back by key.
 * Absent, null, non-object or malformed input comes back as an empty string. Writer and readers
 * share the KEY_ constants, so renaming a key stops earlier stored strings from being read.
 */
package com.baijiayun.common_down.helper;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 下载任务的 extraInfo：用户、课程、章、课时信息存成一个 JSON 串；取不到的字段为 ""
 */
public class ExtraInfoHelper {

    private static final String KEY_UID = "uid";
    private static final String KEY_COURSE_ID = "course_id";
    private static final String KEY_COURSE_COVER = "course_cover";
    private static final String KEY_COURSE_NAME = "course_name";
    private static final String KEY_CHAPTER_ID = "chapter_id";
    private static final String KEY_CHAPTER_NAME = "chapter_name";
    private static final String KEY_PERIODS_ID = "periods_id";
    private static final String KEY_PERIODS_NAME = "periods_name";

    /**
     * With Gson, a null argument is stored as JSON null, which get later returns as "". Example
     * output: {"uid":"7","course_id":"12",...}.
     */
    public static String makeExtraInfos(String uid, String courseId, String courseCover, String courseName,
                                        String chapterId, String chapterName, String periodsId, String periodsName) {
        JsonObject extra = new JsonObject();
        extra.addProperty(KEY_UID, uid);
        extra.addProperty(KEY_COURSE_ID, courseId);
        extra.addProperty(KEY_COURSE_COVER, courseCover);
        extra.addProperty(KEY_COURSE_NAME, courseName);
        extra.addProperty(KEY_CHAPTER_ID, chapterId);
        extra.addProperty(KEY_CHAPTER_NAME, chapterName);
        extra.addProperty(KEY_PERIODS_ID, periodsId);
        extra.addProperty(KEY_PERIODS_NAME, periodsName);
        return extra.toString();
    }

    /**
     * Only some keys have readers; the chapter fields are written but cannot be read back through
     * this class.
     */
    public static String getUid(String extraInfo) {
        return get(extraInfo, KEY_UID);
    }

    public static String getCourseId(String extraInfo) {
        return get(extraInfo, KEY_COURSE_ID);
    }

    public static String getCourseCover(String extraInfo) {
        return get(extraInfo, KEY_COURSE_COVER);
    }

    public static String getCourseName(String extraInfo) {
        return get(extraInfo, KEY_COURSE_NAME);
    }

    public static String getPeriodsId(String extraInfo) {
        return get(extraInfo, KEY_PERIODS_ID);
    }

    public static String getPeriodsName(String extraInfo) {
        return get(extraInfo, KEY_PERIODS_NAME);
    }

    private static String get(String extraInfo, String key) {
        if (TextUtils.isEmpty(extraInfo)) {
            return "";
        }
        try {
            // Parse errors and a non-object root throw RuntimeException subclasses caught below.
            // getAsString on a nested object throws too and yields "", while a number such as 12
            // comes back as "12".
            JsonElement value = JsonParser.parseString(extraInfo).getAsJsonObject().get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        } catch (RuntimeException e) {
            // 不是本类写入的 extraInfo
            return "";
        }
    }
}
