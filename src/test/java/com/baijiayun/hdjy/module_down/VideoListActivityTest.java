/*
 * Tests the per-course video list for folder 102. setUp fills it with two finished lessons and
 * locates their files through the saved tasks. open builds the screen from an intent carrying the
 * folder id and waits for rows. Playing passes an offline video path to VideoProxyActivity.
 * Deleting in edit mode removes both files and records. A file missing from disk makes its row
 * drop out with a toast instead of starting the player.
 */
package com.baijiayun.hdjy.module_down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_down.activity.VideoListActivity;
import com.baijiayun.videoplayer.ui.VideoProxyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    /**
     * Paths of the two lesson files, built in setUp from each task's target folder and file name.
     */
    private File first;
    private File second;

    @Before
    public void setUp() {
        // The files are on external storage, which the device has.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Both lessons below belong to course 102, the folder that open() requests.
        DownTests.start();
        DownTests.downloaded(DownTests.video(90201, "vod-90201-5ce913", "20201", "作文开头的五种写法"));
        DownTests.downloaded(DownTests.video(90202, "vod-90202-e06b4d", "20202", "细节描写训练"));
        // Paths are taken after the downloads so they name real files for the existence checks.
        first = new File(DownTests.task("20201").getVideoDownloadInfo().targetFolder, DownTests.task("20201").getVideoFileName());
        second = new File(DownTests.task("20202").getVideoDownloadInfo().targetFolder, DownTests.task("20202").getVideoFileName());
    }

    @After
    public void tearDown() {
        TestBackend.forgetDownloadsAndLogout();
    }

    private static VideoListActivity open() {
        // Folder id 102 matches the course that both setUp lessons belong to.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra(VideoListActivity.EXTRA_FOLDER_ID, "102");
        VideoListActivity screen = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        // The title bar gives two texts at once; a count above two means at least one row has been
        // bound.
        DownTests.waitFor(() -> Screens.texts(screen).size() > 2);
        return screen;
    }

    @Test
    public void listsTheCourseVideosAndPlaysOneOffline() {
        VideoListActivity screen = open();
        // Each row is a title plus a line of duration and size; 192.00KB is 196608 bytes and
        // 160.00KB is 163840 bytes.
        assertEquals(List.of("编辑", "我的下载", "作文开头的五种写法", "时长 12:34 | 192.00KB", "细节描写训练", "时长 21:00 | 160.00KB"),
                Screens.texts(screen));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Checked on the application's shadow, where this start is recorded.
        DownTests.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoProxyActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getBooleanExtra("isOffline", false));
        // Compared as absolute paths so that differently formed strings for the same file still
        // match.
        assertEquals(first.getAbsolutePath(), new File(play.getStringExtra("videoPath")).getAbsolutePath());
        assertEquals("video", play.getStringExtra("type"));
    }

    /** Long press enters edit mode with that row checked; select all and delete remove files and records. */
    @Test
    public void deletesSelectedVideos() {
        VideoListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Long pressing row 1 should enter edit mode with that row, not row 0, checked.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        DownTests.waitFor(() -> Screens.texts(screen).contains("取消"));
        CheckBox checked = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_delete);
        // isShown checks that the box is visible as well as checked.
        assertTrue(checked.isShown() && checked.isChecked());
        assertTrue(Screens.texts(screen).containsAll(List.of("全选", "删除")));

        // Select all and then delete act on both rows, so both files and both records go.
        screen.findViewById(R.id.tv_select_all).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        DownTests.waitFor(() -> Screens.texts(screen).contains("暂无数据"));
        assertFalse(first.exists() || second.exists());
        assertNull(DownTests.task("20201"));
        assertNull(DownTests.task("20202"));
        // Opened again, the course has no folder left and the list says so.
        VideoListActivity again = open();
        assertTrue(Screens.texts(again).contains("暂无数据"));
    }

    @Test
    public void aMissingFileDropsTheEntry() {
        // delete() returning true confirms the file existed and is gone before the screen opens.
        assertTrue(first.delete());
        VideoListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("下载视频不存在或已删除！", ShadowToast.getTextOfLatestToast());
        // No player start may be recorded for the missing file.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(DownTests.task("20201"));
        // Only the missing lesson's record is dropped; the other file stays on disk.
        assertTrue(second.exists());
        assertEquals(List.of("编辑", "我的下载", "细节描写训练", "时长 21:00 | 160.00KB"), Screens.textsAfterLayout(screen));
    }
}
