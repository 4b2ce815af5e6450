/*
 * Downloads one DownloadModel's file in the background, resuming from its downloadLength with an
 * HTTP Range request and writing into the target file at that offset. doInBackground runs the
 * whole transfer and sets the model's status. Every outcome except completion goes through
 * publishProgress, so handleProgress dispatches it on the main thread to the
 * DownloadStateListener; completion reaches onFinished through onPostExecute. Cancelling stops the
 * copy loop, and with deleteOnCancel set all progress callbacks are dropped. The URL tried is
 * removed from availableCND and appended back after a copy, which lets the listener rotate to the
 * next candidate on failure.
 */
package com.baijiayun.download;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiayun.download.constant.TaskStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载线程
 */
public class FileDownloadTask extends AsyncTask<Void, DownloadModel, DownloadModel> {

    private DownloadModel model;
    private long startTime;
    private DownloadStateListener listener;

    /**
     * Set by cancel before cancelling: an early cancel then marks the model Cancel, and
     * onProgressUpdate drops every report.
     */
    private boolean deleteOnCancel = false;

    /**
     * 下载文件发生的异常
     */
    private HttpException exception;

    public FileDownloadTask(DownloadModel model, DownloadStateListener listener) {
        this.model = model;
        this.listener = listener;
    }

    @Override
    protected DownloadModel doInBackground(Void... params) {
        exception = new HttpException(new Exception("未知错误"));
        // Cancelled before the transfer began: a plain pause turns a New model into Pause, while a
        // deleting cancel marks it Cancel, which handleProgress ignores.
        if (isCancelled()) {
            if (deleteOnCancel) {
                model.status = TaskStatus.Cancel;
            } else if (model.status == TaskStatus.New) {
                model.status = TaskStatus.Pause;
            }

            publishProgress(model);
            return model;
        }

        startTime = System.currentTimeMillis();
        long start = model.downloadLength;
        model.speed = 0;
        Response response;
        // The Range header asks for the remainder from start, e.g. start = 1048576 sends
        // bytes=1048576-.
        try {
            // 断点续传
            Request request = new Request.Builder()
                    .url(model.url)
                    .header("RANGE", "bytes=" + start + "-")
                    .build();
            response = DownloadHttpClient.getClient().newCall(request).execute();
            //第一次
            if (start == 0 && response.body() != null) {
                // Only a fresh download takes totalLength from the response, since a ranged
                // reply's length covers just the remainder; OkHttp reports -1 when the length is
                // unknown.
                model.totalLength = response.body().contentLength();
            }
        } catch (Exception e) {
            e.printStackTrace();
            model.status = TaskStatus.Error;
            exception = new HttpException(1000, e.getMessage());
            publishProgress(model);
            return model;
        } finally {
            // The tried URL leaves the candidate list whether or not the request succeeded;
            // copyStream appends it back after a copy.
            model.availableCND.remove(model.url);
        }
        // 403, 404 and any 5xx become Error and reach the listener's onError, which decides
        // whether to try another CDN.
        if (response.code() == 403
                || response.code() == 404
                || response.code() >= 500) {
            model.status = TaskStatus.Error;
            exception = new HttpException(response.code(), "服务器内部错误");
            response.close();
            publishProgress(model);
            return model;
        }
        if (TextUtils.isEmpty(model.targetFolder)) {
            model.status = TaskStatus.Error;
            exception = new HttpException(new Exception("文件路径异常"));
            response.close();
            publishProgress(model);
            return model;
        }
        File fileFolder = new File(model.targetFolder);
        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }
        // A saved offset past the total length cannot be resumed, e.g. start = 2000 with
        // totalLength = 1500.
        if (start > model.totalLength) {
            model.status = TaskStatus.Error;
            exception = new HttpException(new Exception("断点文件异常，需要删除后重新下载"));
            response.close();
            publishProgress(model);
            return model;
        }
        // Already complete: Finish is returned without publishing, so only onPostExecute reports
        // it, through onFinished.
        if (start == model.totalLength && start > 0) {//完成情况
            model.status = TaskStatus.Finish;
            response.close();
            return model;
        }

        File file = new File(model.targetFolder, model.targetName);
        ProgressRandomAccessFile localFile;
        try {
            // Counting starts from start so downloadLength stays an absolute file offset, not a
            // count for this run.
            localFile = new ProgressRandomAccessFile(file, "rw", start);
            localFile.seek(start);
        } catch (Exception e) {
            e.printStackTrace();
            model.status = TaskStatus.Error;
            exception = new HttpException(e);
            response.close();
            publishProgress(model);
            return model;
        }

        InputStream inputStream = response.body().byteStream();

        try {
            model.status = TaskStatus.Downloading;
            listener.saveModel(model);
            copyStream(inputStream, localFile);
        } catch (Exception e) {
            e.printStackTrace();
            model.speed = 0;
            model.status = TaskStatus.Error;
            exception = new HttpException(1001, e.getMessage());
            publishProgress(model);
            return model;
        }

        // A cancel becomes Pause; a file as long as totalLength becomes Finish; a length that
        // disagrees with the counted downloadLength becomes Error; otherwise the status stays
        // Downloading and is reported as progress.
        if (isCancelled()) {
            model.speed = 0;
            model.status = TaskStatus.Pause;
        } else {
            if (file.length() == model.totalLength && model.status == TaskStatus.Downloading) {
                model.speed = 0;
                model.status = TaskStatus.Finish;
            } else if (file.length() != model.downloadLength) {
                model.speed = 0;
                model.status = TaskStatus.Error;
                Log.e("由于不明原因，文件保存有误", model.targetName);
                exception = new HttpException(new Exception("由于不明原因，文件保存有误"));
            }
        }

        publishProgress(model);
        return model;
    }

    /**
     * AsyncTask calls this instead of onPostExecute once cancelled; the result is forced to Pause
     * and routed through onProgressUpdate, so a deleting cancel still reports nothing.
     */
    @Override
    protected void onCancelled(DownloadModel model) {
        super.onCancelled(model);
        if (model != null) {
            model.status = TaskStatus.Pause;
            onProgressUpdate(model);
        }
    }

    public void setDeleteOnCancel(boolean deleteOnCancel) {
        this.deleteOnCancel = deleteOnCancel;
    }

    @Override
    protected void onProgressUpdate(DownloadModel... values) {
        if (isCancelled() && deleteOnCancel) {
            // 如果要删除，就不处理进度
            return;
        }
        handleProgress(values);
    }

    /**
     * New, Pause and Error are saved before the listener is told, Downloading only notifies, and
     * Finish and Cancel are not handled here.
     */
    protected void handleProgress(DownloadModel... values) {
        super.onProgressUpdate(values);
        if (listener == null) {
            return;
        }

        switch (values[0].status) {
            // 新任务
            case New:
                listener.saveModel(values[0]);
                listener.onProgress(values[0]);
                break;

            // 下载中
            case Downloading:
                listener.onProgress(values[0]);
                break;

            // 已暂停
            case Pause:
                listener.saveModel(values[0]);
                listener.onPaused(values[0]);
                break;

            // 下载错误
            case Error:
                listener.saveModel(values[0]);
                listener.onError(values[0], exception);
                break;
        }
    }

    @Override
    protected void onPostExecute(DownloadModel values) {
        handleResult(values);
    }

    protected void handleResult(DownloadModel values) {
        super.onPostExecute(values);

        if (listener == null) {
            return;
        }

        // Reads the field rather than the argument; they are the same object, because
        // doInBackground returns model on every path.
        switch (model.status) {
            // 下载完成
            case Finish:
                listener.saveModel(model);
                listener.onFinished(values);
                break;
        }
    }

    /**
     * Reads 8192-byte chunks until end of stream or a cancel. read keeps the last result, so the
     * URL is re-added after a full copy (-1), after a cancel or failed read that follows data
     * (>0), but not when the first read throws (still 0).
     */
    private void copyStream(InputStream inputStream, RandomAccessFile localFile) throws IOException {
        if (inputStream == null || localFile == null) {
            return;
        }

        int read = 0;
        byte[] buffer = new byte[8192];
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream, buffer.length);
        try {
            while ((read = bufferedInputStream.read(buffer, 0, buffer.length)) != -1) {
                if (isCancelled()) {
                    break;
                }
                localFile.write(buffer, 0, read);
            }
        } finally {
            // close IO
            localFile.close();
            bufferedInputStream.close();
            inputStream.close();

            // 成功读取或无内容
            if (read > 0 || read == -1) {
                model.availableCND.addLast(model.url);
            }
        }
    }

    private final class ProgressRandomAccessFile extends RandomAccessFile {
        /**
         * Absolute file offset after the last write; copied into downloadLength on each write.
         */
        private long startOffset = 0;
        private long bytesWritten = 0;
        private long lastUpdateTime;

        public ProgressRandomAccessFile(File file, String mode, long startOffset) throws FileNotFoundException {
            super(file, mode);
            this.startOffset = startOffset;
            this.lastUpdateTime = System.currentTimeMillis();
        }

        @Override
        public void write(byte[] buffer, int offset, int length) throws IOException {
            super.write(buffer, offset, length);
            startOffset += length;
            this.bytesWritten += length;
            model.downloadLength = startOffset;
            // Speed is bytes written in this run divided by whole seconds since it began, floored
            // to 1: 3,000,000 bytes after 1,500 ms gives 3000000 / 1 = 3,000,000 bytes/s, and
            // writes in the first second also divide by 1.
            long usedTime = (System.currentTimeMillis() - startTime) / 1000;
            usedTime = usedTime == 0 ? 1 : usedTime;
            model.speed = bytesWritten / usedTime;

            // Progress is published at most once per 200 ms, whatever the chunk rate.
            if (System.currentTimeMillis() - lastUpdateTime >= 200) {
                model.status = TaskStatus.Downloading;
                publishProgress(model);
                lastUpdateTime = System.currentTimeMillis();
            }
        }
    }
}
