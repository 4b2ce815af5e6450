/*
 * Drives a replay lesson download against the local test backend. A subscriber is attached to
 * course 101's finished-lesson stream first. VideoPlayHelper.download is then handed a token
 * parsed from JSON, plus anonymous lesson and course descriptions. The test checks the finished
 * item's fields, the toast, the query sent to the player service and the bytes written to disk.
 * tearDown clears downloads and login so each test starts from nothing.
 */
package com.baijiayun.hdjy.module_down;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baijiayun.common_down.DownloadManager;
import com.baijiayun.common_down.bean.DownloadChangeAction;
import com.baijiayun.common_down.bean.IVideoItem;
import com.baijiayun.hdjy.TestBackend;
import com.google.gson.Gson;
import com.nj.baijiayun.module_common.videoplay.BjyTokenData;
import com.nj.baijiayun.module_common.videoplay.ICourseInfo;
import com.nj.baijiayun.module_common.videoplay.IVideoInfo;
import com.nj.baijiayun.module_common.videoplay.VideoPlayHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadLessonTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so saved download records and the session do not
        // carry into later tests.
        TestBackend.forgetDownloadsAndLogout();
    }

    /** A replay lesson handed over by the course screens is fetched from the player service and marked downloaded. */
    @Test
    public void downloadsAReplayLessonAndMarksItInTheCourse() throws IOException {
        BackendServer server = DownTests.start();
        // The course outline listens for its finished lessons (action 6 = what is there, 7 = newly finished).
        List<DownloadChangeAction> actions = new ArrayList<>();
        // Subscribed before the download starts, so that the first action recorded is the snapshot
        // the assertion on index 0 expects.
        DownloadManager.getVideoDownloadManager().getVideoInfo("1", "101").subscribe(actions::add);

        // The ids here are what later checks trace. room_id 70101 comes back as getRoomId.
        // course_chapter_id 10101 equals the lesson's periods id and the item id. room_id,
        // session_id and token reappear in the playinfo query string.
        BjyTokenData token = new Gson().fromJson("{\"type\":2,\"room_id\":\"70101\",\"video_id\":\"70101\",\"session_id\":\"1\","
                + "\"token\":\"pb-70101-3f9a2c\",\"course_chapter_id\":\"10101\"}", BjyTokenData.class);
        VideoPlayHelper.download(RuntimeEnvironment.getApplication(), token, lesson(), course());
        // Waits on the last action rather than the first, because the snapshot arrives first and
        // only a later action carries the finished list.
        DownTests.waitFor(() -> !actions.isEmpty() && actions.get(actions.size() - 1).getCurrentAction() == 7);

        assertEquals(6, actions.get(0).getCurrentAction());
        IVideoItem item = actions.get(actions.size() - 1).getFinishedVideo().get(0);
        assertEquals("10101", item.getItemId());
        assertEquals("第1讲 记叙文阅读方法", item.getItemName());
        // The item reports video type 3 for this token of type 2; the test pins the value as it
        // comes back.
        assertEquals(3, item.getVideoType());
        assertEquals(70101, item.getRoomId());
        assertEquals("已加入课程缓存中....", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests().contains("GET vod/playback/playinfo room_id=70101&session_id=1&token=pb-70101-3f9a2c"));
        // The preferred definition (HD, 256 KB) and the signal file, as the CDN served them.
        byte[] video = Files.readAllBytes(new File(item.getVideoPath()).toPath());
        // 262144 = 256 × 1024 bytes, matching the 256 KB HD file named above.
        assertEquals(262144, video.length);
        // The first eight bytes are a length word 0,0,0,24 followed by the ASCII box tag ftyp, the
        // start of an ISO media file.
        assertArrayEquals(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}, Arrays.copyOf(video, 8));
        // 16384 = 16 × 1024 bytes for the signal file stored at getSign().
        assertEquals(16384, new File(item.getSign()).length());
    }

    /**
     * Periods id 10101 and its title are what the finished item's id and name are checked against;
     * chapter id "1" is the same value passed first to getVideoInfo above.
     */
    private static IVideoInfo lesson() {
        return new IVideoInfo() {
            public String getCourseTitle() {
                return "初一语文阅读理解直播班";
            }

            public String getChapterTitle() {
                return "阅读方法";
            }

            public String getChapterId() {
                return "1";
            }

            public String getPeriodsTitle() {
                return "第1讲 记叙文阅读方法";
            }

            public String getPeriodsId() {
                return "10101";
            }
        };
    }

    /**
     * Course 101 is the course whose finished lessons the test subscribed to; the empty cover
     * string is passed through as given.
     */
    private static ICourseInfo course() {
        return new ICourseInfo() {
            public String getCourseName() {
                return "初一语文阅读理解直播班";
            }

            public String getCourseCover() {
                return "";
            }

            public String getCourseId() {
                return "101";
            }
        };
    }
}
