/*
 * Drives BaseExamActivity under Robolectric against the local backend that TestBackend starts, and
 * checks both what the screen shows and which requests the server received. Each test starts the
 * server, signs in and opens a paper through the /exam/main route with an exam id and a mode. It
 * then waits until a known option text appears, because the questions load asynchronously. The
 * answer-mode tests follow the path of tapping an option, the answerOne save, the answer card, and
 * examSubmit; the review and closed tests check the card and the pages instead. The events list
 * and its RxBus subscription are shared with tearDown, which runs after every test.
 */
package com.nj.baijiayun.module_exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.nj.baijiayun.module_exam.activity.BaseExamActivity;
import com.nj.baijiayun.module_exam.bean.RxExamMessage;
import com.nj.baijiayun.module_exam.fragment.ExamAnswerQuestionFragment;
import com.nj.baijiayun.module_exam.widget.QuestionSelectStateView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.yuyh.library.imgsel.ui.ISListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class BaseExamActivityTest {

    /**
     * Receives every RxExamMessage posted while the first test is subscribed; that test expects
     * exactly one, sent by its hand-in.
     */
    private final List<Object> events = new ArrayList<>();

    @After
    public void tearDown() {
        // Runs after every test, so the events handler registered by the first test does not stay
        // on the bus for later ones.
        RxBus.getInstanceBus().unSubscribe(this);
        TestBackend.logout();
    }

    /**
     * Builds the intent from the ARouter path so the extras match what the app sends itself. It
     * runs the activity through setup (create, start, resume), then polls until the text shown is
     * found in the window. Shown is picked per paper, e.g. "A、5" for exam 2, so the returned
     * activity already has its questions on screen.
     */
    private static BaseExamActivity open(int examId, int type, String shown) {
        Intent intent = Screens.route(ARouter.getInstance().build("/exam/main").withInt("examId", examId).withInt("type", type));
        BaseExamActivity exam = Robolectric.buildActivity(BaseExamActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> Screens.findByText(exam.getWindow().getDecorView(), shown) != null);
        return exam;
    }

    /**
     * Fails the test when the most recent dialog is not showing; otherwise it taps the view with
     * the given text inside that dialog.
     */
    private static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.tap(dialog.getWindow().getDecorView(), text);
    }

    /**
     * The answer card's RecyclerView is looked up inside frameLayout.
     * findViewHolderForAdapterPosition gives null for a cell that is not laid out, so index must
     * be a visible cell or this throws. The result is the QuestionSelectStateView state, which the
     * tests compare with fixed numbers.
     */
    private static int cell(BaseExamActivity exam, int index) {
        RecyclerView cards = exam.findViewById(R.id.frameLayout).findViewById(R.id.recyclerView);
        return ((QuestionSelectStateView) cards.findViewHolderForAdapterPosition(index).itemView
                .findViewById(R.id.questionSelectStateView)).getState();
    }

    @Test
    public void answersAreSavedOneByOneAndThePaperIsHandedIn() {
        // The returned server handle is what the sent and lastSent checks below inspect.
        BackendServer server = TestBackend.start();
        TestBackend.login();
        // Subscribed before anything is tapped, so the hand-in's message lands in events.
        RxBus.getInstanceBus().registerRxBus(this, RxExamMessage.class, events::add);
        BaseExamActivity exam = open(2, BaseExamActivity.TYPE_ANSWER_QUESTION, "A、5");
        View root = exam.getWindow().getDecorView();
        // The header must show question 1 of /2, the 交卷 button and the clock text 00:29:59 as soon
        // as the paper has loaded.
        assertTrue(Screens.texts(exam).toString(), Screens.texts(exam).containsAll(List.of("1", "/2", "交卷", "00:29:59")));

        Screens.tap(root, "A、5");
        // Saving happens off the tap, so the test waits for the request; the assertion after it
        // further requires answer_file to be sent empty for a choice question.
        TestBackend.idleUntil(() -> TestBackend.sent(server, "POST api/app/examStudent/answerOne", "id", "201", "answer_text", "A"));
        assertTrue(TestBackend.sent(server, "POST api/app/examStudent/answerOne", "id", "201", "answer_text", "A", "answer_file", ""));
        // img_right moves to question 2, where the option 2、错误 is saved with answer_text 2 rather
        // than a letter.
        exam.findViewById(R.id.img_right).performClick();
        Screens.tap(root, "2、错误");
        TestBackend.idleUntil(() -> TestBackend.sent(server, "POST api/app/examStudent/answerOne", "id", "202", "answer_text", "2"));

        // the right arrow on the last question opens the answer card
        exam.findViewById(R.id.img_right).performClick();
        TestBackend.idleUntil(() -> Screens.findByText(root, "答题卡") != null);
        // After both questions were answered, cells 0 and 1 each report state 2.
        assertEquals(2, cell(exam, 0));
        assertEquals(2, cell(exam, 1));
        // Handing in takes two steps: 确认交卷 on the card, then 确定 in the confirmation dialog;
        // examSubmit is sent only after the second.
        Screens.tap(root, "确认交卷");
        tapDialog("确定");
        // A successful hand-in finishes the activity; the checks below expect the toast, RESULT_OK
        // and exactly one RxExamMessage.
        TestBackend.idleUntil(exam::isFinishing);
        assertTrue(TestBackend.sent(server, "POST api/app/examStudent/examSubmit", "exam_id", "2"));
        assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
        assertEquals(1, events.size());
    }

    @Test
    public void indefiniteKeepsSeveralAnswersAndClearedOnesCountAsUnanswered() {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        BaseExamActivity exam = open(1, BaseExamActivity.TYPE_ANSWER_QUESTION, "B、-2");
        View root = exam.getWindow().getDecorView();
        // Question 103 takes several options; two taps produce one saved answer with the letters
        // joined by a comma, A,C.
        Screens.tap(root, "A、0是整数");
        Screens.tap(root, "C、正数都大于负数");
        TestBackend.idleUntil(() -> TestBackend.sent(server, "POST api/app/examStudent/answerOne", "id", "103", "answer_text", "A,C"));
        assertTrue(TestBackend.sent(server, "POST api/app/examStudent/answerOne", "id", "103", "answer_text", "A,C"));
        // a single choice tapped twice is cleared again
        Screens.tap(root, "B、-2");
        // The second tap on the same option clears question 101, and the cleared answer is still
        // saved, with an empty answer_text.
        Screens.tap(root, "B、-2");
        TestBackend.idleUntil(() -> TestBackend.sent(server, "POST api/app/examStudent/answerOne", "id", "101", "answer_text", ""));

        // 交卷 only opens the card. Cell 0, the cleared question, shows state 1, the same as an
        // unanswered one; cell 2, the multi-option answer, shows state 2.
        Screens.tap(root, "交卷");
        assertEquals(1, cell(exam, 0));
        assertEquals(2, cell(exam, 2));
        Screens.tap(root, "确认交卷");
        // Only question 103 remains answered, so the dialog reports 4 unanswered questions and
        // offers 继续答题 instead of handing in.
        assertEquals("还有4道题未作答，请全部作答后再交卷", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.nj.baijiayun.module_common.R.id.tv_md_content)).getText().toString());
        tapDialog("继续答题");
        // Choosing 继续答题 must not send examSubmit for paper 1.
        assertFalse(TestBackend.sent(server, "POST api/app/examStudent/examSubmit", "exam_id", "1"));
        // back closes the card and brings the question title and the submit button back
        exam.onBackPressed();
        assertTrue(Screens.texts(exam).toString(), Screens.texts(exam).containsAll(List.of("作业详情", "交卷")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void essayPhotoIsUploadedAndSavedAndARefusedHandInIsShown() throws Exception {
        BackendServer server = TestBackend.start();
        String token = TestBackend.login().getUserToken();
        // The fragment's permissions are granted up front, so tapping the add cell goes straight
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ExamAnswerQuestionFragment.PERMISSIONS);
        // In paper 7, question 1 is a choice and question 2 is the essay; the choice is answered
        // first, and img_right moves to the essay.
        BaseExamActivity exam = open(7, BaseExamActivity.TYPE_ANSWER_QUESTION, "A、分类讨论");
        Screens.tap(exam.getWindow().getDecorView(), "A、分类讨论");
        exam.findViewById(R.id.img_right).performClick();
        // The essay page is filled with help from other threads; letting them finish first makes
        // its photo list readable.
        TestBackend.settleWithOtherThreads();

        // the add cell of the essay opens the picker; it answers with a picture file
        RecyclerView photos = essayPhotos(exam);
        // Child 0 of the photo list is the cell that opens the picker.
        photos.getChildAt(0).findViewById(R.id.img_commit_select).performClick();
        // The picker is started for result, so the test answers it itself with receiveResult,
        // passing the picked paths as a string list under the key result.
        ShadowActivity.IntentForResult picker = shadowOf(exam).getNextStartedActivityForResult();
        assertEquals(ISListActivity.class.getName(), picker.intent.getComponent().getClassName());
        // Screens.photo writes a picture into answer.jpg, whose size the upload is compared with
        // below.
        File picture = Screens.photo(new File(exam.getCacheDir(), "answer.jpg"));
        ArrayList<String> picked = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(exam).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // The photo is uploaded first; then question 702 is saved with an empty answer_text and
        // the upload's address in answer_file.
        TestBackend.idleUntil(() -> TestBackend.sent(server, "POST api/app/examStudent/answerOne", "id", "702", "answer_text", ""));
        // the saved address serves the photo as Luban compressed it: a smaller JPEG
        String saved = TestBackend.lastSent(server, "POST api/app/examStudent/answerOne", "answer_file");
        // The saved value must be an address under the same server's files/upload/ path.
        assertTrue(server.requests().toString(), saved.startsWith(server.baseUrl() + "files/upload/"));
        byte[] kept = TestBackend.fetch(saved);
        // The stored bytes must be fewer than the picked file's and begin with FF D8, the JPEG
        // start-of-image marker.
        assertTrue(kept.length + " of " + picture.length(), kept.length < picture.length() && kept[0] == (byte) 0xFF && kept[1] == (byte) 0xD8);
        // After one photo, the essay's photo list holds 2 items.
        assertEquals(2, essayPhotos(exam).getAdapter().getItemCount());

        // the paper is handed in elsewhere meanwhile: the server refuses this hand-in
        Request submit = new Request.Builder().url(server.baseUrl() + "api/app/examStudent/examSubmit")
                .header("zywxtoken", "zywx" + token).post(new FormBody.Builder().add("exam_id", "7").build()).build();
        new OkHttpClient().newCall(submit).execute().close();
        Screens.tap(exam.getWindow().getDecorView(), "交卷");
        Screens.tap(exam.getWindow().getDecorView(), "确认交卷");
        tapDialog("确定");
        // The refusal shows up only as a toast carrying the server's message, and the activity
        // must stay open.
        TestBackend.idleUntil(() -> "该作业已提交或已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该作业已提交或已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(exam.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void essayPhotoThatCannotBeReadIsLeftOutAndTheOtherIsSaved() throws Exception {
        BackendServer server = TestBackend.start();
        // Signs in as a second account, which has its own copy of paper 8.
        TestBackend.login("13800000002", "654321");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ExamAnswerQuestionFragment.PERMISSIONS);
        BaseExamActivity exam = open(8, BaseExamActivity.TYPE_ANSWER_QUESTION, "A、画图");
        exam.findViewById(R.id.img_right).performClick();
        TestBackend.settleWithOtherThreads();

        // the first picked file is gone by now, the second is a photo
        essayPhotos(exam).getChildAt(0).findViewById(R.id.img_commit_select).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(exam).getNextStartedActivityForResult();
        File picture = Screens.photo(new File(exam.getCacheDir(), "answer.jpg"));
        ArrayList<String> picked = new ArrayList<>(List.of(new File(exam.getCacheDir(), "gone.jpg").getPath(), picture.getPath()));
        shadowOf(exam).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picked));
        // Waits only for some save of question 802; the assertion after it checks that the saved
        // answer_file is the last one sent.
        TestBackend.idleUntil(() -> TestBackend.sent(server, "POST api/app/examStudent/answerOne", "id", "802"));
        String saved = TestBackend.lastSent(server, "POST api/app/examStudent/answerOne", "answer_file");
        // answer_file must be a single upload address, with no comma, so the unreadable path added
        // nothing to it.
        assertTrue(server.requests().toString(), saved != null && TestBackend.sent(server, "POST api/app/examStudent/answerOne", "id", "802", "answer_file", saved)
                && saved.startsWith(server.baseUrl() + "files/upload/") && !saved.contains(","));
        // The list ends with 2 items, the same as when one readable photo is picked alone.
        assertEquals(2, essayPhotos(exam).getAdapter().getItemCount());
    }

    @Test
    public void anAnswerTheServerRefusesIsShown() throws Exception {
        BackendServer server = TestBackend.start();
        String token = TestBackend.login("13800000002", "654321").getUserToken();
        // Paper 9 is opened by the second account, whose token is used for the direct hand-in
        // below.
        BaseExamActivity exam = open(9, BaseExamActivity.TYPE_ANSWER_QUESTION, "A、3");
        // the paper is handed in elsewhere meanwhile: the server keeps no more answers
        Request submit = new Request.Builder().url(server.baseUrl() + "api/app/examStudent/examSubmit")
                .header("zywxtoken", "zywx" + token).post(new FormBody.Builder().add("exam_id", "9").build()).build();
        // Once the paper is submitted behind the app's back, the next answerOne is refused.
        new OkHttpClient().newCall(submit).execute().close();
        Screens.tap(exam.getWindow().getDecorView(), "A、3");
        // Waits for any toast, then checks that it carries the server's refusal text.
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该作业已提交，不能再修改答案", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void markedPaperShowsRightAndWrongAnswersAndTheScores() {
        TestBackend.start();
        TestBackend.login();
        // Review mode of the marked paper 4; the first page shows the correct answer B next to the
        // student's answer A.
        BaseExamActivity exam = open(4, BaseExamActivity.TYPE_REVIEW_ANALYSIS, "B、x");
        View root = exam.getWindow().getDecorView();
        assertTrue(Screens.texts(exam).toString(), Screens.texts(exam).containsAll(List.of("正确答案：", "B", "你的答案：", "A")));
        // The submit button is hidden in review mode.
        assertEquals(View.GONE, exam.findViewById(R.id.tv_exam_commit).getVisibility());
        // an unanswered choice question is shown as such
        assertEquals("未作答", ((TextView) page(exam, 2).findViewById(R.id.tv_your_answer)).getText().toString());

        // ll_index opens the card, which in this mode adds counts, the objective and subjective
        // scores with their total of 30 + 40 = 70, and the teacher's remark.
        exam.findViewById(R.id.ll_index).performClick();
        TestBackend.settleWithOtherThreads();
        assertTrue(Screens.texts(exam).toString(), Screens.texts(exam).containsAll(List.of("答对：1", "答错：2", "主观题：1",
                "客观题：30分　主观题：40分　总分：70分", "老师评语：概念清楚，注意书写。", "查看解析")));
        // The cell states differ from answer mode: 4 for cell 0, which the next check shows with
        // the error colour, and 3 and 5 for cells 1 and 3.
        assertEquals(4, cell(exam, 0));
        assertEquals(3, cell(exam, 1));
        assertEquals(5, cell(exam, 3));
        RecyclerView cards = exam.findViewById(R.id.frameLayout).findViewById(R.id.recyclerView);
        View wrong = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.questionSelectStateView);
        // The cell's background is read as a GradientDrawable, and its fill must equal the
        // exam_option_checked_error colour.
        assertEquals(ContextCompat.getColor(exam, R.color.exam_option_checked_error),
                ((GradientDrawable) wrong.getBackground()).getColor().getDefaultColor());
        // a cell jumps to its question; the card closes and the submit button stays hidden
        cards.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The pager switch and the card's closing are let to settle before the pager item and the
        // title are read.
        TestBackend.settleWithOtherThreads();
        assertEquals(2, ((ViewPager) exam.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(Screens.texts(exam).contains("作业详情"));
        assertEquals(View.GONE, exam.findViewById(R.id.tv_exam_commit).getVisibility());
    }

    @Test
    public void closedPaperCannotBeHandedIn() {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        // Closed mode still shows correct answers, so 正确答案： serves as the loaded marker.
        BaseExamActivity exam = open(5, BaseExamActivity.TYPE_EXAM_CLOSED, "正确答案：");
        exam.findViewById(R.id.ll_index).performClick();
        TestBackend.settleWithOtherThreads();
        // In closed mode the card's button carries this notice; tapping it leaves the card open
        // and sends no examSubmit.
        Screens.tap(exam.getWindow().getDecorView(), "该作业已过提交时间，不能提交");
        assertTrue(Screens.texts(exam).contains("答题卡"));
        assertFalse(TestBackend.sent(server, "POST api/app/examStudent/examSubmit", "exam_id", "5"));
    }

    private static RecyclerView essayPhotos(BaseExamActivity exam) {
        // The essay is the question at index 1 in papers 7 and 8.
        return page(exam, 1).findViewById(R.id.recyclerView_select_picture);
    }

    /** The page of the question at index. */
    private static View page(BaseExamActivity exam, int index) {
        // Searches every fragment the activity's fragment manager holds and matches the index
        // argument, not the pager position; an index with no fragment there ends in
        // AssertionError.
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamAnswerQuestionFragment && f.getArguments().getInt("index") == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + index);
    }
}
