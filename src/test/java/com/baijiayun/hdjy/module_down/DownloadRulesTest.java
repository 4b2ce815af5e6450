/*
 * Checks three download rules against the local backend. A token the player service rejects yields
 * an error toast and no saved task. A lesson already downloaded is not queued twice. Records saved
 * before a simulated restart are loaded again. The restart is imitated by clearing state through
 * TestBackend, calling DownTests.start again and reading everything back through
 * initAllVideoInfoSubject.
 */
package com.baijiayun.hdjy.module_down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;

import com.baijiayun.hdjy.TestBackend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadRulesTest {

    @After
    public void tearDown() {
        TestBackend.forgetDownloadsAndLogout();
    }

    @Test
    public void aWrongTokenIsRefusedByThePlayerService() {
        DownTests.start();
        // Room 90201 is paired here with the token string used for room 90202 in the other tests,
        // and the service refuses the pair.
        DownloadManager.getVideoDownloadManager().downloadVideo(DownTests.video(90201, "vod-90202-e06b4d", "20201", "作文开头的五种写法"));
        DownTests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("视频token无效", ShadowToast.getTextOfLatestToast());
        // The refusal must leave no record behind, so the task lookup for lesson 20201 gives null.
        assertNull(DownTests.task("20201"));
    }

    @Test
    public void aLessonIsDownloadedOnce() {
        DownTests.start();
        DownTests.downloaded(DownTests.video(90202, "vod-90202-e06b4d", "20202", "细节描写训练"));
        // Same room, token and lesson id as the download just finished, so the manager answers
        // with the already-listed toast instead of queuing a second task.
        DownloadManager.getVideoDownloadManager().downloadVideo(DownTests.video(90202, "vod-90202-e06b4d", "20202", "细节描写训练"));
        DownTests.waitFor(() -> "该视频已在下载列表中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该视频已在下载列表中", ShadowToast.getTextOfLatestToast());
    }

    /** After a restart the saved records come back: finished ones in their course, an interrupted one paused. */
    @Test
    public void downloadsOutliveARestart() {
        DownTests.start();
        DownTests.downloaded(DownTests.video(90202, "vod-90202-e06b4d", "20202", "细节描写训练"));
        DownloadTask replay = DownTests.pausedReplay();
        replay.start();
        // Cancelling only after the task reports Downloading makes the restart meet a record that
        // was partly transferred, not one that never started.
        DownTests.waitFor(() -> replay.getTaskStatus() == TaskStatus.Downloading);
        // The process ends mid-transfer: the transfer stops without saving anything more.
        replay.cancel();

        TestBackend.forgetDownloadsAndLogout();
        DownTests.start();
        List<DownloadChangeAction> actions = new ArrayList<>();
        // After the restart, a subscription for chapter id "1" reads the saved records back; its
        // first action carries both the downloading folder and the finished folders.
        DownloadManager.getVideoDownloadManager().initAllVideoInfoSubject("1").subscribe(actions::add);
        DownTests.waitFor(() -> !actions.isEmpty());
        // The interrupted replay, lesson 10102, is restored in the Pause state.
        assertEquals(TaskStatus.Pause, DownTests.task("10102").getTaskStatus());
        assertEquals("第2讲 说明文阅读方法", actions.get(0).getDownloadingFolder().getDownloadCourseName());
        assertEquals("细节描写训练", actions.get(0).getVideoFolder().get(0).getChild().get(0).getItemName());
        // The saved path ends with the lesson name, an underscore and the room id, here
        // 细节描写训练_90202.mp4.
        assertTrue(actions.get(0).getVideoFolder().get(0).getChild().get(0).getVideoPath().endsWith("细节描写训练_90202.mp4"));
    }
}
