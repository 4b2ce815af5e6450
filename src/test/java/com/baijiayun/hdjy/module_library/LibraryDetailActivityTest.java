/*
 * Checks the library detail screen, opened by id through its router path. For an unbought library
 * it shows the details, and its buy button starts the order screen with shop extras. For a bought
 * library the button is disabled. open() is shared with LibraryInfoFragmentTest.
 */
package com.baijiayun.hdjy.module_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_library.activity.LibraryDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryDetailActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /**
     * Package-private so the file-tab tests can reuse it; the extra key is the one the screen
     * reads for its library id.
     */
    static LibraryDetailActivity open(int id) {
        Intent intent = Screens.route(ARouter.getInstance().build("/library/detail").withInt("extra_library_id", id));
        LibraryDetailActivity detail = Robolectric.buildActivity(LibraryDetailActivity.class, intent).setup().get();
        // Text in the name view is the load signal, since setup() returns before the detail
        // response arrives.
        TestBackend.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        return detail;
    }

    @Test
    public void showsLibraryAndBuysThroughOrderRoute() {
        TestBackend.start();
        TestBackend.login();
        LibraryDetailActivity detail = open(2);
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("七年级数学期末真题", "王老师", "已售64份 · 830次浏览",
                "文库详情", "文库目录", "文库评价", "直接购买")));

        // The order screen is started after the click returns, so the test waits for a recorded
        // start.
        detail.getBottomBuyTextView().performClick();
        TestBackend.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        // Shop type 4, id 2 and price 1500 are the values the order screen receives for library 2.
        assertEquals(4, order.getIntExtra("shop_type", 0));
        assertEquals(2, order.getIntExtra("shop_id", 0));
        assertEquals(1500, order.getIntExtra("shop_price", 0));
        assertTrue(order.getBooleanExtra("need_address", false));
    }

    @Test
    public void boughtLibraryCannotBeBoughtAgain() {
        TestBackend.start();
        TestBackend.login();
        LibraryDetailActivity detail = open(1);
        // Library 1 is already bought by the logged-in user, so the button shows the bought label
        // and is disabled.
        assertEquals("已购买", detail.getBottomBuyTextView().getText().toString());
        assertFalse(detail.getBottomBuyTextView().isEnabled());
    }
}
