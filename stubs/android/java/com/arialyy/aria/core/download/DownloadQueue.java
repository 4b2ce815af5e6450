/* Stand-in for the Aria downloader (com.arialyy.aria.core.download): the downloads of this process
 * and the registered listeners. Each download runs on its own background thread over
 * HttpURLConnection into "<path>.download" and is renamed to <path> when complete, so a partial file
 * never sits at the final path. Events are posted to the main thread. */
package com.arialyy.aria.core.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

final class DownloadQueue {
    private static final String TAG = "AriaDownload";
    private static final long RUNNING_INTERVAL_MS = 500;
    private static final int MAX_REDIRECTS = 5;
    private static final DownloadQueue INSTANCE = new DownloadQueue();

    /**
     * Entities are kept only in this map, so tasks are forgotten when the process ends, unlike
     * Aria, which stores its task records in its own database and can list earlier unfinished
     * tasks after a restart.
     */
    private final Map<String, DownloadEntity> entities = new LinkedHashMap<>();
    private final Map<String, DownloadTask> running = new LinkedHashMap<>();
    private final Map<Object, AbsSchedulerListener<DownloadTask, AbsNormalEntity>> listeners = new IdentityHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "aria-download");
            t.setDaemon(true);
            return t;
        }
    });

    static DownloadQueue get() {
        return INSTANCE;
    }

    private DownloadQueue() {
    }

    @SuppressWarnings("unchecked")
    synchronized void register(Object obj) {
        if (obj == null || listeners.containsKey(obj)) {
            return;
        }
        String proxyName = obj.getClass().getName() + "$$DownloadListenerProxy";
        try {
            Class<?> proxyClass = Class.forName(proxyName, true, obj.getClass().getClassLoader());
            AbsSchedulerListener<DownloadTask, AbsNormalEntity> proxy =
                    (AbsSchedulerListener<DownloadTask, AbsNormalEntity>) proxyClass.newInstance();
            proxy.setListener(obj);
            listeners.put(obj, proxy);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no listener proxy " + proxyName);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + proxyName, e);
        }
    }

    synchronized void unRegister(Object obj) {
        listeners.remove(obj);
    }

    synchronized List<DownloadEntity> getNotCompleteEntities() {
        List<DownloadEntity> list = new ArrayList<>();
        for (DownloadEntity entity : entities.values()) {
            if (!entity.isComplete()) {
                list.add(entity);
            }
        }
        return list;
    }

    synchronized DownloadTask getNotCompleteTask(String url) {
        DownloadEntity entity = entities.get(url);
        if (entity == null || entity.isComplete()) {
            return null;
        }
        DownloadTask task = running.get(url);
        return task != null ? task : new DownloadTask(entity);
    }

    synchronized void start(String url, String filePath) {
        if (running.containsKey(url)) {
            return;
        }
        DownloadEntity entity = new DownloadEntity(url);
        entity.setDownloadPath(filePath);
        entity.setState(AbsNormalEntity.STATE_RUNNING);
        entities.put(url, entity);
        final DownloadTask task = new DownloadTask(entity);
        running.put(url, task);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task);
            }
        });
    }

    private void download(DownloadTask task) {
        DownloadEntity entity = task.getEntity();
        File target = new File(entity.getDownloadPath());
        File temp = new File(entity.getDownloadPath() + ".download");
        HttpURLConnection conn = null;
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.exists()) {
                throw new IOException("cannot create folder " + dir);
            }
            conn = open(entity.getUrl());
            long length = conn.getContentLengthLong();
            entity.setFileSize(length > 0 ? length : 0);
            long done = 0;
            long lastReport = System.currentTimeMillis();
            byte[] buffer = new byte[16 * 1024];
            // Each start writes the temp file from the first byte, with no Range request, unlike
            // Aria, which resumes an interrupted download from where it stopped.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    entity.setCurrentProgress(done);
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= RUNNING_INTERVAL_MS) {
                        lastReport = now;
                        post(task, Event.RUNNING, null);
                    }
                }
            }
            if (length > 0 && done != length) {
                throw new IOException("connection closed after " + done + " of " + length + " bytes");
            }
            if (entity.getFileSize() == 0) {
                entity.setFileSize(done);
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move the download to " + target);
            }
            finish(task, AbsNormalEntity.STATE_COMPLETE);
            post(task, Event.COMPLETE, null);
        } catch (Exception e) {
            Log.w(TAG, "download failed: " + entity.getUrl(), e);
            temp.delete();
            finish(task, AbsNormalEntity.STATE_FAIL);
            post(task, Event.FAIL, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Opens the URL, following redirects also between http and https. */
    private static HttpURLConnection open(String url) throws IOException {
        String current = url;
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(current).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(false);
            int code = conn.getResponseCode();
            if (code >= 300 && code < 400 && conn.getHeaderField("Location") != null) {
                current = new URL(new URL(current), conn.getHeaderField("Location")).toString();
                conn.disconnect();
                continue;
            }
            if (code < 200 || code >= 300) {
                conn.disconnect();
                throw new IOException("HTTP " + code + " for " + current);
            }
            return conn;
        }
        throw new IOException("too many redirects for " + url);
    }

    private synchronized void finish(DownloadTask task, int state) {
        task.getEntity().setState(state);
        running.remove(task.getKey());
    }

    private enum Event { RUNNING, COMPLETE, FAIL }

    private void post(final DownloadTask task, final Event event, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<AbsSchedulerListener<DownloadTask, AbsNormalEntity>> snapshot;
                synchronized (DownloadQueue.this) {
                    snapshot = new ArrayList<>(listeners.values());
                }
                for (AbsSchedulerListener<DownloadTask, AbsNormalEntity> listener : snapshot) {
                    switch (event) {
                        case RUNNING:
                            listener.onTaskRunning(task);
                            break;
                        case COMPLETE:
                            listener.onTaskComplete(task);
                            break;
                        default:
                            listener.onTaskFail(task, e);
                            break;
                    }
                }
            }
        });
    }
}
