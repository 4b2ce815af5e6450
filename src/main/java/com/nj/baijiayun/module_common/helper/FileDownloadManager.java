/*
 * Downloads remote courseware into per-URL folders and opens local files with a matching app.
 * openLibrary asks for storage permission, then either returns an existing file at once or
 * registers the singleton with Aria, stores the caller's FileOpenCallBack under the URL and starts
 * the download. Aria events return through the listener proxy to taskUpdate, taskComplete and
 * taskFail, which look up the callback by the task key. The static open methods map an extension
 * to a MIME type and launch a view intent through FileProvider7.
 */
package com.nj.baijiayun.module_common.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTask;
import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.baijiayun.basic.utils.FileProvider7;
import com.baijiayun.basic.utils.MD5Util;
import com.baijiayun.basic.utils.OpenFileUtils;
import com.nj.baijiayun.logger.log.Logger;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileDownloadManager {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile FileDownloadManager sInstance;
    private String fileFolder = "com.example.app".substring("com.example.app".lastIndexOf(".") + 1);
    private WeakReference<Activity> refActivity;
    /**
     * Holds one callback per download URL; a second openLibrary for the same URL replaces the
     * earlier callback.
     */
    private HashMap<String, FileOpenCallBack> callBackMap = new HashMap<>();

    private FileDownloadManager() {

    }

    public static FileDownloadManager getInstance() {
        if (sInstance == null) {
            synchronized (FileDownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new FileDownloadManager();
                }
            }
        }
        return sInstance;
    }

    public static void registerCallback(Fragment context) {
    }

    /**
     * 在fragment或activity 的onDestroy方法中调用
     *
     * @param context Fragmant |activity
     */
    public static void unregisterCallback(Fragment context) {
        if (sInstance != null) {
            // Unregisters the singleton from Aria, whatever fragment is passed.
            Aria.download(sInstance).unRegister();
        }
    }


    public boolean isFileExists(Context context, String key, String title, String ext) {
        String filePath = getFilePath(context, key, title, ext);
        boolean exists = new File(filePath).exists();
        if (exists) {
            // If the file is present but Aria still holds an unfinished task with the same key,
            // the file is partial and reported as absent.
            List<DownloadEntity> all = Aria.download(this).getAllNotCompletTask();
            if (all != null) {
                for (DownloadEntity entity : all) {
                    if (entity.getKey().equals(key)) {
                        return false;
                    }
                }
            }
        }
        return exists;
    }

    /**
     * 打开课件的方法
     */
    public static void open(String fileName, Activity activity) throws FileOpenException {
        // The extension is the text after the last dot; a name without a dot is used whole.
        String type = checkFileType(fileName.substring(fileName.lastIndexOf(".") + 1));
        // An extension not found in the MIME table throws, asking the user to view the file on a
        // PC.
        if ("*/*".equals(type)) {
            throw new FileOpenException("亲,请登录PC查看");
        }
        File file = new File(fileName);
        // A missing file returns silently, with no intent and no exception.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Log.e("openFiles: ", file.getPath());
            FileProvider7.setIntentDataAndType(activity, intent, type, file, false);
            // A failed start, for example when no app handles the type, is logged and thrown.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.e(e.getMessage());
                throw new FileOpenException("未找到可以打开此文件的应用", e);
            }
        }
    }

    public static void open(String fileName, String ext, Activity activity) throws FileOpenException {
        String type = checkFileType(ext);
        // Images skip the MIME check and go to the photo viewer by intent action, as a one-item
        // list opened at page 0.
        if (ImageUtils.isImageByExt(ext)) {
            //特殊处理图片打开
            List<String> img = new ArrayList<>();
            img.add(fileName);
            Intent intent = new Intent();
            intent.putExtra("IMAGE_TAG", (Serializable) img);
            intent.setAction("com.nj.baijiayun.photolib.intent.LookPhotoActivity");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("PAGE_NO", 0);
            intent.putExtra("PAGE_TYPE", 0);
            activity.startActivity(intent);
            return;
        }
        if ("*/*".equals(type)) {
            throw new FileOpenException("亲,请登录PC查看");
        }
        File file = new File(fileName);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Log.e("openFiles: ", file.getPath());
            FileProvider7.setIntentDataAndType(activity, intent, type, file, false);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.e(e.getMessage());
                throw new FileOpenException("未找到可以打开此文件的应用", e);
            }
        }
    }

    private static String checkFileType(String ext) {
        String type = "*/*";
        int i = 0;
        // Linear scan where the first exact, case-sensitive match wins, so "PDF" does not match
        // "pdf".
        for (; i < OpenFileUtils.getInstance().MIME_MapTable.length; i++) {

            if (ext.equals(OpenFileUtils.getInstance().MIME_MapTable[i][0])) {
                type = OpenFileUtils.getInstance().MIME_MapTable[i][1];
                break;
            }
        }
        return type;
    }

    public void openLibrary(final String filePath, final String fileTitle, final Activity activity, final FileOpenCallBack callBack) {
        openLibrary(filePath, fileTitle, getExt(filePath), activity, callBack);
    }

    public void openLibrary(final String filePath, final String fileTitle, final String fileExt, final Activity activity, final FileOpenCallBack callBack) {
        PerMissionsManager.newInstance().getUserPerMissions(activity, new PerMissionCall() {
            @Override
            public void userPerMissionStatus(boolean status) {
                // When permission is denied nothing happens and no callback fires.
                if (status) {
                    String filePathLocal = getFilePath(activity, filePath, fileTitle, fileExt);
                    File file = new File(filePathLocal);
                    // An existing file is served only when Aria has no task for this URL;
                    // otherwise the download runs again to the same path.
                    if (file.exists() && Aria.download(this).getDownloadTask(filePath) == null) {
                        callBack.onFileReady(filePathLocal);
                    } else {
                        refActivity = new WeakReference<>(activity);
                        // Registration comes before start, so progress events reach the proxy and
                        // then the stored callback.
                        Aria.download(sInstance).register();
                        callBackMap.put(filePath, callBack);
                        callBack.onFileDownloadBegin();
                        Aria.download(sInstance)
                                .load(filePath)
                                .setFilePath(filePathLocal).start();
                    }
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }

    @NonNull
    public String getFilePath(Context context, String filePath, String fileTitle, String fileExt) {
        // The path joins the courseware directory, an MD5 of the URL, the title and the extension;
        // the hash keeps files with the same title but different URLs apart.
        return FileStorageManager.getCourseWareDir(context) + "/ " + MD5Util.encrypt(filePath) + "/" + toFileName(fileTitle) + "." + toFileName(fileExt);
    }

    private static String toFileName(String name) {
        // "a/b" becomes "a_b"; null stays null and appears as "null" once concatenated into the
        // path.
        return name == null ? null : name.replace('/', '_').replace('\\', '_');
    }

    public String getExt(String fileUrl) {
        // "a.pdf" gives "pdf"; with no dot the whole string is returned.
        return fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
    }

    public static abstract class FileOpenCallBack<T> {

        public abstract void onFileDownloadBegin();

        public abstract void onFileDownloadUpdate(int progress);

        public abstract void onFileReady(String filePath);

        public abstract void onFileDownLoadError(Exception exception);

    }

    public static class FileOpenException extends Exception {
        public FileOpenException() {
        }

        public FileOpenException(String message) {
            super(message);
        }

        public FileOpenException(String message, Throwable cause) {
            super(message, cause);
        }
    }


    @Keep
    void taskUpdate(DownloadTask task) {
        // Progress leaves the callback in the map, while complete and fail remove it, so each
        // download reports its end once.
        FileOpenCallBack callBack = callBackMap.get(task.getKey());
        if (callBack != null && task.getFileSize() > 0) {
            // Percent of bytes done: 512 of 2048 gives 25. Nothing is reported while the file
            // size is still unknown (0).
            callBack.onFileDownloadUpdate((int) (task.getCurrentProgress() * 100.0F / task.getFileSize()));
        }

    }

    @Keep
    void taskComplete(DownloadTask task) {
        // The callback is removed on completion, so a later event for the same key finds nothing.
        FileOpenCallBack callBack = callBackMap.remove(task.getKey());

        if (callBack != null) {
            callBack.onFileReady(task.getDownloadPath());
        }


    }


    @Keep
    void taskFail(DownloadTask task) {
        FileOpenCallBack callBack = callBackMap.remove(task.getKey());
        if (callBack != null) {
            // The failure is reported with a null exception.
            callBack.onFileDownLoadError(null);
        }

    }


}
