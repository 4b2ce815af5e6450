/*
 * Downloads files through Aria into a courseware folder keyed by URL, and opens files with outside
 * apps or an image viewer. openLibrary asks for storage permission, then either reports a file
 * already on disk or registers this singleton with Aria, stores the caller's callback by URL and
 * starts the download. The listener proxy feeds Aria events back to taskUpdate, taskComplete and
 * taskFail, which look up the callback by task key. The static open methods map an extension to a
 * MIME type and launch a viewer, throwing FileOpenException when that fails.
 */
package www.baijiayun.module_common.helper;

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
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile FileDownloadManager sInstance;

    /**
     * The text after the last dot of the package string, here hdjy.
     */
    private String fileFolder = "com.baijiayun.hdjy".substring("com.baijiayun.hdjy".lastIndexOf(".") + 1);
    private WeakReference<Activity>               refActivity;
    /**
     * Callbacks for pending downloads, keyed by file URL. Callers use them as FileOpenCallBack:
     * onFileDownloadBegin, then onFileDownloadUpdate any number of times, then onFileReady or
     * onFileDownLoadError; a file already on disk gets only onFileReady. taskComplete and taskFail
     * remove the entry, so each callback finishes at most once.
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

    public static void registerCallback(Fragment fragment) {
    }

    public static void unregisterCallback(Fragment fragment) {
        // Stops Aria events to the singleton if it exists. Entries left in callBackMap stay there.
        FileDownloadManager instance = sInstance;
        if (instance != null) {
            Aria.download(instance).unRegister();
        }
    }

    public boolean isFileExists(Context context, String url, String fileName, String ext) {
        String filePath = getFilePath(context, url, fileName, ext);
        File   file     = new File(filePath);
        boolean  result = file.exists();
        if (result) {//下载任务未完成时视为文件不存在
            // A file on disk still counts as missing while Aria has an unfinished task whose key
            // equals url.
            List<DownloadEntity> entities = Aria.download(this).getAllNotCompletTask();
            if (entities != null) {
                for (DownloadEntity entity : entities) {
                    if (entity.getKey().equals(url)) {
                        return false;
                    }
                }
            }
        }
        return result;
    }

    @NonNull public String getFilePath(Context context, String url, String fileName, String ext) {
        // The path is the courseware dir, the separator "/ ", the MD5 of url, "/", then
        // fileName.ext; for example, name a with ext pdf ends in /a.pdf. Hashing the URL keeps
        // same-named files from different URLs apart, and isFileExists and openLibrary both rely
        // on this exact form.
        String fileUrl = FileStorageManager.getCourseWareDir(context) + "/ " +MD5Util.encrypt( url)+"/"+ fileName + "." + ext;
        return fileUrl;
    }

    public static void open(String filePath, Activity context) throws FileOpenException {
        // The extension is the text after the last dot, or the whole path if there is no dot. An
        // unknown extension throws before the file is checked. A missing file returns without
        // doing anything, and a failed launch throws with its cause attached.
        String fileType = checkFileType(filePath.substring(filePath.lastIndexOf(".") + 1));
        if ("*/*".equals(fileType)) {
            throw new FileOpenException("亲,请登录PC查看");
        } else {
            File file = new File(filePath);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Log.e("openFiles: ", file.getPath());
                FileProvider7.setIntentDataAndType(context,
                        intent,
                        fileType,
                        file,
                        false);

                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                    throw new FileOpenException("未找到可以打开此文件的应用", e);
                }
            }
        }
    }

    public static void open(String url, String ext, Activity context) throws FileOpenException {
        String fileType = checkFileType(ext);
        if (ImageUtils.isImageByExt(ext)) {
            List<String> filePaths = new ArrayList<>();
            filePaths.add(url);
            Intent intent = new Intent();
            intent.putExtra("IMAGE_TAG", (Serializable) filePaths);
            intent.setAction("com.nj.baijiayun.photolib.intent.LookPhotoActivity");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("PAGE_NO", 0);
            intent.putExtra("PAGE_TYPE", 0);
            context.startActivity(intent);
        } else if ("*/*".equals(fileType)) {
            throw new FileOpenException("亲,请登录PC查看");
        } else {
            File file = new File(url);
            if (file.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Log.e("openFiles: ", file.getPath());
                FileProvider7.setIntentDataAndType(context,
                        intent,
                        fileType,
                        file,
                        false);

                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                    throw new FileOpenException("未找到可以打开此文件的应用", e);
                }
            }
        }
    }

    private static String checkFileType(String ext) {
        String type = "*/*";
        for (int i = 0; i < OpenFileUtils.getInstance().MIME_MapTable.length; i++) {
            if (ext.equals(OpenFileUtils.getInstance().MIME_MapTable[i][0])) {
                type = OpenFileUtils.getInstance().MIME_MapTable[i][1];
                break;
            }
        }
        return type;
    }

    public void openLibrary(String fileUrl, String fileName, final Activity activity, FileOpenCallBack callBack) {
        // The extension of fileUrl is passed as fileKey, which getFilePath uses as the extension.
        openLibrary(fileUrl, fileName, getExt(fileUrl), activity, callBack);
    }

    public void openLibrary(final String fileUrl, final String fileName, final String fileKey, final Activity activity, final FileOpenCallBack callBack) {
        // Nothing is called back when permission is denied. fileKey is used as the file extension
        // in the path.
        PerMissionsManager
                .newInstance()
                .getUserPerMissions(activity, new PerMissionCall() {
                    @Override
                    public void userPerMissionStatus(boolean isAllow) {
                        if (isAllow) {
                            String path = getFilePath(activity, fileUrl, fileName, fileKey);
                            File file = new File(path);
                            // An existing file is only reported as ready if Aria holds no task for
                            // this URL. Otherwise it goes down the download path instead.
                            if (file.exists() && Aria.download(this).getDownloadTask(fileUrl) == null) {
                                callBack.onFileReady(path);
                            } else {
                                refActivity = new WeakReference<>(activity);
                                // The singleton registers with Aria before the download starts, so
                                // the proxy gets this task's events. A second request for the same
                                // URL replaces the earlier callback in the map.
                                Aria.download(sInstance).register();
                                callBackMap.put(fileUrl, callBack);
                                callBack.onFileDownloadBegin();
                                Aria.download(sInstance)
                                        .load(fileUrl)
                                        .setFilePath(path)
                                        .start();
                            }
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Keep
    void taskComplete(DownloadTask task) {
        FileOpenCallBack callBack = callBackMap.remove(task.getKey());
        if (callBack != null) {
            // Reports the path Aria downloaded to.
            callBack.onFileReady(task.getDownloadPath());
        }
    }

    @Keep
    void taskFail(DownloadTask task) {
        FileOpenCallBack callBack = callBackMap.remove(task.getKey());
        if (callBack != null) {
            // onFileDownLoadError always receives null here, never the cause of the failure.
            callBack.onFileDownLoadError(null);
        }
    }

    public String getExt(String fileName) {
        // Returns the whole string when there is no dot.
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    @Keep
    void taskUpdate(DownloadTask task) {
        FileOpenCallBack callBack = callBackMap.get(task.getKey());
        // Skips updates until the file size is known. For example, 512 of 2048 bytes gives
        // (int)(512*100/2048) = 25. The callback stays in the map for later updates.
        if (callBack != null && task.getFileSize() > 0) {
            callBack.onFileDownloadUpdate((int) (task.getCurrentProgress() * 100.0F / task.getFileSize()));
        }
    }

    public abstract static class FileOpenCallBack<T> {
        public abstract void onFileDownloadBegin();

        public abstract void onFileDownloadUpdate(int percent);

        public abstract void onFileReady(String path);

        public abstract void onFileDownLoadError(Exception e);
    }

    /**
     * Checked exception from the open methods. It carries the reason a file could not be opened
     * and, when the launch failed, the underlying cause.
     */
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
}
