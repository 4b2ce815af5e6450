/*
 * Exercises the course detail screen, launched by its route with a course id, using one seed
 * course per case: live, public, refunded, sign-up closed, associated package, system course and
 * comment paging, plus a JSON read of a large lesson end time. The open helper returns once the
 * title is bound. Buy taps are checked through the Intent extras the order, login, member and
 * live-room screens receive. Tests that buy log in first; guest cases depend on tearDown having
 * logged out.
 */
package com.baijiayun.hdjy.module_course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_course.activity.CourseInfoActivity;
import com.baijiayun.hdjy.module_course.activity.bean.SystemCourseInfoBean;
import com.baijiayun.hdjy.module_public.activity.LoginActivity;
import com.baijiayun.hdjy.module_user.activity.MemberListActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CourseInfoActivityTest {

    @After
    public void tearDown() {
        TestBackend.forgetDownloadsAndLogout();
    }

    /**
     * Package-private so PlayLessonTest can reuse it; returns only after tv_title has text,
     * meaning the detail response has been bound to the screen.
     */
    static CourseInfoActivity open(String id) {
        Intent intent = Screens.route(ARouter.getInstance().build("/course/info").withString("course_id", id));
        CourseInfoActivity detail = Robolectric.buildActivity(CourseInfoActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_title)).length() > 0);
        return detail;
    }

    @Test
    public void liveCourseShowsItsDetailAndBuysThroughTheOrderRoute() {
        TestBackend.startWithDownloads();
        // Logged in before the screen opens, so the buy button leads to an order rather than to
        // the login screen.
        TestBackend.login();
        CourseInfoActivity detail = open("110");
        List<String> texts = Screens.allTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("20.00元优惠券", "[直播中]",
                "李建国", "陈思远", "课程详情", "课程大纲", "课程评论", "立即购买")));
        assertTrue(((TextView) detail.findViewById(R.id.tv_title)).getText().toString().endsWith("中考数学压轴题突破"));

        // The order screen is started from the activity itself, so its Intent is read from the
        // activity's shadow and not the application's.
        detail.getBottomBuyTextView().performClick();
        TestBackend.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        // Prices travel in the smallest currency unit: 39900 stands for 399.00, as 24900 stands
        // for the package price of 249.00 below. shop_type is 1 for a single course against 7 for
        // a package, and a course asks for no delivery address.
        assertEquals(1, order.getIntExtra("shop_type", 0));
        assertEquals(110, order.getIntExtra("shop_id", 0));
        assertEquals(39900, order.getIntExtra("shop_price", 0));
        assertFalse(order.getBooleanExtra("need_address", true));

        // the member row leads a non-member through the VIP check to the kinds of membership on sale
        Screens.tap(detail.getWindow().getDecorView(), "开通会员，享受会员价");
        assertEquals(MemberListActivity.class.getName(), Screens.startedFromApplication().getComponent().getClassName());
    }

    @Test
    public void publicCourseWithoutANoteShowsDetailAndCommentsAndAsksAGuestToLogIn() {
        TestBackend.startWithDownloads();
        CourseInfoActivity detail = open("103");
        List<String> texts = Screens.allTexts(detail);
        // Course 103 has no outline, so the outline tab is absent and the description block is
        // gone.
        assertTrue(texts.toString(), texts.containsAll(List.of("课程详情", "课程评论", "参加直播")));
        assertFalse(texts.contains("课程大纲"));
        assertEquals(View.GONE, detail.findViewById(R.id.course_des_layout).getVisibility());

        // A guest's tap starts the login screen at once, with isAgainLogin set, so no wait is
        // needed.
        detail.getBottomBuyTextView().performClick();
        Intent login = Screens.startedFromApplication();
        assertTrue(login.getBooleanExtra("isAgainLogin", false));
    }

    @Test
    public void aGuestWhoLogsInAsTheRefundedBuyerSeesTheRefundBadge() {
        TestBackend.startWithDownloads();
        CourseInfoActivity detail = open("102");
        ImageView badge = detail.findViewById(R.id.refund_icon);
        // The refund badge stays hidden while no one is logged in.
        assertEquals(View.GONE, badge.getVisibility());

        // the buy button sends the guest to log in; user 2 has had course 102 refunded
        detail.getBottomBuyTextView().performClick();
        // Builds the login screen from the Intent the app just started, fills in the second seed
        // user and ticks the protocol box before tapping login.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, Screens.startedFromApplication()).setup().get();
        ((TextView) login.findViewById(R.id.et_phonenum)).setText("13800000002");
        ((TextView) login.findViewById(R.id.et_password)).setText("654321");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.login_txt).performClick();
        // The same detail screen must refresh after the login and turn this very badge visible;
        // the drawable check proves it shows the refund image and not some other state.
        TestBackend.idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.course_backed_money, shadowOf(badge.getBackground()).getCreatedFromResId());
    }

    @Test
    public void aCourseWithSignUpClosedOffersOnlyADisabledReservation() {
        TestBackend.startWithDownloads();
        CourseInfoActivity detail = open("113");
        // With sign-up closed, the bottom button shows the reservation label and is disabled, so a
        // tap starts nothing.
        assertEquals("预约", detail.getBottomBuyTextView().getText().toString());
        assertFalse(detail.getBottomBuyTextView().isEnabled());
    }

    @Test
    public void associatedPackageIsBoughtAsShopType7() {
        TestBackend.startWithDownloads();
        TestBackend.login();
        CourseInfoActivity detail = open("101");
        // The associated-package block loads after the title, so a second wait is needed before
        // reading it.
        TestBackend.idleUntil(() -> detail.findViewById(R.id.ll_associated_registion).isShown());
        assertTrue(Screens.allTexts(detail).containsAll(List.of("联报优惠1", "联报立省¥49.00", "联报价¥249.00", "开始学习")));
        // btn_buy_now is the package's own button, not the bottom bar, so the order goes out as
        // shop type 7 for package 121 at 24900.
        detail.findViewById(R.id.btn_buy_now).performClick();
        TestBackend.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(7, order.getIntExtra("shop_type", 0));
        assertEquals(121, order.getIntExtra("shop_id", 0));
        assertEquals(24900, order.getIntExtra("shop_price", 0));
    }

    @Test
    public void systemCourseListsItsCoursesAndTheSaving() {
        TestBackend.startWithDownloads();
        CourseInfoActivity detail = open("121");
        // The system course's list of courses binds after the title, hence the extra wait.
        TestBackend.idleUntil(() -> detail.findViewById(R.id.rl_course_contain).isShown());
        List<String> texts = Screens.allTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("包含3门课程", "共3门课程，合买立省¥49.00", "课程大纲", "¥298.00")));
        // Each lesson row starts with a two-digit month and day, then lessons and sign-ups
        // separated by " | "; the date is matched by pattern rather than a fixed value.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d\\d月\\d\\d日.+ \\| 8课时 \\| 64人已报名")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("初中作文提分训练营")));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void commentsTabLoadsTheNextPageAtTheBottom() {
        BackendServer server = TestBackend.startWithDownloads();
        CourseInfoActivity detail = open("102");
        // Page index 2 is the comments tab.
        detail.selectPage(2);
        TestBackend.settle();
        RecyclerView comments = detail.getFragmentByPosition(2).getView().findViewById(R.id.recyclerView);
        // The first page gives 11 adapter items; loading page 2 adds 2 more, giving 13.
        TestBackend.idleUntil(() -> comments.getAdapter().getItemCount() == 11);
        assertEquals(11, comments.getAdapter().getItemCount());
        // Advances the main looper's clock one second before scrolling, so delayed work already
        // posted runs first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // At most 20 scrolls of 500 px, stopping as soon as the list cannot scroll further down;
        // reaching the bottom is what asks for page 2.
        for (int i = 0; i < 20 && comments.canScrollVertically(1); i++) {
            comments.scrollBy(0, 500);
        }
        TestBackend.idleUntil(() -> comments.getAdapter().getItemCount() == 13);
        assertEquals(13, comments.getAdapter().getItemCount());
        assertTrue(server.requests().contains("POST api/app/getAllCommentByType course_id=102&type=1&page=2"));
    }

    @Test
    public void aSystemCourseLessonEndingAfter2038IsRead() {
        // 3686912350 exceeds Integer.MAX_VALUE (2147483647), so end_play must be read into a long;
        // read as seconds since 1970 it falls after 2038, the limit of a signed 32-bit count.
        SystemCourseInfoBean course = new Gson().fromJson("{\"chapter\":[{\"periods\":[{\"id\":37,\"end_play\":3686912350}]}]}", SystemCourseInfoBean.class);
        assertEquals(3686912350L, course.getChapter().get(0).getPeriods().get(0).getEndPlay());
    }
}
