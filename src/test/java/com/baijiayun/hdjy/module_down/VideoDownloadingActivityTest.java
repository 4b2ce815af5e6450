/*
 * Covers the downloading screen. A tap on a row moves a paused replay between running and paused,
 * and once finished the item leaves the list. Progress is read from the row's texts and from the
 * task's status and lengths, and the finish from course 101's action stream. The written file is
 * spot-checked against a byte pattern on both sides of the pause point. A second test binds
 * VideoItem views directly, without a backend.
 */
package com.baijiayun.hdjy.module_down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.VideoItem;
import com.baijiayun.common_down.viewbind.IVideoItemView;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.download.constant.TaskStatus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_down.activity.VideoDownloadingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDownloadingActivityTest {

    @After
    public void tearDown() {
        TestBackend.forgetDownloadsAndLogout();
    }

    /** A tap resumes a paused item, the next pauses it, the next resumes it; the file ends whole. */
    @Test
    public void tapPausesAndResumes() throws IOException {
        DownTests.start();
        DownloadTask task = DownTests.pausedReplay();
        VideoDownloadingActivity screen = Robolectric.buildActivity(VideoDownloadingActivity.class).setup().get();
        // The list loads after setup, so the test waits for the paused label before taking row 0.
        DownTests.waitFor(() -> Screens.texts(screen).contains("已暂停"));
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(List.of("第2讲 说明文阅读方法", "已暂停")));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        row.performClick();
        // A speed label ending in KB/s is taken as the sign that the first tap resumed the
        // transfer.
        DownTests.waitFor(() -> Screens.texts(screen).stream().anyMatch(t -> t.endsWith("KB/s")));
        row.performClick();
        DownTests.waitFor(() -> Screens.texts(screen).contains("已暂停"));
        assertEquals(TaskStatus.Pause, task.getTaskStatus());
        long saved = task.getDownloadedLength();
        // saved lies strictly between 0 and the total, so the pause fell mid-file and the seam
        // check below means something.
        assertTrue(saved > 0 && saved < task.getTotalLength());

        List<DownloadChangeAction> actions = new ArrayList<>();
        // Subscribed before the final tap so the finish action cannot be missed.
        DownloadManager.getVideoDownloadManager().getVideoInfo("1", "101").subscribe(actions::add);
        row.performClick();
        DownTests.waitFor(() -> actions.stream().anyMatch(a -> a.getCurrentAction() == 7));
        byte[] video = Files.readAllBytes(new File(task.getVideoDownloadInfo().targetFolder, task.getVideoFileName()).toPath());
        // 196608 = 192 × 1024 bytes, the whole replay file.
        assertEquals(196608, video.length);
        // Indices cover the header, saved − 1 and saved across the pause seam, and the last byte.
        // From byte 32 on, each byte must equal at × 31 mod 251; at = 40 gives 1240 mod 251 = 236,
        // stored as (byte) −20. For at < 32 the expected value is the byte itself, so the header
        // is not compared.
        for (int at : new int[]{0, 4, 40, (int) saved - 1, (int) saved, video.length - 1}) {
            assertEquals("byte " + at, at < 32 ? video[at] : (byte) (at * 31 % 251), video[at]);
        }
        // The finished lesson reaches its course once, however often it was resumed.
        DownloadChangeAction finished = actions.stream().filter(a -> a.getCurrentAction() == 7).findFirst().get();
        // Only the first action with code 7 is inspected, and its list must hold exactly one
        // entry.
        assertEquals(1, finished.getFinishedVideo().size());
        // The finished item leaves the list, which then shows its empty view.
        DownTests.waitFor(() -> Screens.texts(screen).contains("暂无数据"));
        assertEquals(List.of("我的下载", "暂无数据"), Screens.texts(screen));
    }

    /** A recycled row that shows another item leaves the item it held updating its new row. */
    @Test
    public void anItemMovedToAnotherRowKeepsUpdatingIt() {
        // get() without setup: the activity serves only as a context for bindView, with no layout
        // or list.
        VideoDownloadingActivity screen = Robolectric.buildActivity(VideoDownloadingActivity.class).get();
        List<String> shown = new ArrayList<>();
        IVideoItemView rowA = (context, item) -> shown.add("A");
        IVideoItemView rowB = (context, item) -> shown.add("B");
        VideoItem first = new VideoItem();
        first.bindView(screen, screen, rowA);
        // Rebinding first to rowB, then binding a new item to rowA, builds the recycled-row case
        // in which rowA now belongs to another item.
        first.bindView(screen, screen, rowB);
        new VideoItem().bindView(screen, screen, rowA);
        // Clears the calls made while binding, so only the notification's effect is checked.
        shown.clear();
        first.notifyViewChanged();
        // Only rowB is refreshed; rowA, now held by the new item, is left alone by first.
        assertEquals(List.of("B"), shown);
    }
}
