/*
 * Signs in the seed user whose coupons only this test reads and routes to the coupon screen. The
 * test reads each tab's list through the page fragment whose "type" argument matches the tab. The
 * default tab shows all three coupons. Switching to the fourth tab requests state 2, and the
 * expired coupon counts there even though it was never used. Tapping a coupon in the second tab
 * must start the main screen on its first tab.
 */
package com.baijiayun.hdjy.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_user.activity.CouponActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CouponActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    private static RecyclerView list(CouponActivity coupons, int tab) {
        List<Fragment> pages = coupons.getSupportFragmentManager().getFragments();
        for (Fragment f : pages) {
            if (f.getArguments().getInt("type") == tab - 1 && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Fails the test with the tab number when no created page matches.
        throw new AssertionError("no page for tab " + tab);
    }

    @Test
    public void tabsListTheUsersCouponsByStateAndACouponLeadsHome() {
        BackendServer server = TestBackend.start();
        // user 81 of the module's seed, whose coupons only this test reads
        TestBackend.login("13800000081", "888888");
        Intent intent = Screens.route(ARouter.getInstance().build("/user/coupon"));
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> Screens.texts(coupons).contains("数学专享券"));
        // The default tab lists every coupon of this user, three in all.
        assertEquals(3, list(coupons, 0).getAdapter().getItemCount());
        List<String> texts = Screens.texts(coupons);
        assertTrue(texts.toString(), texts.containsAll(List.of("数学专享券", "英语课程券", "已使用", "已过期", "去使用", "15")));

        ViewPager pager = coupons.findViewById(R.id.viewpager);
        // Moving the pager to page 3 creates that fragment, which loads the first page of ten
        // coupons in state 2.
        pager.setCurrentItem(3);
        // contains needs an exact match of the whole logged request, query order included.
        TestBackend.idleUntil(() -> server.requests().contains("GET api/app/getUserCouponList states=2&page=1&limit=10"));
        TestBackend.idleUntil(() -> list(coupons, 3).getAdapter().getItemCount() == 1);
        // unused coupon 813 is past its end: it counts as expired
        assertEquals(1, list(coupons, 3).getAdapter().getItemCount());
        // The second tab's list holds one coupon, whose row is tapped next.
        assertEquals(1, list(coupons, 1).getAdapter().getItemCount());

        list(coupons, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The main screen is started through the application, so the wait polls the application's
        // queue.
        TestBackend.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.baijiayun.hdjy.module_main.ui.MainActivity", home.getComponent().getClassName());
        // tabPosition 0 opens the main screen on its first tab; −1 is only the fallback for a
        // missing extra.
        assertEquals(0, home.getIntExtra("tabPosition", -1));
    }
}
