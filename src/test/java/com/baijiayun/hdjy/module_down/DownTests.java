package com.baijiayun.hdjy.module_down;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.PlayDownConfig;
import com.baijiayun.common_down.helper.ExtraInfoHelper;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.hdjy.TestBackend;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Set-up shared by the download tests: the player service at the test backend, downloads, waiting. */
public final class DownTests {
    private DownTests() {
    }

    /** Logs in user 1 and points the download code at the test backend (App.onCreate used the default address). */
    static BackendServer start() {
        BackendServer server = TestBackend.startWithDownloads();
        TestBackend.login();
        return server;
    }

    /** Lets time pass (100 ms of the main looper's clock per 10 ms of real time for transfers) until done holds, at most 1000 steps. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A seed video (stubs/server/seed/down.json) of course 102 for user 1, as the course screens hand it over. */
    static PlayDownConfig video(long videoId, String token, String lessonId, String lessonName) {
        PlayDownConfig config = new PlayDownConfig();
        config.setFileName(lessonName);
        config.setVideoId(videoId);
        config.setToken(token);
        config.setuId("1");
        config.setCourseId("102");
        config.setCourseName("初中作文提分训练营");
        config.setPeriodsId(lessonId);
        config.setPeriodsName(lessonName);
        return config;
    }

    /** A replay of course 101 (lesson 10102 of the seed), as the course screens hand it over. */
    static PlayDownConfig replay() {
        PlayDownConfig config = new PlayDownConfig();
        config.setFileName("第2讲 说明文阅读方法");
        config.setVideoId(70102);
        config.setSessionId("1");
        config.setToken("pb-70102-8d41e7");
        config.setuId("1");
        config.setCourseId("101");
        config.setCourseName("初一语文阅读理解直播班");
        config.setPeriodsId("10102");
        config.setPeriodsName("第2讲 说明文阅读方法");
        return config;
    }

    /** Starts the replay download and pauses it once its first bytes are saved. */
    static DownloadTask pausedReplay() {
        DownloadManager.getVideoDownloadManager().downloadPlayBack(replay());
        waitFor(() -> task("10102") != null && task("10102").getDownloadedLength() > 0);
        DownloadTask task = task("10102");
        task.pause();
        waitFor(() -> task.getTaskStatus() == TaskStatus.Pause);
        return task;
    }

    /** Starts the download of a video and waits until it is finished. */
    static void downloaded(PlayDownConfig config) {
        DownloadManager.getVideoDownloadManager().downloadVideo(config);
        waitFor(() -> finished(config.getPeriodsId()));
    }

    static boolean finished(String lessonId) {
        DownloadTask task = task(lessonId);
        return task != null && task.getTaskStatus() == TaskStatus.Finish;
    }

    /** The download task of the lesson, or null. */
    static DownloadTask task(String lessonId) {
        for (DownloadTask task : com.baijiayun.download.DownloadManager.getInstance(RuntimeEnvironment.getApplication()).getAllTasks()) {
            if (lessonId.equals(ExtraInfoHelper.getPeriodsId(task.getVideoDownloadInfo().extraInfo))) {
                return task;
            }
        }
        return null;
    }
}
