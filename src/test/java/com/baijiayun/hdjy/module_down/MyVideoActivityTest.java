/*
 * Exercises the my-downloads screen, opened through its router path after one finished lesson and
 * one paused replay are prepared. The screen shows the downloading entry first, then a row per
 * finished course. Tapping a course row starts VideoListActivity with the course id as folder id.
 * The replay is then left to finish while the screen is open, and the rows are checked again. A
 * second test covers the empty state.
 */
package com.baijiayun.hdjy.module_down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.download.DownloadTask;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_down.activity.MyVideoActivity;
import com.baijiayun.hdjy.module_down.activity.VideoListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyVideoActivityTest {

    @After
    public void tearDown() {
        TestBackend.forgetDownloadsAndLogout();
    }

    @Test
    public void showsTheDownloadingRowAndEachFinishedCourse() {
        DownTests.start();
        DownTests.downloaded(DownTests.video(90202, "vod-90202-e06b4d", "20202", "细节描写训练"));
        DownloadTask replay = DownTests.pausedReplay();

        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class, Screens.route(ARouter.getInstance().build("/down/downmager"))).setup().get();
        // Waits for the finished course title because the list is filled after setup returns.
        DownTests.waitFor(() -> Screens.texts(screen).contains("初中作文提分训练营"));

        // The collected texts are passed as the failure message, so a failed check shows what was
        // on screen.
        assertTrue(Screens.texts(screen).toString(), Screens.texts(screen).containsAll(List.of(
                "正在缓存（1）", "第2讲 说明文阅读方法", "0B/s", "初中作文提分训练营", "1个视频 | 160.00KB")));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ProgressBar progress = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pb_download);
        // The paused replay holds part of its file, so the bar lies strictly between 0 and 100.
        assertTrue(progress.getProgress() > 0 && progress.getProgress() < 100);
        // Adapter position 1 is the first course row, because position 0 is the downloading row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra(VideoListActivity.EXTRA_FOLDER_ID));

        // The replay ends while the screen is open: the downloading row goes, its course joins once.
        replay.start();
        // The downloading title vanishing is the signal that the replay finished and the list was
        // rebuilt.
        DownTests.waitFor(() -> !Screens.texts(screen).contains("第2讲 说明文阅读方法"));
        // textsAfterLayout lets the recycler lay out the new rows first; the expected order lists
        // course 102 and then course 101, with no downloading header.
        assertEquals(List.of("我的下载", "初中作文提分训练营", "1个视频 | 160.00KB", "初一语文阅读理解直播班", "1个视频 | 204.00KB"),
                Screens.textsAfterLayout(screen));
        // With the downloading row gone, positions shift: 0 is now course 102 and 1 is course 101.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("102", shadowOf(screen).getNextStartedActivity().getStringExtra(VideoListActivity.EXTRA_FOLDER_ID));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("101", shadowOf(screen).getNextStartedActivity().getStringExtra(VideoListActivity.EXTRA_FOLDER_ID));
    }

    @Test
    public void showsEmptyWithoutDownloads() {
        DownTests.start();
        MyVideoActivity screen = Robolectric.buildActivity(MyVideoActivity.class, Screens.route(ARouter.getInstance().build("/down/downmager"))).setup().get();
        DownTests.waitFor(() -> Screens.texts(screen).contains("暂无数据"));
        // Only the title and the empty text remain, so no stale row or downloading header is left.
        assertEquals(List.of("我的下载", "暂无数据"), Screens.texts(screen));
    }
}
