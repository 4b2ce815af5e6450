/*
 * Checks ExamResultActivity, the score screen opened by exam_id, against the test backend. A
 * marked paper shows the student's total and its objective and subjective parts out of 100, and
 * its 查看解析 opens BaseExamActivity in review mode. With isComplete false, the subjective score
 * shows as -- and iv_is_read is visible. Its 查看解析 then starts the not-yet-marked mode. Both tests
 * wait until 试卷总分 is shown.
 */
package com.nj.baijiayun.module_exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.nj.baijiayun.module_exam.activity.BaseExamActivity;
import com.nj.baijiayun.module_exam.activity.ExamResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExamResultActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /**
     * Builds and resumes the screen, then polls until the expected text appears, because the
     * scores load asynchronously.
     */
    private static ExamResultActivity open(Intent intent, String shown) {
        ExamResultActivity result = Robolectric.buildActivity(ExamResultActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> Screens.texts(result).contains(shown));
        return result;
    }

    @Test
    public void markedPaperShowsItsScoresAndOpensTheAnalysis() {
        TestBackend.start();
        TestBackend.login();
        // This route takes the key exam_id, while the exam screen below receives examId.
        ExamResultActivity result = open(Screens.route(ARouter.getInstance().build("/exam/result").withInt("exam_id", 4)), "试卷总分");
        assertTrue(Screens.texts(result).toString(), Screens.texts(result).containsAll(List.of("小明同学", "70分",
                "30分", "客观题", "40分", "主观题", "100分", "试卷总分")));
        // iv_is_read stays hidden for a paper that has been marked.
        assertEquals(View.GONE, result.findViewById(R.id.iv_is_read).getVisibility());

        Screens.tap(result.getWindow().getDecorView(), "查看解析");
        Intent analysis = Screens.startedFromApplication();
        assertEquals(BaseExamActivity.class.getName(), analysis.getComponent().getClassName());
        // 查看解析 passes the same exam id 4 and the review mode to the exam screen.
        assertEquals(4, analysis.getIntExtra("examId", 0));
        assertEquals(BaseExamActivity.TYPE_REVIEW_ANALYSIS, analysis.getIntExtra("type", -1));
    }

    @Test
    public void paperBeingMarkedShowsOnlyTheObjectiveScore() {
        TestBackend.start();
        TestBackend.login();
        // With isComplete false the test expects only the objective score of 50; the subjective
        // score shows --.
        ExamResultActivity result = open(Screens.route(ARouter.getInstance().build("/exam/result")
                .withInt("exam_id", 3).withBoolean("isComplete", false)), "试卷总分");
        assertTrue(Screens.texts(result).toString(), Screens.texts(result).containsAll(List.of("--", "50分", "客观题", "主观题", "100分")));
        // For a paper still being marked, iv_is_read is visible.
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_is_read).getVisibility());
        Screens.tap(result.getWindow().getDecorView(), "查看解析");
        // Here the analysis is opened in TYPE_SUBMIT_NOT_READ mode instead of review mode.
        assertEquals(BaseExamActivity.TYPE_SUBMIT_NOT_READ, Screens.startedFromApplication().getIntExtra("type", -1));
    }
}
