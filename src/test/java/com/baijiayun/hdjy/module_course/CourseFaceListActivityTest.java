/*
 * Drives the face-to-face course list screen in Robolectric against the test backend. Each test
 * starts the backend, launches the screen by its route and waits until seed courses appear. One
 * test checks the grade tabs and taps into a course detail. Another applies the filter popup and
 * checks the request it reloads with. The last forces a failed pull-refresh to check paging. The
 * helpers find the first RecyclerView under the ViewPager and click the row that holds a given
 * text.
 */
package com.baijiayun.hdjy.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_course.activity.CourseFaceListActivity;
import com.baijiayun.hdjy.module_course.activity.CourseInfoActivity;
import com.baijiayun.hdjy.module_course.fragment.CourseListFragment;
import com.baijiayun.hdjy.module_course.mvp.presenter.CourseFaceListPresenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CourseFaceListActivityTest {

    @After
    public void tearDown() {
        // Runs after every test, so a login or a saved download from one test never leaks into the
        // next; each test therefore starts as a guest.
        TestBackend.forgetDownloadsAndLogout();
    }

    /** Discovery's face-to-face entry: route /course/facelist. */
    private static CourseFaceListActivity open() {
        // Screens.route turns the ARouter postcard into an Intent, so the activity gets the extras
        // the app's own navigation would give it.
        Intent intent = Screens.route(ARouter.getInstance().build("/course/facelist"));
        CourseFaceListActivity faces = Robolectric.buildActivity(CourseFaceListActivity.class, intent).setup().get();
        // The list loads asynchronously, so this polls for a course title rather than waiting a
        // fixed time; endsWith is used because a shown title may carry text before the name.
        TestBackend.idleUntil(() -> Screens.allTexts(faces).stream().anyMatch(t -> t.endsWith("新概念英语第二册")));
        return faces;
    }

    /** The first list under root. */
    private static RecyclerView list(View root) {
        // Depth-first search: the root itself if it is a list, otherwise the first list found
        // among its children in order, or null when there is none; a view that is not a ViewGroup
        // ends the loop at once.
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((android.view.ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        // The cast requires root to be a RecyclerView; only attached children are searched, so a
        // row scrolled out of view counts as absent and raises the AssertionError listing the
        // visible texts.
        RecyclerView list = (RecyclerView) root;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.allTexts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + Screens.allTexts(list));
    }

    @Test
    public void gradeTabsListTheFaceCoursesThatOpenTheirDetail() {
        TestBackend.startWithDownloads();
        CourseFaceListActivity faces = open();
        List<String> texts = Screens.allTexts(faces);
        assertTrue(texts.toString(), texts.containsAll(List.of("面授课", "全部", "一年级", "市中心校区 3楼 301教室", "剩余名额:12")));
        assertTrue(texts.stream().anyMatch(t -> t.endsWith("小学奥数思维训练")));

        // Taps the row holding the list's first text, which is the first row; the seed must put
        // course 106 there for the id check below.
        tap(list(faces.getVp()), Screens.allTexts(list(faces.getVp())).get(0));
        // The detail screen is started from the application context, so the wait peeks the
        // application's queue of started activities, not the activity's.
        TestBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent detail = Screens.startedFromApplication();
        assertEquals(CourseInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("106", detail.getStringExtra("course_id"));
    }

    @Test
    public void filterReloadsTheChosenGradeWithTheSubjectAndShowsItsEmptyView() {
        BackendServer server = TestBackend.startWithDownloads();
        CourseFaceListActivity faces = open();
        // the grade's page was seen and scrolled away from before the filter is chosen
        faces.getVp().setCurrentItem(7);
        TestBackend.settle();
        faces.getVp().setCurrentItem(0);
        TestBackend.settle();
        faces.findViewById(R.id.filter_ll).performClick();
        TestBackend.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<String> headed = Screens.allTexts(popup.getContentView());
        assertTrue(headed.toString(), headed.indexOf("初一") < headed.indexOf("科目") && headed.indexOf("科目") < headed.indexOf("数学"));
        // the subjects offer "全部" first (the filter sent no_all=0), checked until another is chosen
        assertEquals("全部", Screens.allTexts(popup.getContentView().findViewById(R.id.typerecyclerView)).get(0));
        // Grade options sit in subjectrecyclerView and subject options in typerecyclerView,
        // matching the header order checked above.
        tap(popup.getContentView().findViewById(R.id.subjectrecyclerView), "初一");
        tap(popup.getContentView().findViewById(R.id.typerecyclerView), "数学");
        popup.getContentView().findViewById(R.id.confirm_button).performClick();
        TestBackend.idleUntil(() -> Screens.allTexts(faces).contains("暂无面授课程"));
        assertTrue(Screens.allTexts(faces).toString(), Screens.allTexts(faces).contains("暂无面授课程"));
        assertEquals(7, faces.getVp().getCurrentItem());
        // The reload asks for page 1 with grade 7, subject 2 and course type 7, so choosing a
        // filter restarts paging.
        assertTrue(server.requests().toString(), server.requests().contains(
                "GET api/app/home/course page=1&limit=10&grade_id=7&subject_id=2&course_type=7"));
    }

    @Test
    public void aPullRefreshThatFailsKeepsThePageCountSoLoadMoreAsksForTheNextPage() throws Exception {
        BackendServer server = TestBackend.startWithDownloads();
        CourseFaceListActivity faces = open();
        // Only the fragment whose user-visible hint is set is the page on screen; get() fails the
        // test if there is none.
        CourseListFragment shown = (CourseListFragment) faces.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseListFragment && f.getUserVisibleHint()).findFirst().get();
        // the presenter the list's pull-refresh and load-more listeners call
        Field field = CourseListFragment.class.getDeclaredField("mPresenter");
        field.setAccessible(true);
        CourseFaceListPresenter presenter = (CourseFaceListPresenter) field.get(shown);
        // The refresh fails while offline; clearing the log afterwards leaves only the load-more
        // request, whose page must be 2, so the failed refresh must not reset the page counter
        // kept from the first load.
        TestBackend.offline(() -> presenter.getList(true));
        server.clearRequests();
        presenter.getList(false);
        TestBackend.settle();
        assertEquals("2", server.requestLog().get(0).params().get("page"));
    }
}
