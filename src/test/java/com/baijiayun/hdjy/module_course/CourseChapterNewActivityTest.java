/*
 * Robolectric tests cover the course chapter screen, opened by the `/course/chapter` route with
 * course and order ids as strings. The tests check that the live classroom, the downloader's token
 * requests, the exam list and the video player each get the right extras. They also check that a
 * guest is sent to login instead. `open` waits for a lesson row, and `row` finds a laid-out lesson
 * row by its title prefix. `tearDown` forgets downloads and logs out, so neither leaks into the
 * next test.
 */
package com.baijiayun.hdjy.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_course.activity.CourseChapterNewActivity;
import com.baijiayun.liveroom.LiveRoomActivity;
import com.baijiayun.videoplayer.ui.VideoProxyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/**
 * The tall window keeps the lesson rows laid out, because `row` only looks at children that exist
 * on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CourseChapterNewActivityTest {

    @After
    public void tearDown() {
        TestBackend.forgetDownloadsAndLogout();
    }

    /** "My course" as "my learning" opens it: route /course/chapter with the course and order ids. */
    static CourseChapterNewActivity open(String courseId, String orderId) {
        Intent intent = Screens.route(ARouter.getInstance().build("/course/chapter")
                .withString("course_id", courseId).withString("order_id", orderId));
        CourseChapterNewActivity chapters = Robolectric.buildActivity(CourseChapterNewActivity.class, intent).setup().get();
        // A lesson titled "第…" appearing means the chapter list has been bound.
        TestBackend.idleUntil(() -> row(chapters, "第") != null);
        return chapters;
    }

    /** The lesson row whose title starts with title. */
    static View row(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && t.getText().toString().startsWith(title) && list.getChildAt(i).findViewById(R.id.tv_type) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void showsTheChaptersAndEntersTheLiveClassroom() {
        TestBackend.startWithDownloads();
        // User 2 owns course 110 under order 9101.
        TestBackend.login("13800000002", "654321");
        CourseChapterNewActivity chapters = open("110", "9101");
        assertTrue(Screens.allTexts(chapters).toString(), Screens.allTexts(chapters).containsAll(java.util.List.of(
                "中考数学压轴题突破", "压轴题专题", "观看回放", "尚未开始", "进入教室", "[直播中]")));

        // Lesson 3 is the live one, so tapping its status enters the classroom.
        row(chapters, "第3讲").findViewById(R.id.play_status_layout).performClick();
        // The classroom is started from the application context, not from this activity.
        Intent room = Screens.startedFromApplication();
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("71103", room.getStringExtra("room_id"));
        // The room id, token and user name are user 2's, taken from the server.
        assertEquals("live-71103-5e7b28", room.getStringExtra("token"));
        assertEquals("小红", room.getStringExtra("user_name"));
        // Entering a lesson sets RESULT_OK for the screen that opened the chapters.
        assertEquals(Activity.RESULT_OK, shadowOf(chapters).getResultCode());
    }

    @Test
    public void downloadAllAsksForTheTokensAndHandsThemToTheDownloader() {
        BackendServer server = TestBackend.startWithDownloads();
        TestBackend.login("13800000002", "654321");
        CourseChapterNewActivity chapters = open("110", "9101");
        // Entering download mode shows the bottom bar with one downloadable lesson and the
        // download icon on lesson 1.
        chapters.findViewById(R.id.ll_download).performClick();
        TestBackend.settle();
        assertTrue(chapters.findViewById(R.id.ll_bottom_downloading).isShown());
        assertEquals("共1个", ((TextView) chapters.findViewById(R.id.tv_count)).getText().toString());
        assertTrue(row(chapters, "第1讲").findViewById(R.id.iv_download).isShown());

        chapters.findViewById(R.id.view_download_all).performClick();
        // The playinfo request comes after the batch token reply, so waiting for it covers both
        // steps.
        TestBackend.idleUntil(() -> server.requests().toString().contains("vod/playback/playinfo"));
        assertTrue(server.requests().toString(), server.requests().contains(
                "POST api/app/getAppRoomCodeBatch chapter_id=11001&mobile=13800000002"));
        assertTrue(server.requests().toString(), server.requests().contains(
                "GET vod/playback/playinfo room_id=71101&session_id=1&token=pb-71101-6a0d3f"));
    }

    @Test
    public void homeworkOfANewClassCourseOpensTheExamList() {
        TestBackend.startWithDownloads();
        TestBackend.login("13800000002", "654321");
        CourseChapterNewActivity chapters = open("110", "9101");
        // Tapping the homework area of lesson 1 opens the exam list.
        row(chapters, "第1讲").findViewById(R.id.rel_work).performClick();
        Intent work = Screens.startedFromApplication();
        assertTrue(work.getComponent().getClassName(), work.getComponent().getClassName().endsWith("ExamListActivity"));
        assertEquals("110", work.getStringExtra("courseId"));
        // The exam list gets the course id, and the lesson's id (11001) as "period".
        assertEquals("11001", work.getStringExtra("period"));
        assertEquals(1, work.getIntExtra("status", 0));
    }

    @Test
    public void aTappedRecordedLessonPlaysAndStaysHighlighted() {
        TestBackend.startWithDownloads();
        TestBackend.login();
        // The default user owns the recorded course 102.
        CourseChapterNewActivity chapters = open("102", "9004");
        row(chapters, "细节描写训练").performClick();
        Intent video = Screens.startedFromApplication();
        assertEquals(VideoProxyActivity.class.getName(), video.getComponent().getClassName());
        // A recorded lesson goes to the video player as type "video" with its video id.
        assertEquals("video", video.getStringExtra("type"));
        assertEquals("90202", video.getStringExtra("videoId"));
        TextView title = row(chapters, "细节描写训练").findViewById(R.id.tv_title);
        // After the tap, the lesson's title stays in the main color to mark it as the one playing.
        assertEquals(ContextCompat.getColor(chapters, R.color.main_color), title.getCurrentTextColor());
    }

    @Test
    public void aGuestTappingALessonIsSentToLoginWithoutAskingForAToken() {
        BackendServer server = TestBackend.startWithDownloads();
        TestBackend.login("13800000002", "654321");
        CourseChapterNewActivity chapters = open("110", "9101");
        // The screen is loaded while logged in, then the session ends, so the tap is made as a
        // guest on a loaded screen.
        TestBackend.logout();
        // Clearing the log limits the check below to requests caused by the tap.
        server.clearRequests();
        row(chapters, "第1讲").findViewById(R.id.play_status_layout).performClick();
        Intent login = Screens.startedFromApplication();
        // The login screen is asked to treat this as a repeat login.
        assertTrue(login.getBooleanExtra("isAgainLogin", false));
        TestBackend.settle();
        // A guest must not reach the request for a classroom code.
        assertFalse(server.requests().toString(), server.requests().toString().contains("getAppRoomNewCode"));
    }
}
