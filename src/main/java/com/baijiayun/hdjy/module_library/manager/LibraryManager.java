/*
 * Downloads library files with Aria into a per-item folder on external storage and opens them with
 * a viewer app chosen by file extension. openLibrary is the entry point: once the storage
 * permission is granted, it either opens a file already on disk or registers the singleton with
 * Aria, keeps the caller's callback under the download url and starts the download. Aria reports
 * back through the listener proxy into taskComplete or taskFail, which remove the callback and
 * notify it once. Each path from openLibrary or isFileExists is checked to stay inside the item's
 * folder before it is used.
 */
package com.baijiayun.hdjy.module_library.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.baijiayun.basic.mvp.BaseView;
import com.baijiayun.basic.utils.FileProvider7;
import com.baijiayun.basic.utils.OpenFileUtils;
import com.baijiayun.hdjy.module_library.fragment.LibraryInfoFragment;
import com.nj.baijiayun.logger.log.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;

public class LibraryManager {


    /**
     * Pending download callbacks keyed by url; a second openLibrary for the same url before
     * completion replaces the first callback, so only the latest caller hears the result.
     */
    private HashMap<String, LibraryOpenCallBack> callBackMap = new HashMap<>();
    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile LibraryManager sInstance = null;
    private CallBackHolder mCallBackHolder;

    private WeakReference<Activity> refActivity;

    public static LibraryManager getInstance() {
        if (sInstance == null) {
            synchronized (LibraryManager.class) {
                if (sInstance == null) {
                    sInstance = new LibraryManager();
                }
            }
        }
        return sInstance;
    }

    private LibraryManager() {

    }

    public static void registerCallback(LibraryInfoFragment homeActivity) {
    }

    /**
     * 取消下载状态回调接口
     */
    public static void unregisterCallback(LibraryInfoFragment homeActivity) {
        // Does nothing before the singleton exists; otherwise Aria stops delivering events to the
        // singleton for every caller, not only for the given fragment.
        if (sInstance != null) {
            Aria.download(sInstance).unRegister();
        }
    }


    /**
     * 判断file是否存在
     */
    public boolean isFileExists(int libraryId, String fileName) {
        String filePath = getFilePath(libraryId, fileName);
        File file = new File(filePath);
        // The folder check runs first, so a name that resolves outside the item's folder reports
        // false even if such a file exists.
        return isInLibraryDir(file, libraryId) && file.exists();
    }

    public void open(String filePath, String fileName, Context context) throws FileOpenException {
        final String mimeType = checkFileType(fileName);
        if ("*/*".equals(mimeType)) {
            throw (new FileOpenException("亲,请登录PC查看"));
        }
        final File file = new File(filePath);
        // A missing file returns silently, and a failure to start a viewer is logged and thrown.
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Log.e("openFiles: ", file.getPath());
            FileProvider7.setIntentDataAndType(context, intent, mimeType, file, false);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Logger.e(e.getMessage());
                throw new FileOpenException("未找到可以打开此文件的应用", e);
            }
        }
    }

    public static class FileOpenException extends Exception {
        public FileOpenException() {
            super();
        }

        /**
         * Constructs a new {@code Exception} that includes the current stack trace.
         *
         * @param detailMessage the detail message for this exception.
         */
        public FileOpenException(String detailMessage) {
            super(detailMessage);
        }

        /**
         * Constructs a new {@code Exception} with the current stack trace and the
         * specified detail message.
         *
         * @param detailMessage the detail message for this exception.
         */
        public FileOpenException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }

    private String checkFileType(String fileName) {
        String mimeType = "*/*";
        // Takes the text after the last dot; with no dot lastIndexOf gives -1, so the whole name
        // is used, and "README" is matched as "README". Matching is exact, so "PDF" and "pdf"
        // differ.
        String fileEnds = fileName.substring(fileName.lastIndexOf(".") + 1);
        for (int i = 0; i < OpenFileUtils.getInstance().MIME_MapTable.length; ++i) {
            if (fileEnds.equals(OpenFileUtils.getInstance().MIME_MapTable[i][0])) {
                mimeType = OpenFileUtils.getInstance().MIME_MapTable[i][1];
                break;
            }
        }
        return mimeType;
    }


    /**
     * 没有检查是否为支持的MIME类型
     *
     * @param url      地址
     * @param fileName 文件名
     */
    public void openLibrary(final String url, final String fileName,
                            final int libraryId,
                            final Activity activity, final LibraryOpenCallBack callBack) {
        PerMissionsManager.newInstance().getUserPerMissions(activity, new PerMissionCall() {
            @Override
            public void userPerMissionStatus(boolean status) {
                // If the permission is refused, none of the callbacks is called.
                if (status) {
                    String filePath = getFilePath(libraryId, fileName);
                    File file = new File(filePath);
                    // A file name with .. that resolves outside the item's folder stops here with
                    // a null exception, and nothing is read or written.
                    if (!isInLibraryDir(file, libraryId)) {
                        callBack.onLibraryDownLoadError(null);
                        return;
                    }
                    if (file.exists()) {
                        try {
                            // onLibraryReady runs before open, so the caller's loading UI closes
                            // even when opening then fails; the failure toast needs the activity
                            // to implement BaseView.
                            callBack.onLibraryReady(filePath);
                            open(filePath, fileName, activity);
                        } catch (FileOpenException e) {
                            ((BaseView) activity).showToastMsg(e.getMessage());
                        }
                    } else {
                        refActivity = new WeakReference<>(activity);
                        // Registering and storing the callback come before start, so a quick
                        // completion or failure can already find the callback by its key.
                        Aria.download(sInstance).register();
                        callBackMap.put(url, callBack);
                        callBack.onLibraryDownloadBegin();
                        // Aria saves to filePath, the same place where isFileExists and the next
                        // openLibrary look for the file.
                        Aria.download(sInstance).load(url).setFilePath(filePath).start();
                    }
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    @NonNull
    private String getFilePath(int libraryId, String fileName) {
        // For library 12 and a.pdf this gives <external storage>/zywx/library/12/a.pdf.
        return Environment
                .getExternalStorageDirectory() + "/zywx/library/" + libraryId + "/" +
                fileName;
    }

    private boolean isInLibraryDir(File file, int libraryId) {
        try {
            String base = new File(Environment.getExternalStorageDirectory(),
                    "zywx/library/" + libraryId).getCanonicalPath();
            // Appending the separator keeps sibling folders out: with a base ending in library/1,
            // a file in library/12 does not match. Any IOException while resolving counts as
            // outside.
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    public interface LibraryCallBack {

    }

    public static class CallBackWrapper {
        private LibraryOpenCallBack callback;
        private String filePath;
        private int uniId;

        public CallBackWrapper(LibraryOpenCallBack callback, String filePath, int uniId) {
            this.callback = callback;
            this.uniId = uniId;
            this.filePath = filePath;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            return super.equals(obj);
        }
    }

    public static class CallBackHolder {
        private final HashMap<Object, Set<CallBackWrapper>> callbacMap = new HashMap<>();

        public void registerCallBack(Object object, CallBackWrapper object1) {

        }
    }


    void taskComplete(DownloadTask task) {
        // The task key must equal the url used in openLibrary; remove makes each callback fire at
        // most once, and events for unknown keys are ignored.
        LibraryOpenCallBack callBack = callBackMap.remove(task.getKey());
        if (callBack != null)
            callBack.onDownloadComplete(task.getDownloadPath());
    }

    void taskFail(DownloadTask task) {
        LibraryOpenCallBack callBack = callBackMap.remove(task.getKey());
        if (callBack != null)
            callBack.onLibraryDownLoadError(null);
    }


    public void showToast(String result, Context context) {
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
    }
}
