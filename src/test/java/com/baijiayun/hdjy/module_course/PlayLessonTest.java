/*
 * Plays lessons and enters live classes from the course detail, reaching it through
 * CourseInfoActivityTest.open. The outline helper switches to the outline tab and returns its
 * ExpandableListView, and tapLesson clicks a child of the first chapter. Tests check the Intent
 * handed to the video player or the live room, and the play-info request the downloader sends.
 * Others check the download icons in the outline and in the chapter screen, the refusal shown to a
 * refunded buyer, and the three-level tree of a system course.
 */
package com.baijiayun.hdjy.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_down.DownTests;
import com.baijiayun.hdjy.module_course.activity.CourseChapterNewActivity;
import com.baijiayun.hdjy.module_course.activity.CourseInfoActivity;
import com.baijiayun.liveroom.LiveRoomActivity;
import com.baijiayun.videoplayer.ui.VideoProxyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Playing a lesson and entering a live class from the course detail: outline, buy button, system tree. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PlayLessonTest {

    @After
    public void tearDown() {
        TestBackend.forgetDownloadsAndLogout();
    }

    /** The course detail on its outline tab, with the first chapter open. */
    private static ExpandableListView outline(String courseId) {
        CourseInfoActivity detail = CourseInfoActivityTest.open(courseId);
        // Page 1 is the outline tab; settling lets its list bind before it is looked up.
        detail.selectPage(1);
        TestBackend.settle();
        return detail.findViewById(R.id.course_exl);
    }

    /** Taps child of the first chapter as a finger would. */
    private static void tapLesson(ExpandableListView list, int child) {
        // Converts (chapter 0, child) to a flat position that counts the chapter header: with
        // chapter 0 expanded, child 0 is flat position 1. Subtracting the first visible position
        // then indexes the attached row view.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, child));
        // performItemClick goes through the list's own click handling, which reaches its
        // child-click listener, as a finger tap would.
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
    }

    @Test
    public void outlineLessonPlaysTheRecordedVideo() {
        TestBackend.startWithDownloads();
        TestBackend.login();
        tapLesson(outline("102"), 0);
        // The player is started from the application context; its extras carry the lesson's video
        // id and the token the backend issued.
        Intent video = Screens.startedFromApplication();
        assertEquals(VideoProxyActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("video", video.getStringExtra("type"));
        assertEquals("90201", video.getStringExtra("videoId"));
        assertEquals("vod-90201-5ce913", video.getStringExtra("token"));
        assertEquals("作文开头的五种写法", video.getStringExtra("title"));
    }

    @Test
    public void outlineDownloadIconHandsTheLessonToTheDownloader() {
        BackendServer server = TestBackend.startWithDownloads();
        TestBackend.login();
        ExpandableListView list = outline("102");
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        // Clicks the download icon inside the row, not the row itself, so the lesson goes to the
        // downloader instead of playing.
        list.getChildAt(flat - list.getFirstVisiblePosition()).findViewById(R.id.downVideo).performClick();
        // The downloader first asks the video service for play info using the lesson's vid and
        // token.
        TestBackend.idleUntil(() -> server.requests().toString().contains("vod/video/playinfo"));
        assertTrue(server.requests().toString(), server.requests().contains("GET vod/video/playinfo vid=90201&token=vod-90201-5ce913"));

        // Once saved, the lesson is marked downloaded in the outline and in the course's chapter screen.
        DownTests.waitFor(() -> downloadIcon(list.getChildAt(flat - list.getFirstVisiblePosition()).findViewById(R.id.downVideo))
                == R.drawable.common_download_finish);
        // The chapter screen for course 102 reads the same download records, so the saved lesson
        // must show the delete icon there as well.
        CourseChapterNewActivity chapters = CourseChapterNewActivityTest.open("102", "9004");
        DownTests.waitFor(() -> downloadIcon(CourseChapterNewActivityTest.row(chapters, "作文开头的五种写法").findViewById(R.id.iv_download)) == R.drawable.common_delete);
        // After tapping ll_download, the saved lesson keeps the delete icon, the unsaved lesson
        // keeps the plain download icon and the count reads one.
        chapters.findViewById(R.id.ll_download).performClick();
        TestBackend.settle();
        assertEquals(R.drawable.common_delete, downloadIcon(CourseChapterNewActivityTest.row(chapters, "作文开头的五种写法").findViewById(R.id.iv_download)));
        assertEquals(R.drawable.common_download, downloadIcon(CourseChapterNewActivityTest.row(chapters, "细节描写训练").findViewById(R.id.iv_download)));
        assertEquals("共1个", ((TextView) chapters.findViewById(R.id.tv_count)).getText().toString());
    }

    private static int downloadIcon(View icon) {
        // Reads which drawable resource the ImageView shows, from Robolectric's record of the id
        // it was created from.
        return shadowOf(((ImageView) icon).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRefundedCourseRefusesItsLessonsWithoutAskingForAToken() {
        BackendServer server = TestBackend.startWithDownloads();
        // The second seed user has had course 102 refunded.
        TestBackend.login("13800000002", "654321");
        ExpandableListView list = outline("102");
        assertTrue(Screens.allTexts(list).contains("细节描写训练"));
        // Clearing the log first means any room-code request found afterwards can only come from
        // the tap.
        server.clearRequests();
        tapLesson(list, 1);
        // The tap ends in a toast, and no room-code request appears in the log.
        assertEquals("您已退课，无法观看", ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests().toString(), server.requests().toString().contains("getAppRoomNewCode"));
    }

    @Test
    public void aBoughtLiveCourseEntersTheRoomOfTheLessonLiveNow() {
        TestBackend.startWithDownloads();
        TestBackend.login("13800000002", "654321");
        CourseInfoActivity detail = CourseInfoActivityTest.open("110");
        // For a buyer the bottom button shows the start-learning label and opens the room of the
        // lesson live now instead of an order.
        assertEquals("开始学习", detail.getBottomBuyTextView().getText().toString());
        detail.getBottomBuyTextView().performClick();
        Intent room = Screens.startedFromApplication();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("71103", room.getStringExtra("room_id"));
        assertEquals("第3讲 压轴题直播答疑", room.getStringExtra("title"));
        // user_number carries the logged-in second seed user's number.
        assertEquals("2", room.getStringExtra("user_number"));
    }

    @Test
    public void systemCourseTreeOpensDownToALessonAndPlaysIt() {
        TestBackend.startWithDownloads();
        TestBackend.login();
        CourseInfoActivity detail = CourseInfoActivityTest.open("121");
        detail.selectPage(1);
        TestBackend.settle();
        RecyclerView tree = detail.findViewById(R.id.rv_system_datum);
        // Three top-level rows; each tap below opens the next level (course, chapter, lesson), and
        // settling after each attaches the new rows before the next search.
        TestBackend.idleUntil(() -> tree.getAdapter().getItemCount() == 3);
        row(tree, "初中作文提分训练营").performClick();
        TestBackend.settle();
        row(tree, "第一章 审题与立意").performClick();
        TestBackend.settle();
        row(tree, "作文开头的五种写法").performClick();
        Intent video = Screens.startedFromApplication();
        assertEquals(VideoProxyActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("90201", video.getStringExtra("videoId"));
    }

    /**
     * Only attached children are searched, so a row scrolled out of view raises the AssertionError
     * listing the visible texts.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.allTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + Screens.allTexts(list));
    }
}
