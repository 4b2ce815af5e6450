/*
 * Tests the favorites screen against the local backend, with a logged-in user, opened through its
 * router path. Favorites are changed behind the screen by posting directly to the collect endpoint
 * with OkHttp, the way a detail screen's star would. The screen is made to reload by a bus message
 * with code 1002 or by an activity result. Each test that changes collections reverses them in a
 * finally block, so the three starting favorites remain for the other tests.
 */
package com.baijiayun.hdjy.module_favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_favorites.activity.FavoritesActivity;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
    /**
     * Backend, token and screen are set in open() before each test and shared by the helpers
     * below.
     */
    private BackendServer server;
    private String token;
    private FavoritesActivity favorites;

    @Before
    public void open() {
        server = TestBackend.start();
        token = TestBackend.login().getUserToken();
        favorites = Robolectric.buildActivity(FavoritesActivity.class,
                Screens.route(ARouter.getInstance().build("/favorites/favorites"))).setup().get();
        // setup() returns before the list request completes, so the tests wait for at least one
        // row.
        TestBackend.idleUntil(() -> rows() > 0);
    }

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    private int rows() {
        RecyclerView rv = favorites.findViewById(R.id.recyclerView);
        // Returns 0 while the list or its adapter is not there yet, so idleUntil can poll before
        // the list is ready.
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private ShadowActivity.IntentForResult clickFirstRow() {
        // Drains every start recorded so far, so the intent returned below is the one the click
        // caused.
        while (shadowOf(favorites).getNextStartedActivityForResult() != null) {
            // earlier starts (this screen's own) are not the row's
        }
        ((RecyclerView) favorites.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // peek leaves the start queued for the get that follows.
        TestBackend.idleUntil(() -> shadowOf(favorites).peekNextStartedActivityForResult() != null);
        return shadowOf(favorites).getNextStartedActivityForResult();
    }

    /** What the course detail's star sends (type 6 for a course of type 7): collect or uncollect course 106. */
    private String toggleCourse106() throws Exception {
        return toggle("106", "6");
    }

    /** What a detail screen's star sends: collect or uncollect basis id of that type. */
    private String toggle(String id, String type) throws Exception {
        // The header value is the token prefixed with zywx; the form carries basis_id and type as
        // the detail screens send them.
        Request star = new Request.Builder().url(server.baseUrl() + "api/app/collect").header("zywxtoken", "zywx" + token)
                .post(new FormBody.Builder().add("basis_id", id).add("type", type).build()).build();
        // The raw body is returned; callers look for is_collect 0 or 1 in it to see which way the
        // toggle went.
        return new OkHttpClient().newCall(star).execute().body().string();
    }

    @Test
    public void showsCourseFavoritesNewestFirstOpensDetailAndReloadsAfterUncollect() throws Exception {
        // Runs the main looper 100 ms further so that UI work posted later is done before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = Screens.texts(favorites);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的收藏", "高考文言文专题", "王雅琴")));
        assertEquals(3, rows());
        ShadowActivity.IntentForResult detail = clickFirstRow();
        // Request code 6 belongs to the row's start; the result below is delivered for that start.
        assertEquals(6, detail.requestCode);
        assertEquals("106", detail.intent.getStringExtra("course_id"));

        // the detail un-collects the course and returns RESULT_OK
        assertTrue(toggleCourse106().contains("\"is_collect\":0"));
        // try/finally collects course 106 again even when an assertion fails, so the other tests
        // still see three favorites.
        try {
            // Delivering RESULT_OK makes the screen reload; with course 106 gone, 3 − 1 = 2 rows
            // remain.
            shadowOf(favorites).receiveResult(detail.intent, Activity.RESULT_OK, null);
            TestBackend.idleUntil(() -> rows() == 2);
            assertEquals(2, rows());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(!Screens.texts(favorites).contains("高考文言文专题"));
        } finally {
            // The second toggle flips is_collect back to 1.
            assertTrue(toggleCourse106().contains("\"is_collect\":1"));
        }
    }

    @Test
    public void tenFavoritesStayListedAfterTheEmptyNextPage() throws Exception {
        // Seven more courses plus the three already collected make ten rows, and scrolling to the
        // end then requests page 2.
        List<String> more = List.of("102", "103", "104", "105", "107", "108", "109");
        try {
            for (String id : more) {
                assertTrue(toggle(id, "1").contains("\"is_collect\":1"));
            }
            // Bus message code 1002 makes the screen reload its list.
            RxBus.getInstanceBus().post(new RxMessageBean(1002, "", ""));
            TestBackend.idleUntil(() -> rows() == 10);
            RecyclerView list = favorites.findViewById(R.id.recyclerView);
            // Scrolling far past the end is what triggers loading the next page.
            list.scrollBy(0, 10000);
            TestBackend.idleUntil(() -> TestBackend.sent(server, "GET api/app/collect", "page", "2"));
            // settle lets the empty page's response be handled before the count is checked.
            TestBackend.settle();
            assertEquals(10, rows());
            // The list stays visible; the empty second page does not swap it for an empty view.
            assertTrue(list.isShown());
        } finally {
            for (String id : more) {
                // Toggles each id back without checking the result, so cleanup reaches every id.
                toggle(id, "1");
            }
        }
    }

    @Test
    public void rowsStillOpenTheDetailAfterAReloadByTheBus() {
        // Clearing earlier requests means the wait below sees only the reload's request.
        server.clearRequests();
        RxBus.getInstanceBus().post(new RxMessageBean(1002, "", ""));
        TestBackend.idleUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET api/app/collect")));
        TestBackend.settle();
        assertEquals(3, rows());
        // After the reload, the first row still opens course 106, so row clicks work with the new
        // data.
        assertEquals("106", clickFirstRow().intent.getStringExtra("course_id"));
    }
}
