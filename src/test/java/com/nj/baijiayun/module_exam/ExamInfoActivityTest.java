/*
 * Checks ExamInfoActivity, a paper's detail screen, against the test backend. Opened with a
 * paperId, it shows the paper's title, score, question count, lesson, course and note. Its button
 * starts BaseExamActivity for result. For an open paper the button reads 开始答题 and starts answer
 * mode, and a RESULT_OK reply finishes the info screen. With isClosed set, it reads 查看作业 and
 * starts closed mode. Each test waits for the button text, since the details arrive
 * asynchronously.
 */
package com.nj.baijiayun.module_exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.nj.baijiayun.module_exam.activity.BaseExamActivity;
import com.nj.baijiayun.module_exam.activity.ExamInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamInfoActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    @Test
    public void showsThePaperAndStartsAnsweringUntilItIsHandedIn() {
        TestBackend.start();
        TestBackend.login();
        Intent intent = Screens.route(ARouter.getInstance().build("/exam/info").withInt("paperId", 1));
        ExamInfoActivity info = Robolectric.buildActivity(ExamInfoActivity.class, intent).setup().get();
        // The button text appears only after the details have loaded, so it serves as the ready
        // signal.
        TestBackend.idleUntil(() -> Screens.texts(info).contains("开始答题"));
        List<String> texts = Screens.texts(info);
        assertTrue(texts.toString(), texts.containsAll(List.of("有理数的加减法 课后作业", "60分", "5题",
                "所属课时:第1讲 有理数的加法", "所属课程：初一数学有理数专题直播", "作业说明：请独立完成，问答题拍照上传解题过程。")));

        Screens.tap(info.getWindow().getDecorView(), "开始答题");
        // The exam screen is started for result; examId carries the paperId 1, and type carries
        // the answer mode.
        ShadowActivity.IntentForResult exam = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(BaseExamActivity.class.getName(), exam.intent.getComponent().getClassName());
        assertEquals(1, exam.intent.getIntExtra("examId", 0));
        assertEquals(BaseExamActivity.TYPE_ANSWER_QUESTION, exam.intent.getIntExtra("type", -1));
        // A RESULT_OK reply, as after a successful hand-in, makes the info screen finish itself.
        shadowOf(info).receiveResult(exam.intent, Activity.RESULT_OK, null);
        assertTrue(info.isFinishing());
    }

    @Test
    public void closedPaperIsOnlyViewed() {
        TestBackend.start();
        TestBackend.login();
        // isClosed is what switches the button to 查看作业 and adds the notice checked below.
        Intent intent = Screens.route(ARouter.getInstance().build("/exam/info").withInt("paperId", 5).withBoolean("isClosed", true));
        ExamInfoActivity info = Robolectric.buildActivity(ExamInfoActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> Screens.texts(info).contains("查看作业"));
        assertTrue(Screens.texts(info).contains("该作业已过提交时间，只能查看"));
        Screens.tap(info.getWindow().getDecorView(), "查看作业");
        // The closed flag becomes TYPE_EXAM_CLOSED in the started exam screen.
        assertEquals(BaseExamActivity.TYPE_EXAM_CLOSED, shadowOf(info).getNextStartedActivityForResult().intent.getIntExtra("type", -1));
    }
}
