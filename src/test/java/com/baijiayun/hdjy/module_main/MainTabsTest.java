/*
 * Checks the main screen's four tabs and the splash entry under Robolectric. It covers the home
 * tab's subjects, banner and courses, a deep link that passes its query to the main screen, and
 * the learning tab for a guest and for a logged-in user. It also covers the discovery entries, the
 * user tab before and after login, and the rebinding of a course item view. tab clicks a tab
 * button, settles and returns every text on the screen, so each call reflects that tab's loaded
 * content.
 */
package com.baijiayun.hdjy.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_main.bean.IndexBean;
import com.baijiayun.hdjy.module_main.ui.MainActivity;
import com.baijiayun.hdjy.module_main.ui.SplanActivity;
import com.nj.baijiayun.module_common.view.CommonItemLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    private static List<String> tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(index).performClick();
        // Settling lets the tab's requests answer before its texts are read.
        TestBackend.settle();
        return Screens.texts(main);
    }

    @Test
    public void splashOpensTheHomeTabWithSubjectsBannerAndCourses() {
        MainActivity main = Screens.startFromLauncher();
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.containsAll(List.of("语文", "数学", "英语", "初一语文阅读理解直播班")));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_banner).getVisibility());
    }

    @Test
    public void deepLinkSkipsTheCountdownAndHandsItsParametersToMain() {
        // A view intent carrying this link; the splash must forward to the main screen at once
        // instead of counting down.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hdjy://app/info?type=1&type_id=101"));
        SplanActivity splash = Robolectric.buildActivity(SplanActivity.class, link).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The link's parts must arrive as a Bundle under extra_uri: "info" from the path and "101"
        // from the type_id query parameter.
        android.os.Bundle uri = next.getBundleExtra("extra_uri");
        assertEquals("info", uri.getString("path"));
        assertEquals("101", uri.getString("type_id"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void myLearningAsksAGuestToLogInOnEveryTap() {
        MainActivity main = Screens.startFromLauncher();
        assertTrue(tab(main, 1).contains("登录后查看你的课程"));
        // A second tap must show the guest prompt again, and neither tap may close the main
        // screen.
        assertTrue(tab(main, 1).contains("登录后查看你的课程"));
        assertTrue(!main.isFinishing());
    }

    @Test
    public void myLearningShowsTodaysLessonsAndTheUsersCourses() {
        TestBackend.login();
        MainActivity main = Screens.startFromLauncher();
        List<String> texts = tab(main, 1);
        assertTrue(texts.toString(), texts.containsAll(List.of("今日共2节课", "初一数学有理数专题直播", "初一语文阅读理解直播班")));
        RecyclerView courses = main.findViewById(R.id.my_course_recyclerView);
        // The count is taken from the adapter, so all six courses count and not only the rows on
        // screen.
        assertEquals(6, courses.getAdapter().getItemCount());
    }

    @Test
    public void discoveryShowsItsTwoEntries() {
        assertTrue(tab(Screens.startFromLauncher(), 2).containsAll(List.of("名师风采", "面授课程")));
    }

    @Test
    public void userTabShowsTheLoggedInUser() {
        MainActivity main = Screens.startFromLauncher();
        assertTrue(tab(main, 3).contains("登录/注册"));
        // The login happens while the user tab stays open, so settling alone must bring the user's
        // name onto it.
        TestBackend.login();
        TestBackend.settle();
        assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("小明同学"));
    }

    @Test
    public void aCourseItemReboundAfterAFaceToFaceCourseShowsItsLessonCountAndNoDateIcon() {
        // One item view bound twice, as a recycled row would be.
        CommonItemLayout item = new CommonItemLayout(RuntimeEnvironment.getApplication());
        item.setData(course(7, 0));
        // The first bind used course type 7 with no lessons. This bind, type 1 with 12 lessons,
        // must show the lesson count again and hide the date icon.
        item.setData(course(1, 12));
        TextView lessons = item.findViewById(R.id.course_class_tv);
        assertEquals(View.VISIBLE, lessons.getVisibility());
        assertEquals("共12个课时", lessons.getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.data_iv).getVisibility());
    }

    /**
     * Builds a course with a fixed title, and only the type and lesson count vary.
     */
    private static IndexBean.DataBean course(int type, int lessons) {
        IndexBean.DataBean course = new IndexBean.DataBean();
        course.setTitle("初一语文阅读理解直播班");
        course.setCourse_type(type);
        course.setPeriods_num(lessons);
        return course;
    }
}
