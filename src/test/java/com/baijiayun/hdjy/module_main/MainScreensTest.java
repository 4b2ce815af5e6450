/*
 * Drives the main app screens under Robolectric, from the launcher or a route: course search with
 * its suggestions, results and saved keyword, the blank-keyword prompt, and the learning calendar
 * with month paging and a second login. It also covers a live lesson's room entry, the home filter
 * popup, the forced grade choice, and the course filter and face-course fragments. Each test
 * starts the backend, logs in, or both, then clicks real views and calls TestBackend.settle so
 * requests can answer. It then checks on-screen texts or the request log, which last reads.
 * tearDown logs out after every test.
 */
package com.baijiayun.hdjy.module_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baijiayun.basic.utils.SharedPrefsUtil;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_main.fragment.CourseMainFragment;
import com.baijiayun.hdjy.module_main.fragment.MyLearnFaceFragment;
import com.baijiayun.hdjy.module_main.ui.CourseSearchActivity;
import com.baijiayun.hdjy.module_main.ui.LearnCalendarActivity;
import com.baijiayun.hdjy.module_main.ui.MainActivity;
import com.baijiayun.hdjy.module_public.activity.LoginActivity;
import com.nj.baijiayun.module_common.widget.dialog.CommonGridViewDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /**
     * Returns the newest request line; an empty log makes get(-1) throw IndexOutOfBoundsException,
     * so call it only after something was sent.
     */
    private static String last(BackendServer server) {
        return server.requests().get(server.requests().size() - 1);
    }

    private static CourseSearchActivity openSearch() {
        // Clicking the search bar only records an intent; the search screen is then built from
        // that intent and set up for real.
        MainActivity main = Screens.startFromLauncher();
        main.findViewById(R.id.search_layout).performClick();
        return Robolectric.buildActivity(CourseSearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Walks the tree depth-first, parent before children, and returns the first ListView that is
     * shown, or null when there is none. It reaches the sort menu's list, which the test cannot
     * look up by id.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView && v.isShown()) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchFromTheHomeTabSuggestsFindsAndRemembers() {
        BackendServer server = TestBackend.start();
        CourseSearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_edit)).setText("作文");
        // Typing alone must send the suggestion request, so the newest log line is checked right
        // after settling.
        TestBackend.settle();
        assertTrue(last(server).startsWith("GET api/app/index/search title=作文"));
        search.findViewById(R.id.search_txt).performClick();
        TestBackend.settle();
        assertTrue(Screens.texts(search).containsAll(List.of("初中作文提分训练营", "中考英语作文模板公开课")));
        // The searched keyword is saved under the "lsss" file and key; "" is only the fallback
        // when nothing was saved.
        assertEquals("作文", SharedPrefsUtil.getValue(search, "lsss", "lsss", ""));
        // the results lie over the suggestions: a finger on a result opens that course
        Screens.touch(Screens.findByText(search.findViewById(R.id.recyclerView), "中考英语作文模板公开课"));
        assertEquals("118", Screens.startedFromApplication().getStringExtra("course_id"));
    }

    @Test
    public void searchWithABlankKeywordOnlyPrompts() {
        BackendServer server = TestBackend.start();
        CourseSearchActivity search = openSearch();
        // The request count is taken before the blank search, so the last check proves the search
        // sent nothing.
        int asked = server.requests().size();
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("   ");
        // The text is only spaces, so the editor's search action must treat it as empty and show
        // the toast instead of searching.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, server.requests().size());
    }

    @Test
    public void calendarListsTheDaysLessonsAndTodayReturnsToThisMonth() {
        TestBackend.login();
        MainActivity main = Screens.startFromLauncher();
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        TestBackend.settle();
        // Tapping today's lesson count on the second tab starts the calendar, which is then built
        // from the recorded intent.
        main.findViewById(R.id.tv_today_course_count).performClick();
        LearnCalendarActivity calendar = Robolectric.buildActivity(LearnCalendarActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestBackend.settle();
        assertTrue(Screens.texts(calendar).contains("当天2节课"));
        // The first lesson row must span the whole list width.
        assertTrue(Screens.fullWidth(((RecyclerView) calendar.findViewById(R.id.recyclerView)).getChildAt(0)));
        TextView month = calendar.findViewById(R.id.selected_month_txt);
        // The month text is kept so that paging forward and then pressing the top bar's right text
        // can be compared against it.
        String thisMonth = month.getText().toString();
        calendar.findViewById(R.id.next_month_img).performClick();
        TestBackend.settle();
        assertTrue(!thisMonth.equals(month.getText().toString()));
        ((TopBarView) calendar.findViewById(R.id.top_bar_view)).getRightTextView().performClick();
        TestBackend.settle();
        // The top bar's right text must bring the calendar back to the remembered month.
        assertEquals(thisMonth, month.getText().toString());
        // another user logs in on the login screen: the calendar reloads with that user's lessons
        BackendServer server = TestBackend.start();
        // The calendar stays alive while the login screen runs; afterwards it must show one lesson
        // for the second user instead of two.
        logInOnTheLoginScreen(server, "13800000002", "654321");
        assertTrue(Screens.texts(calendar).toString(), Screens.texts(calendar).contains("当天1节课"));
    }

    /** Logs in on the login screen as the main screen opens it; clears the requests seen so far. */
    private static void logInOnTheLoginScreen(BackendServer server, String phone, String password) {
        Intent intent = Screens.route(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/public/LoginActivity")
                .withBoolean("isAgainLogin", true));
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((TextView) login.findViewById(R.id.et_phonenum)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        server.clearRequests();
        login.findViewById(R.id.login_txt).performClick();
        // Returns once the login screen is finishing, which is taken as the sign that the login
        // went through.
        TestBackend.idleUntil(login::isFinishing);
    }

    @Test
    public void aLiveLessonsButtonAsksForItsTokenAndEntersTheRoom() {
        BackendServer server = TestBackend.start();
        TestBackend.login("13800000002", "654321"); // owns course 110, whose lesson 11003 is live all day
        MainActivity main = Screens.startFromLauncher();
        ((ViewGroup) main.findViewById(R.id.tabbar)).getChildAt(1).performClick();
        TestBackend.settle();
        // Drains every intent the application recorded so far, so the peek after the lesson click
        // can only see the one the button starts.
        while (shadowOf(main.getApplication()).getNextStartedActivity() != null) {
            // what the start opened so far (the splash's permission request, the main screen)
        }
        RecyclerView lessons = main.findViewById(R.id.today_live_recyclerView);
        assertTrue(Screens.fullWidth(lessons.getChildAt(0)));
        // The first live row's action button asks the backend for a room code.
        lessons.getChildAt(0).findViewById(R.id.tv_action).performClick();
        TestBackend.settle();
        // An exact match: the request carries only the chapter id of the live lesson and the
        // logged-in phone.
        assertEquals("GET api/app/getAppRoomNewCode/chapter_id=11003 mobile=13800000002", last(server));
        // ARouter runs its interceptors on a worker thread before it starts the screen.
        TestBackend.idleUntil(() -> shadowOf(main.getApplication()).peekNextStartedActivity() != null);
        Intent room = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals("com.baijiayun.liveroom.LiveRoomActivity", room.getComponent().getClassName());
        assertEquals("71103", room.getStringExtra("room_id"));
    }

    @Test
    public void filterConfirmReloadsTheSubjectPageWithTheChosenTypeAndRefreshKeepsIt() {
        BackendServer server = TestBackend.start();
        MainActivity main = Screens.startFromLauncher();
        // The filter bar opens a PopupWindow, which is read from the application's shadow because
        // it is not a dialog.
        main.findViewById(R.id.filter_ll).performClick();
        TestBackend.settle();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        ((RecyclerView) popup.getContentView().findViewById(R.id.subjectrecyclerView)).getChildAt(2).performClick();
        RecyclerView types = popup.getContentView().findViewById(R.id.typerecyclerView);
        // Child 2 in the subject list and in the type list is the third entry; together they are
        // expected to give subject_id=3 and course_type=5 in the request below.
        types.getChildAt(2).performClick();
        // The log is cleared so the match below can only come from the confirm button.
        server.clearRequests();
        popup.getContentView().findViewById(R.id.confirm_button).performClick();
        TestBackend.settle();
        // String.matches needs the whole line to fit, so the request must begin with page=1 and
        // end with course_type=5, with anything in between.
        String english = "GET api/app/home/course page=1.*subject_id=3.*course_type=5";
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.matches(english)));
        assertTrue(!popup.isShowing());
        // The log is cleared again, so the pull-down alone must resend the same filtered first
        // page.
        server.clearRequests();
        ViewPager pages = main.findViewById(R.id.viewpager);
        // The current page's fragment is taken from the pager adapter; pulling its view down
        // refreshes the page and must keep the chosen subject and type.
        Screens.pullDown(((FragmentStatePagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.matches(english)));
    }

    @Test
    public void aUserWithoutGradeMustPickOneAndItIsSaved() {
        BackendServer server = TestBackend.start();
        TestBackend.login("13800000002", "654321");
        MainActivity main = Screens.startFromLauncher();
        // A user without a grade gets the grade grid at start, so the latest dialog is that grid.
        CommonGridViewDialog dialog = (CommonGridViewDialog) ShadowDialog.getLatestDialog();
        RecyclerView grades = dialog.getRecyclerView();
        // Clicks every bound item whose texts include 初一; the saved grade is expected to go out as
        // grade_id=7.
        for (int i = 0; i < grades.getChildCount(); i++) {
            View item = grades.getChildAt(i);
            if (Screens.texts(item).contains("初一")) {
                item.performClick();
            }
        }
        TestBackend.settle();
        // The grade is saved with a PUT that also carries the user's id, 2.
        assertTrue(server.requests().contains("PUT api/app/updateInfo grade_id=7&id=2"));
        assertEquals("初一", ((TextView) main.findViewById(R.id.selected_grade_tv)).getText().toString());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void courseFilterListSortsAndFaceCoursesListOpenDirectly() {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        // LearnCalendarActivity serves only as a host whose fl_container receives the fragments;
        // it is built without an intent.
        LearnCalendarActivity host = Robolectric.buildActivity(LearnCalendarActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new CourseMainFragment()).commitNow();
        TestBackend.settle();
        // The drop-down menu's first child holds its tab headers, and header 1 opens the sort
        // list.
        ViewGroup menuTabs = (ViewGroup) ((ViewGroup) host.findViewById(R.id.dropDownMenu)).getChildAt(0);
        menuTabs.getChildAt(1).performClick();
        TestBackend.settle();
        assertTrue(Screens.texts(host).containsAll(List.of("综合排序", "最新", "最热")));
        // The sort list has no id to look up, so it is found by walking the window's decor view
        // for a shown ListView.
        ListView sorts = findList(host.getWindow().getDecorView());
        // Position 2 and id 2 pick the third row, so the next course request must carry
        // order_by=2.
        sorts.performItemClick(sorts.getChildAt(2), 2, 2);
        TestBackend.settle();
        assertTrue(last(server), last(server).matches("POST api/app/courseBasis .*order_by=2.*"));
        // The face-course fragment replaces the filter fragment in the same container, and
        // commitNow makes its view exist before settling.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, new MyLearnFaceFragment()).commitNow();
        TestBackend.settle();
        assertTrue(Screens.texts(host).containsAll(List.of("新概念英语第二册", "499.00")));
        // A second login while the fragment is showing must reload it. The helper cleared the log
        // before that login, so the type=7 request found below came after it.
        logInOnTheLoginScreen(server, "13800000002", "654321");
        assertTrue(server.requests().toString(), server.requests().contains("GET api/app/myCoursePc/type=7"));
    }
}
