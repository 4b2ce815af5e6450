/*
 * Opens a local PDF file in another installed app by sending a view intent, and shows a short
 * toast when no app can handle it. A lazily created shared instance is reached through
 * getInstance(). The class also holds a public table that pairs file extensions with MIME types.
 */
package com.baijiayun.basic.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import java.io.File;

/**
 * 用其它应用打开本地文件；MIME_MapTable 为 扩展名(不带点) -> MIME 类型 对照表
 */
public class OpenFileUtils {

    /**
     * volatile lets getInstance() use double-checked locking: without it, another thread could see
     * the reference before construction has finished.
     */
    private static volatile OpenFileUtils sInstance;

    public static OpenFileUtils getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two threads that both passed the first check from creating two instances.
        if (sInstance == null) {
            synchronized (OpenFileUtils.class) {
                if (sInstance == null) {
                    sInstance = new OpenFileUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each row is {extension without the dot, MIME type}. Several extensions share one type; for
     * example, jpg and jpeg both map to image/jpeg, and htm and html both map to text/html.
     */
    public final String[][] MIME_MapTable = {
            {"3gp", "video/3gpp"},
            {"apk", "application/vnd.android.package-archive"},
            {"avi", "video/x-msvideo"},
            {"bmp", "image/bmp"},
            {"c", "text/plain"},
            {"conf", "text/plain"},
            {"cpp", "text/plain"},
            {"doc", "application/msword"},
            {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {"xls", "application/vnd.ms-excel"},
            {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {"gif", "image/gif"},
            {"gz", "application/x-gzip"},
            {"h", "text/plain"},
            {"htm", "text/html"},
            {"html", "text/html"},
            {"jar", "application/java-archive"},
            {"java", "text/plain"},
            {"jpeg", "image/jpeg"},
            {"jpg", "image/jpeg"},
            {"js", "application/x-javascript"},
            {"log", "text/plain"},
            {"m3u", "audio/x-mpegurl"},
            {"m4a", "audio/mp4a-latm"},
            {"m4v", "video/x-m4v"},
            {"mov", "video/quicktime"},
            {"mp3", "audio/x-mpeg"},
            {"mp4", "video/mp4"},
            {"mpeg", "video/mpeg"},
            {"mpg", "video/mpeg"},
            {"ogg", "audio/ogg"},
            {"pdf", "application/pdf"},
            {"png", "image/png"},
            {"pps", "application/vnd.ms-powerpoint"},
            {"ppt", "application/vnd.ms-powerpoint"},
            {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {"prop", "text/plain"},
            {"rar", "application/x-rar-compressed"},
            {"rtf", "application/rtf"},
            {"sh", "text/plain"},
            {"tar", "application/x-tar"},
            {"tgz", "application/x-compressed"},
            {"txt", "text/plain"},
            {"wav", "audio/x-wav"},
            {"wma", "audio/x-ms-wma"},
            {"wmv", "audio/x-ms-wmv"},
            {"wps", "application/vnd.ms-works"},
            {"xml", "text/plain"},
            {"z", "application/x-compress"},
            {"zip", "application/x-zip-compressed"},
            {"", "*/*"}
    };

    /**
     * 用能打开 PDF 的应用打开本地文件，没有这样的应用时提示
     */
    public void openPDFReader(Activity activity, String filePath) {
        // ACTION_VIEW with CATEGORY_DEFAULT matches apps that declare they can view content of the
        // given type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The type is always application/pdf, whatever the file's extension, so the table above is
        // not used on this path.
        FileProvider7.setIntentDataAndType(activity, intent, "application/pdf", new File(filePath), false);
        // startActivity throws ActivityNotFoundException when no installed app accepts the intent,
        // so it is caught here and the user gets a toast instead of a crash.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以打开PDF文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
