/*
 * Opens course files, downloading them first when needed, and can share them to WeChat. The public
 * entry asks for external storage write permission. It then checks for a copy at the path
 * FileDownloadManager derives from the url, name and extension. If a copy exists, a bottom dialog
 * offers to open it in a PDF reader or share it. If not, FileDownloadManager fetches the file and
 * then opens it. Results and failures reach the user only as short toasts.
 */
package com.nj.baijiayun.module_clazz.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.baijiayun.basic.libwapper.permissions.PerMissionsManager;
import com.baijiayun.basic.libwapper.permissions.interfaces.PerMissionCall;
import com.baijiayun.basic.utils.OpenFileUtils;
import com.baijiayun.basic.utils.StringUtils;
import com.nj.baijiayun.module_clazz.R;
import com.nj.baijiayun.module_common.helper.FileDownloadManager;
import com.nj.baijiayun.module_common.widget.BJYDialogFactory;
import com.nj.baijiayun.module_common.widget.dialog.CommonBottomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class FileOpenHelper {

    /**
     * Entry point that always offers the open-or-share dialog when a local copy exists; the
     * activity is used again later in the permission callback, dialog and toasts.
     */
    public static void openPdfNeedShare(Activity activity, String fileName, String fileUrl) {
        openPdf(activity, fileName, fileUrl, true);
    }

    private static void openPdf(Activity activity, String fileName, String fileUrl, boolean needShare) {
        // If the permission is refused, the callback does nothing, so the user gets no message.
        PerMissionsManager.newInstance()
                .getUserPerMissions(activity, new PerMissionCall() {
                    @Override
                    public void userPerMissionStatus(boolean userPerMission) {
                        if (userPerMission) {
                            //权限获取成功
                            //查看本地是否已经下载？下载过，打开，
                            String filePath = FileDownloadManager.getInstance().getFilePath(activity, fileUrl, fileName, FileDownloadManager.getInstance().getExt(fileUrl));
                            // The expected location comes from the url, the name and the extension
                            // taken from the url; whether a file exists there is the only test for
                            // a local copy.
                            File file = new File(filePath);
                            if (file.exists()) { // 打开文件
                                if (needShare) {
                                    showShareOrOpenDialog(activity, file.getAbsolutePath());
                                } else {
                                    try {
                                        FileDownloadManager.open(file.getAbsolutePath(), activity);
                                    } catch (FileDownloadManager.FileOpenException e) {
                                        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else { //下载
                                // With no local copy, the file is fetched with isOpening set to
                                // true, so a failed download is reported as a failed open.
                                downloadOrOpenFile(activity, fileUrl, fileName, true);
                            }

                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * The order of items fixes the positions read in the click handler: 0 is the open entry and 1
     * is the share entry.
     */
    private static void showShareOrOpenDialog(Activity activity, String filePath) {
        ArrayList<String> contents = new ArrayList<>();
        contents.add("打开");
        contents.add("分享");
        CommonBottomDialog dialog = BJYDialogFactory.buildCommonBottomDialog(activity);
        dialog.setContents(contents).setOnItemClickListener(new CommonBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int itemPosition, View itemView, String itemContent) {
                // The dialog is closed first for both choices.
                dialog.dismiss();
                if (itemPosition == 0) {
                    OpenFileUtils.getInstance().openPDFReader(activity, filePath);
                } else if (itemPosition == 1) {
                    shareFile(activity, filePath);
                }
            }
        }).show();
    }

    private static void shareFile(Context shareContext, String filePath) {
        ShareParams shareParams = new ShareParams();
        shareParams.setShareType(7);
        // The share title is the part after the last slash, e.g. /sdcard/doc/notes.pdf gives
        // notes.pdf; a path with no slash gives lastIndexOf -1, so the whole path is used.
        shareParams.setTitle(filePath.substring(filePath.lastIndexOf("/")+1));
        shareParams.setFilePath(filePath);
        // Shares to the WeChat platform only; each of the three outcomes shows its own toast using
        // the captured context.
        JShareInterface.share(Wechat.Name, shareParams, new PlatActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                Toast.makeText(shareContext, shareContext.getString(R.string.basic_share_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, int errorCode, Throwable error) {
                Toast.makeText(shareContext, shareContext.getString(R.string.basic_share_fail), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(shareContext, shareContext.getString(R.string.basic_share_cancel), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Toast helpers for the download flow; the int overload resolves a string resource first.
     */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int strRes) {
        Toast.makeText(context, context.getString(strRes), Toast.LENGTH_SHORT).show();
    }

    /**
     * 下载或者打开文件，isOpening 决定失败时的提示
     *
     * @param context
     * @param fileUrl
     * @param fileName
     * @param isOpening
     */
    private static void downloadOrOpenFile(Context context, String fileUrl, String fileName, boolean isOpening) {
        // A null or empty url cannot be fetched, so the user sees the common_buy_tip message and
        // nothing is started.
        if (StringUtils.isEmpty(fileUrl)) {
            showToast(context, R.string.common_buy_tip);
            return;
        }
        String ext = FileDownloadManager.getInstance().getExt(fileUrl);
        // The context is cast to Activity here and in onFileReady, so callers must pass an
        // Activity or a ClassCastException is thrown.
        FileDownloadManager.getInstance().openLibrary(fileUrl, fileName, ext, (Activity) context, new FileDownloadManager.FileOpenCallBack() {
            @Override
            public void onFileReady(String filePath) {
                try {
                    // Opens the file with the extension computed from the url before the request,
                    // not one read from the stored path.
                    FileDownloadManager.open(filePath, ext, (Activity) context);
                } catch (FileDownloadManager.FileOpenException e) {
                    // If opening fails after a successful download, the stack trace is logged
                    // and the reason is shown to the user.
                    e.printStackTrace();
                    showToast(context, e.getMessage());
                }
            }

            @Override
            public void onFileDownloadBegin() {
                Toast.makeText(context, "正在打开...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFileDownLoadError(Exception e) {
                // isOpening picks the failure text: false shows download failed, true shows open
                // failed.
                if (!isOpening) {
                    showToast(context, "下载失败");
                } else {
                    showToast(context, "打开失败");
                }
            }

            // Progress updates are ignored; only the start toast signals activity.
            @Override
            public void onFileDownloadUpdate(int progress) {
            }
        });
    }
}
