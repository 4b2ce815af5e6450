/*
 * Tests the homework detail screen for unsubmitted and marked homework, opened with the same type
 * and id extras a homework row passes. The submit test follows one photo from the picker through
 * upload and hand-in, then fetches the stored file back from the server to prove it was
 * compressed. The other tests check that handing in with no photo is refused locally and that a
 * marked homework links to its score sheet.
 */
package com.nj.baijiayun.module_clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.nj.baijiayun.module_clazz.activity.ClazzWorkInfoActivity;
import com.nj.baijiayun.module_clazz.activity.WorkScoreActivity;
import com.nj.baijiayun.module_clazz.event.SubmitWorkSuccessEvent;
import com.wb.photoLib.LookPhotoActivity;
import com.wb.photoLib.PhotoPickerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ClazzWorkInfoActivityTest {

    /**
     * Collects submit events for the first test, registered with this instance as owner so
     * tearDown can drop it.
     */
    private final List<Object> events = new ArrayList<>();

    @After
    public void tearDown() {
        RxBus.getInstanceBus().unSubscribe(this);
        TestBackend.logout();
    }

    /** The detail as a homework row opens it. */
    private static ClazzWorkInfoActivity open(int homeworkId, int type, String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClazzWorkInfoActivity.class)
                .putExtra("type", type).putExtra("homeWorkId", homeworkId);
        ClazzWorkInfoActivity info = Robolectric.buildActivity(ClazzWorkInfoActivity.class, intent).setup().get();
        // The detail loads after the activity is built, so callers wait for a text they know it
        // shows.
        TestBackend.idleUntil(() -> Screens.texts(info).contains(shown));
        return info;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photosAreUploadedAndTheHomeworkHandedIn() throws IOException {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        RxBus.getInstanceBus().registerRxBus(this, SubmitWorkSuccessEvent.class, events::add);
        ClazzWorkInfoActivity info = open(21, 1, "有理数运算练习");
        assertTrue(Screens.texts(info).toString(), Screens.texts(info).containsAll(List.of("未提交", "请拍照上传作业图片，提交后不能修改",
                "第3讲 有理数运算", "100", "提交作业")));
        RecyclerView files = info.findViewById(R.id.rv_work_files);
        // Two items: the teacher's files for this homework, of which position 1 is a picture.
        assertEquals(2, files.getAdapter().getItemCount());
        // the teacher's picture opens in the viewer
        files.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.clazz_image).performClick();
        Intent viewer = shadowOf(info).getNextStartedActivity();
        assertEquals(LookPhotoActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets a list with the picture's full URL, the server base URL plus its path.
        assertEquals(List.of(server.baseUrl() + "img/homework-21-1.png"), viewer.getSerializableExtra("IMAGE_TAG"));

        // the add tile opens the picker, which answers with a picture
        RecyclerView mine = info.findViewById(R.id.rv_my_work);
        // Position 0 of the student's list is the add tile, before any photo is picked.
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.clazz_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        File photo = Screens.photo(new File(info.getCacheDir(), "homework.jpg"));
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // One picked photo plus the add tile makes two items.
        assertEquals(2, mine.getAdapter().getItemCount());

        Screens.tap(info.getWindow().getDecorView(), "提交作业");
        // The success toast comes only after both the upload and the submit have answered.
        TestBackend.idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests().toString(), server.requests().contains("POST api/app/homework/uploadHomework"));
        // the handed-in address serves the photo as Luban compressed it: a smaller JPEG
        String handedIn = TestBackend.lastSent(server, "POST api/app/homework/submit/21", "student_file");
        assertTrue(handedIn, handedIn.matches("\\[\\{\"path\":\"files/upload/\\d+\\.jpg\"}]"));
        // For a value such as [{"path":"files/upload/123.jpg"}], the 10 leading and 3 trailing
        // characters are cut, leaving files/upload/123.jpg.
        byte[] kept = TestBackend.fetch(server.baseUrl() + handedIn.substring(10, handedIn.length() - 3));
        // The first two bytes 0xFF 0xD8 are the JPEG start marker, and the size must be below that
        // of the picked file.
        assertTrue(kept.length + " of " + photo.length(), kept.length < photo.length() && kept[0] == (byte) 0xFF && kept[1] == (byte) 0xD8);
        assertTrue(info.isFinishing());
        // Lets the main looper run a second of clock time before the event count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Exactly one submit event is posted for the hand-in.
        assertEquals(1, events.size());
    }

    @Test
    public void handingInWithoutPhotosIsRefused() throws InterruptedException {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        ClazzWorkInfoActivity info = open(22, 1, "整式加减练习");
        Thread.sleep(500); // the button ignores a tap within 500 ms of the last one (another test's)
        Screens.tap(info.getWindow().getDecorView(), "提交作业");
        // Without a photo the refusal is a toast, no submit request is sent and the screen stays
        // open.
        assertEquals("请选择需要上传的图片", ShadowToast.getTextOfLatestToast());
        assertFalse(TestBackend.sent(server, "POST api/app/homework/submit/22"));
        assertFalse(info.isFinishing());
    }

    @Test
    public void markedHomeworkShowsItsScoreAndTheScoreSheet() {
        TestBackend.start();
        TestBackend.login();
        ClazzWorkInfoActivity info = open(24, 3, "数轴与绝对值");
        // Type 3 opens the marked view, which shows the score, the teacher's remark and the score
        // link.
        assertTrue(Screens.texts(info).toString(), Screens.texts(info).containsAll(List.of("已完成", "92", "查看得分",
                "画图规范，第3题注意符号。")));
        Screens.tap(info.getWindow().getDecorView(), "查看得分");
        Intent scores = shadowOf(info).getNextStartedActivity();
        assertEquals(WorkScoreActivity.class.getName(), scores.getComponent().getClassName());
        WorkScoreActivity sheet = Robolectric.buildActivity(WorkScoreActivity.class, scores).setup().get();
        TestBackend.settleWithOtherThreads();
        assertTrue(Screens.texts(sheet).toString(), Screens.texts(sheet).containsAll(List.of("数轴与绝对值", "92", "总得分",
                "第1题", "30", "第2题", "32")));
    }
}
