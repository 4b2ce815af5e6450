/*
 * Checks the homework list screens against the test backend. ExamListActivity, opened from a
 * chapter with a course, title and status, asks for page 1 of its papers, and each row reacts to
 * its paper's state. An open row starts ExamInfoActivity, a closed row only toasts, an offline one
 * opens its info marked closed, and a footer row leads to ClazzListActivity. An EXAM_SUBMIT
 * message on RxBus makes the list ask the server again. NewExamListActivity is opened with no
 * extras and shows the same state tabs.
 */
package com.nj.baijiayun.module_exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.nj.baijiayun.module_clazz.activity.ClazzListActivity;
import com.nj.baijiayun.module_exam.activity.ExamInfoActivity;
import com.nj.baijiayun.module_exam.activity.ExamListActivity;
import com.nj.baijiayun.module_exam.activity.NewExamListActivity;
import com.nj.baijiayun.module_exam.bean.RxExamMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ExamListActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    @Test
    public void listsPapersByStateAndOpensThemByState() {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        // the chapter's homework button: course 107, its title
        Intent intent = Screens.route(ARouter.getInstance().build("/exam/list")
                .withString("courseId", "107").withString("period", "").withString("title", "有理数").withInt("status", 1));
        ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> Screens.texts(list).contains("有理数综合小测（限时30分钟）"));
        // The first request carries course 107 with type 1, states 0 and page 1.
        assertTrue(server.requests().toString(), TestBackend.sent(server, "POST api/app/examStudent/examList",
                "course_id", "107", "type", "1", "states", "0", "page", "1"));

        Screens.tap(list.getWindow().getDecorView(), "有理数的加减法 课后作业");
        // startedFromApplication gives the intent the row started; it must target the info screen
        // with paper id 1.
        Intent info = Screens.startedFromApplication();
        assertEquals(ExamInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(1, info.getIntExtra("paperId", 0));
        // the last row leads to the classes of the class-homework part
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Scrolls to the last row and settles, so it is bound and its texts can be found.
        rows.scrollToPosition(2);
        TestBackend.settleWithOtherThreads();
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).containsAll(java.util.List.of("有理数",
                "有理数综合小测（限时30分钟）", "初一数学有理数专题直播·第2讲 有理数的减法", "查看以往班课的作业")));
        Screens.tap(list.getWindow().getDecorView(), "查看以往班课的作业");
        assertEquals(ClazzListActivity.class.getName(),
                Screens.startedFromApplication().getComponent().getClassName());

        // a handed-in paper reloads every tab
        server.clearRequests();
        RxBus.getInstanceBus().post(new RxExamMessage(RxExamMessage.EXAM_SUBMIT));
        // Waits for at least four new requests; among them must be page 1 of course 107 with
        // states 3.
        TestBackend.idleUntil(() -> server.requests().size() >= 4);
        assertTrue(server.requests().toString(), TestBackend.sent(server, "POST api/app/examStudent/examList",
                "course_id", "107", "states", "3", "page", "1"));
    }

    @Test
    public void closedPaperOnlyToastsAndOfflineOneOpensItsInfo() {
        TestBackend.start();
        TestBackend.login();
        // Opened with no extras, this list shows the papers of every course.
        Intent intent = Screens.route(ARouter.getInstance().build("/exam/list"));
        ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> Screens.texts(list).contains("函数入门 课后作业"));
        android.support.v7.widget.RecyclerView rv = list.findViewById(R.id.recyclerView);
        // 古诗词 (closed, handed in) is the sixth row, 作文 (offline, not handed in) the fifth
        rv.scrollToPosition(5);
        TestBackend.settleWithOtherThreads();
        Screens.tap(list.getWindow().getDecorView(), "古诗词 课堂小测");
        // A closed paper opens no screen; the row only shows this toast.
        assertEquals("该作业已关闭", ShadowToast.getTextOfLatestToast());
        // An offline paper that was not handed in opens its info with paper id 5 and isClosed
        // true.
        Screens.tap(list.getWindow().getDecorView(), "作文提分 第1次练习");
        Intent info = Screens.startedFromApplication();
        assertEquals(5, info.getIntExtra("paperId", 0));
        assertTrue(info.getBooleanExtra("isClosed", false));
    }

    @Test
    public void newListOpensDirectlyWithTheSameStateTabs() {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        // Cleared before the screen is built, so every request checked was made by this screen.
        server.clearRequests();
        NewExamListActivity list = Robolectric.buildActivity(NewExamListActivity.class,
                Screens.route(ARouter.getInstance().build("/exam/newlist"))).setup().get();
        TestBackend.idleUntil(() -> Screens.texts(list).contains("有理数的加减法 课后作业"));
        // The title 考试 and the tabs 全部, 未完成 and 已关闭 must all be present.
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).containsAll(java.util.List.of("考试", "全部", "未完成", "已关闭")));
        // the tab next to 全部 (未完成) asks for the not handed-in papers
        assertTrue(server.requests().toString(), TestBackend.sent(server, "POST api/app/examStudent/examList", "states", "3", "page", "1"));
    }
}
