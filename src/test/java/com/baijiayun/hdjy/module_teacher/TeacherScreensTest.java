/*
 * Checks the teacher list and detail screens, each opened from its ARouter route against the test
 * backend without signing in. openList waits until the first teacher page has loaded. The first
 * test then switches the second-level classify and opens a teacher's detail. The second picks a
 * classify with no teachers and taps the empty view to reload. The third checks the detail header,
 * the course rows and opening a course. Request checks read the server's log, which is cleared
 * first so that only this screen's requests count.
 */
package com.baijiayun.hdjy.module_teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_teacher.activity.TeacherDetailActivity;
import com.baijiayun.hdjy.module_teacher.activity.TeacherListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherScreensTest {

    /**
     * Casts the found view to a RecyclerView through the generic findViewById.
     */
    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private TeacherListActivity openList() {
        Intent intent = Screens.route(ARouter.getInstance().build("/teacher/teacherlist"));
        TeacherListActivity a = Robolectric.buildActivity(TeacherListActivity.class, intent).setup().get();
        // The teacher list has no rows until the first request returns, so a test that reads rows
        // must wait for at least one.
        TestBackend.idleUntil(() -> list(a, R.id.recyclerView).getAdapter().getItemCount() > 0);
        return a;
    }

    @Test
    public void listShowsClassifiesAndTeachersOfTheFirstAndOpensDetail() {
        BackendServer server = TestBackend.start();
        server.clearRequests();
        TeacherListActivity a = openList();
        // textsAfterLayout collects the screen's texts, covering first-level classifies,
        // second-level classifies and teacher names.
        List<String> texts = Screens.textsAfterLayout(a);
        assertTrue(texts.toString(), texts.containsAll(List.of("初中", "小学", "高中", "语文", "物理", "王雅琴", "李建国")));
        // The first classify shows four teachers.
        assertEquals(4, list(a, R.id.recyclerView).getAdapter().getItemCount());
        // The trailing space after "teacher" matches this exact path only, and the request must
        // ask for page 1 of classify 2.
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.startsWith("POST api/app/teacher ") && r.contains("teacher_classfiy=2") && r.contains("page=1")));

        // second level: 初中英语 has one teacher
        list(a, R.id.second_classify_recyclerView).getChildAt(2).performClick();
        // After the switch the list is reloaded and holds exactly one teacher.
        TestBackend.idleUntil(() -> list(a, R.id.recyclerView).getAdapter().getItemCount() == 1);
        assertTrue(Screens.textsAfterLayout(a).contains("张艾米"));

        // Tapping the only teacher row starts the detail page, with that teacher's id passed as
        // the string "4".
        list(a, R.id.recyclerView).getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TeacherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("teacher_id"));
    }

    @Test
    public void retryAfterAnEmptyClassifyReloadsThatClassify() {
        BackendServer server = TestBackend.start();
        TeacherListActivity a = openList();
        // The fourth second-level classify has no teachers, so the list shows its empty
        // placeholder.
        list(a, R.id.second_classify_recyclerView).getChildAt(3).performClick();
        TestBackend.idleUntil(() -> Screens.textsAfterLayout(a).contains("暂无数据"));
        // The log is cleared only after the empty state shows, so the first request logged next
        // comes from the retry tap.
        server.clearRequests();
        View empty = a.findViewById(com.baijiayun.basic.R.id.tv_empty);
        ((View) empty.getParent()).performClick();
        TestBackend.idleUntil(() -> !server.requests().isEmpty());
        // The reload must ask again for classify 24, the one that came back empty.
        assertTrue(server.requests().toString(), server.requests().get(0).contains("teacher_classfiy=24"));
    }

    @Test
    public void detailShowsTeacherFoldedDescriptionAndCoursesThatOpenCourseInfo() throws Exception {
        TestBackend.start();
        // teacher_id is passed as a string, and teacher 1 is the one whose name the header shows.
        Intent intent = Screens.route(ARouter.getInstance().build("/teacher/teacherdetail").withString("teacher_id", "1"));
        TeacherDetailActivity a = Robolectric.buildActivity(TeacherDetailActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        TestBackend.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        List<String> texts = Screens.textsAfterLayout(a);
        // header, then one row a course; the count is the number of the teacher's courses
        assertEquals("王雅琴", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(Screens.fullWidth(rv.getChildAt(0)));
        assertTrue(texts.toString(), texts.containsAll(List.of("查看全部", "初一语文阅读理解直播班",
                "主讲课程（" + (rv.getAdapter().getItemCount() - 1) + "）")));
        // More than two items means the header plus at least two courses.
        assertTrue(rv.getAdapter().getItemCount() > 2);

        rv.getChildAt(1).performClick();
        // The course page is started through the application rather than the activity, so the
        // application's shadow is polled.
        TestBackend.idleUntil(() -> shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        assertEquals("101", shadowOf(a.getApplication()).getNextStartedActivity().getStringExtra("course_id"));
    }
}
