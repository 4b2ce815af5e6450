/*
 * Sets up log4j file logging through LogConfigurator, and offers helpers that choose an app log
 * directory and read names from a stack trace. start() stores the Context and configures logging;
 * the default file path is derived from that Context, so start() must come before any use of the
 * path. The chosen path is kept so getLogFilePath() can report it. setMaxLogFileLength() changes
 * the backup count used by the next configuration.
 */
package com.baijiayun.bjyrtcengine.Tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;

public class LogConfig {
    private static final String TAG = "LogConfig";
    private static Context context;
    private static String filePath;
    private static long maxLogFileLong = 604800000L;//1周的毫秒值
    private static long maxLogFileLength = 5;
    private static long oneLogFileLength = 1024 * 1024 * 1;//1MB
    /**
     * Number of rolled-over files kept, each up to oneLogFileLength bytes.
     */
    private static int backupSize = 5;

    // Configures log4j file logging into filePath
    private static void configLog() {
        final LogConfigurator logConfigurator = new LogConfigurator();
        // With no path set, the default is a file named bjy_engine_log in the app's internal files
        // directory.
        if (TextUtils.isEmpty(filePath)) {
            filePath = context.getFilesDir().getAbsolutePath() + File.separator + "bjy_engine_log";
        }
        logConfigurator.setFileName(filePath);
        logConfigurator.setRootLevel(Level.DEBUG);
        // The root logger records DEBUG and above, but the RTCEngine logger records only ERROR.
        logConfigurator.setLevel("RTCEngine", Level.ERROR);
        // Each line holds the date, the level padded to five characters, the last two segments of
        // the logger name, the line number and the message.
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        logConfigurator.setMaxFileSize(oneLogFileLength);
        logConfigurator.setImmediateFlush(true);
        logConfigurator.setMaxBackupSize(backupSize);
        logConfigurator.configure();
    }

    public static void start(Context context) {
        LogConfig.context = context;
        configLog();
    }

    public static String getLogFilePath() {
        return filePath;
    }

    /**
     * Sets both the backup count and the reported value; it affects the file only when configLog
     * runs again through start(). The int cast truncates values beyond the int range.
     */
    public static void setMaxLogFileLength(long length) {
        if (length > 0) {
            backupSize = (int) length;
            maxLogFileLength = length;
        } else {
            android.util.Log.e("FileLog", "set maxLogFileLength failed, it must bigger than 0");
        }
    }

    public static long getMaxLogFileLength() {
        return maxLogFileLength;
    }

    /**
     * 获取手机SD内相应app的文件地址 <br>
     * /mnt/sdcard/packageName/
     */
    private static String getAppSdCardPath(Context context) {
        String path = "";
        if (isSdcardExist()) {
            StringBuilder sb = new StringBuilder();
            // Dots in the package name are dropped, so com.example.app becomes the folder
            // comexampleapp on external storage.
            String packageNames[] = context.getPackageName().split("\\.");
            for (int i = 0; i < packageNames.length; i++) {
                sb.append(packageNames[i]);
            }
            path = Environment.getExternalStorageDirectory() + File.separator + sb.toString() + File.separator;
        } else {
            File file = context.getDir("sdcard", Context.MODE_PRIVATE);
            path = file.getPath() + File.separator + "sdcard" + File.separator;
        }

        return path;
    }

    /**
     * 判断手机SD卡是否存在 <br>
     *
     * @return 存在(true)，反之(false)
     */
    private static boolean isSdcardExist() {
        boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!flag) {
            android.util.Log.e(TAG, "Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) = false");
        }
        return flag;
    }

    /**
     * Both branches return a path that ends with a separator, ready for a file name to be
     * appended.
     */
    public static String getAppLogPath(Context context) {
        if (isSdcardExist()) {
            //放在SD卡上
            return getAppSdCardPath(context);
        } else {
            //放在data/data 这属于程序安装目录 如果不够用可以放在data下
            return context.getFilesDir().getAbsolutePath() + File.separator;
        }
    }

    /**
     * Element 0 of the trace is the frame that created the exception, which is this method itself;
     * getFileName works the same way.
     */
    public static String getClassName() {
        try {
            throw new Exception();
        } catch (Exception e) {
            return e.getStackTrace()[0].getClassName();
        }
    }

    public static String getFileName() {
        try {
            throw new Exception();
        } catch (Exception e) {
            return e.getStackTrace()[0].getFileName();
        }
    }
}
