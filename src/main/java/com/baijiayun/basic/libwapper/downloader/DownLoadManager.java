/*
 * Downloads a URL into a file under a given directory, reporting progress and the outcome through
 * OnDownloadListener. download enqueues the request on the HttpManager client and returns at once.
 * The response is streamed to disk in 2048-byte chunks, and the listener is called from the OkHttp
 * callback thread, not the caller's. The lazily created singleton keeps no download state, so each
 * call is independent. The two private helpers build a directory under external storage and take a
 * file name from a URL.
 */
package com.baijiayun.basic.libwapper.downloader;

import android.os.Environment;
import android.util.Log;

import com.baijiayun.basic.BaseApplication;
import com.baijiayun.basic.libwapper.http.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadManager {
    /**
     * volatile makes sure a thread reading this field in getInstance sees a fully constructed
     * instance under double-checked locking.
     */
    private static volatile DownLoadManager m_instance;

    public static DownLoadManager getInstance() {
        if (m_instance == null) {
            synchronized (DownLoadManager.class) {
                // Second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (m_instance == null) {
                    m_instance = new DownLoadManager();
                }
            }
        }
        return m_instance;
    }

    /**
     * @param url     下载连接
     * @param saveDir 储存下载文件的目录
     * @param fileName 保存的文件名
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // Listeners that touch views must switch to the main thread themselves, because these
        // callbacks run on an OkHttp worker thread.
        HttpManager.getInstance().getClient(BaseApplication.getInstance()).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx response is reported as a failure before any directory or file is
                    // created.
                    if (!response.isSuccessful()) {
                        listener.onDownloadFailed();
                        return;
                    }
                    long total = response.body().contentLength();
                    File file1 = new File(saveDir);
                    if (!file1.exists()) {
                        // mkdirs also creates any missing parent directories of saveDir.
                        file1.mkdirs();
                    }
                    File file = new File(saveDir, fileName);
                    // An existing file with the same name is truncated and overwritten.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        Log.e("TAG", "startDown--->" + len);
                        fos.write(buf, 0, len);
                        sum += len;
                        // The float multiply avoids integer division; for example, 1024 of 4096
                        // bytes gives 1024.0/4096*100 = 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    // Any exception, including write errors or one thrown by a listener callback,
                    // ends in onDownloadFailed, possibly after several onDownloading calls.
                    listener.onDownloadFailed();
                } finally {
                    try {
                        // Each stream is closed in its own try, so a failure to close the input
                        // still lets the file stream close.
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 在外部存储下创建下载目录，返回其绝对路径
     */
    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false when the path already exists or cannot be made, and only then is
        // createNewFile tried.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
