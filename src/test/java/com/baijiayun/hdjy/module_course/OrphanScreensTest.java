/*
 * Opens screens and fragments directly, with hand-built Intents and arguments, instead of through
 * navigation. The subject list gets its extras in an Intent. Fragments are added to Host, a blank
 * activity of the app's base class, through the host helper. The file fragment test goes further:
 * it logs in, grants storage permission and taps a file, expecting a viewer for the PDF.
 */
package com.baijiayun.hdjy.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_course.activity.CourseInfoActivity;
import com.baijiayun.hdjy.module_course.activity.SubjectListActivity;
import com.baijiayun.hdjy.module_course.fragment.CourseDatumFragment;
import com.baijiayun.hdjy.module_course.fragment.CourseItemFragment;
import com.baijiayun.hdjy.module_course.fragment.CourseRelativeFragment;
import com.baijiayun.hdjy.module_course.fragment.CoursewareFragment;
import com.baijiayun.hdjy.module_course.fragment.bean.DatumBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** Screens nothing in the app starts: opened directly with seed data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class OrphanScreensTest {

    @After
    public void tearDown() {
        // Clears downloads and logs out after each test, so the later login here never carries
        // over.
        TestBackend.forgetDownloadsAndLogout();
    }

    @Test
    public void subjectListShowsTheSubjectsCoursesThatOpenTheirDetail() {
        TestBackend.startWithDownloads();
        // Extras are passed directly: type as an int, subject_id as a String, matching what the
        // screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectListActivity.class)
                .putExtra("type", 1).putExtra("subject_id", "2").putExtra("subject_name", "数学");
        SubjectListActivity subjects = Robolectric.buildActivity(SubjectListActivity.class, intent).setup().get();
        // The teacher line appears only once list rows are bound, so waiting for it means the
        // courses have loaded.
        TestBackend.idleUntil(() -> Screens.allTexts(subjects).contains("讲师：李建国"));
        List<String> texts = Screens.allTexts(subjects);
        assertTrue(texts.toString(), texts.containsAll(List.of("数学", "初二几何辅助线精讲", "533人已报名")));
        RecyclerView list = subjects.findViewById(R.id.recyclerView);
        // Taps the first row; the seed puts course 107 there, and the detail is started from the
        // application context.
        list.getChildAt(0).performClick();
        Intent detail = Screens.startedFromApplication();
        assertEquals(CourseInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("107", detail.getStringExtra("course_id"));
    }

    /** A bare screen of the app's framework to hold a fragment. */
    public static class Host extends com.nj.baijiayun.module_common.activity.BjyBaseActivity {
        @Override
        protected void initView(android.os.Bundle savedInstanceState) {
        }

        @Override
        protected void registerListener() {
        }

        @Override
        protected void processLogic(android.os.Bundle savedInstanceState) {
        }
    }

    private static AppCompatActivity host(Fragment fragment) {
        // commitNow adds the fragment synchronously into the content view, so its view exists when
        // host returns.
        AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    @Test
    public void courseListByYearCourseFilesAndRelatedCoursesOpenWithData() {
        BackendServer server = TestBackend.startWithDownloads();
        // Loads the year list for the argument "7" and waits until a course title arrives from the
        // backend.
        AppCompatActivity years = host(CourseItemFragment.newInstance("7"));
        TestBackend.idleUntil(() -> Screens.allTexts(years).contains("新概念英语第二册"));
        assertTrue(Screens.allTexts(years).toString(), Screens.allTexts(years).containsAll(List.of("小学奥数思维训练", "高考文言文专题")));

        // One hand-built DatumBean feeds both the file and the courseware fragments; its URL
        // points at a file the backend serves.
        DatumBean file = new DatumBean();
        file.setTitle("阅读方法讲义");
        file.setGenre("pdf");
        file.setSizes("1.2M");
        file.setFile_url(server.baseUrl() + "files/course-101-notes.pdf"); // course 101's file in the seed
        AppCompatActivity files = host(CourseDatumFragment.newInstance(new java.util.ArrayList<>(List.of(file)), false));
        AppCompatActivity ware = host(CoursewareFragment.newInstance(new java.util.ArrayList<>(List.of(file))));
        // An empty list must give an adapter with zero items rather than fail.
        AppCompatActivity related = host(CourseRelativeFragment.newInstance(new java.util.ArrayList<>()));
        TestBackend.settle();
        assertTrue(Screens.allTexts(files).toString(), Screens.allTexts(files).containsAll(List.of("阅读方法讲义", "1.2M")));
        assertTrue(Screens.allTexts(ware).toString(), Screens.allTexts(ware).containsAll(List.of("阅读方法讲义", "1.2M")));
        assertEquals(0, ((RecyclerView) related.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // a tapped file downloads from the stand-in and opens
        TestBackend.login();
        // Login and the storage permission grant both come before the tap that starts the
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((RecyclerView) files.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        TestBackend.idleUntil(() -> shadowOf(files).peekNextStartedActivity() != null);
        Intent view = shadowOf(files).getNextStartedActivity();
        // If no viewer was started, the latest toast text is compared instead, so a failure shows
        // what the app reported.
        assertEquals("application/pdf", view == null ? ShadowToast.getTextOfLatestToast() : view.getType());
    }
}
