/*
 * Robolectric tests drive the book detail screen against the test backend and check what it shows,
 * the order screens it starts and the requests it sends. `open` builds the screen from its ARouter
 * route and waits until the book name is filled in, so every test starts from a loaded book. The
 * first test runs one flow in order: buy singly, join a group buy, post an order message, then
 * collect a coupon as a second user. The server handle records requests as "METHOD path body"
 * strings, and the checks match on those strings. `tearDown` logs out after each test, so a login
 * never carries into the next one.
 */
package com.baijiayun.hdjy.module_books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_books.activity.BooksDetailActivity;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;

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
public class BooksDetailActivityTest {

    /**
     * Runs after every test, including those that never log in, so no session is left for the next
     * test.
     */
    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /**
     * The intent comes from the route rather than a hand-built Intent, so the id travels as the
     * real route carries it. A non-empty `tv_name` is the sign that the book's detail has arrived,
     * and callers read views only after that.
     */
    private BooksDetailActivity open(int id) {
        Intent intent = Screens.route(ARouter.getInstance().build("/books/detail").withInt("extra_id", id));
        BooksDetailActivity detail = Robolectric.buildActivity(BooksDetailActivity.class, intent).setup().get();
        TestBackend.idleUntil(() -> ((TextView) detail.findViewById(R.id.tv_name)).length() > 0);
        return detail;
    }

    @Test
    public void showsBookAndBuysThroughOrderRouteThenReloads() {
        // The returned server is kept so the test can read and clear the requests it received.
        BackendServer server = TestBackend.start();
        TestBackend.login();
        BooksDetailActivity detail = open(1);
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.contains("初中文言文全解"));
        assertTrue(texts.contains("七至九年级课内文言文逐句翻译与重点字词解析。"));
        // Book 1 is seeded with 120 in stock, and the stock text shows the bare number.
        assertEquals("120", ((TextView) detail.findViewById(R.id.store_count_txt)).getText().toString());
        List<String> all = Screens.allTexts(detail.getWindow().getDecorView());
        assertTrue(all.contains("图书详情") && all.contains("图书评价"));
        View back = detail.findViewById(R.id.basic_ctl_back);
        // The back button must be visible and must not sit on top of the book cover.
        assertTrue(back.isShown() && !Screens.overlap(back, detail.findViewById(R.id.iv_book)));
        assertTrue(texts.toString(), texts.contains("1个团正在拼"));

        // group buy on: the single-buy bar shows the price and buys at the normal price
        detail.findViewById(R.id.tv_single_buy).performClick();
        // The order screen starts asynchronously, so the test peeks until a start is recorded.
        // `getNextStartedActivity` then consumes it, so the next wait sees only later starts.
        TestBackend.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent order = shadowOf(detail).getNextStartedActivity();
        // shop_type 3 and shop_id 1 identify this book. The price is 3900 and not the ¥29.00 group
        // price, because a single buy pays the normal price.
        assertEquals(3, order.getIntExtra("shop_type", 0));
        assertEquals(1, order.getIntExtra("shop_id", 0));
        assertEquals(3900, order.getIntExtra("shop_price", 0));
        assertTrue(order.getBooleanExtra("need_address", false));

        // the group-buy row lists the open groups; joining one orders with the group buy's and the group's ids
        Screens.tap(detail.getWindow().getDecorView(), "3人团  拼团价 ¥29.00");
        // The open-groups dialog is the most recently shown dialog.
        Dialog groups = ShadowDialog.getLatestDialog();
        assertTrue(groups != null && groups.isShowing());
        Screens.tap(groups.getWindow().getDecorView(), "去拼团");
        TestBackend.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        order = shadowOf(detail).getNextStartedActivity();
        // Joining orders with the group buy's id (3) and the chosen open group's id (9) as
        // separate extras.
        assertEquals(3, order.getIntExtra("shop_spell_id", 0));
        assertEquals(9, order.getIntExtra("shop_group_id", 0));

        // Clearing the log makes the next wait match only a reload caused by the order message.
        server.clearRequests();
        // Posting this message on the bus must make the open detail fetch book 1 again.
        RxBus.getInstanceBus().post(new RxOrderMessage(333, 3, 1));
        TestBackend.idleUntil(() -> server.requests().contains("GET api/app/bookInfo/book_id=1/st=1"));
        assertTrue(server.requests().toString(), server.requests().contains("GET api/app/bookInfo/book_id=1/st=1"));

        // the book's coupon is collected, once (by user 2, whose coupons no other test counts)
        TestBackend.login("13800000002", "654321");
        // A fresh detail screen is opened under user 2, and tapping the coupon image opens the
        // coupon dialog.
        open(1).findViewById(R.id.coupon_img).performClick();
        android.widget.ListView coupons = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_select_dialog_listView);
        shadowOf(coupons).performItemClick(0);
        TestBackend.idleUntil(() -> server.requests().contains("GET api/app/getUserCoupon/21"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // A second tap on the same, already collected coupon is made, and `settle` lets any
        // request it might cause go out. The count below must still be exactly one.
        shadowOf(coupons).performItemClick(0);
        TestBackend.settle();
        assertEquals(1, server.requests().stream().filter("GET api/app/getUserCoupon/21"::equals).count());
    }

    @Test
    public void outOfStockDisablesStockTextAndShowsDirectBuy() {
        // No login here, so a guest sees book 2, which is seeded out of stock.
        TestBackend.start();
        BooksDetailActivity detail = open(2);
        assertFalse(detail.findViewById(R.id.store_count_txt).isEnabled());
        // When out of stock, the bottom bar offers a direct buy.
        assertEquals("直接购买", detail.getBottomBuyTextView().getText().toString());
        assertTrue(detail.getBottomBuyTextView().isShown());
    }

    @Test
    public void missingIdShowsTheServersError() {
        TestBackend.start();
        // The intent has no extra_id, so the request goes out without a valid id.
        Robolectric.buildActivity(BooksDetailActivity.class, new Intent()).setup();
        TestBackend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast shows the server's own error text, not text from the app.
        assertEquals("图书不存在", ShadowToast.getTextOfLatestToast());
    }
}
