/*
 * Checks the order detail screen, opened with an orderId extra after a login. It covers a shipped
 * book's delivery and its single receive request after confirming, the comment dialog's refusal of
 * empty text and its stored comment, the price lines of a group order and a member order, and
 * cancelling a system-course order. open builds the screen and settles. click finds a view by its
 * text, fails if it is missing, clicks and settles. requests counts logged lines starting with a
 * prefix, so each test can assert how often an action reached the backend.
 */
package com.baijiayun.hdjy.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_order.activity.AgainOrderActivity;
import com.baijiayun.hdjy.module_order.activity.OrderInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Order detail, opened from a list row with the extra "orderId" as OrderListFragment does. */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {

    @Before
    public void login() {
        TestBackend.start().clearRequests();
        TestBackend.login();
    }

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    private OrderInfoActivity open(int orderId) {
        // Uses a plain explicit intent with the orderId extra rather than a route.
        Intent intent = new Intent(Screens.host(), OrderInfoActivity.class).putExtra("orderId", orderId);
        OrderInfoActivity activity = Robolectric.buildActivity(OrderInfoActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static void click(View root, String text) {
        TextView view = Screens.findByText(root, text);
        assertNotNull(text + " not shown", view);
        view.performClick();
        TestBackend.settle();
    }

    /**
     * Reads each id's text in the given order, so the result lines up with the expected list.
     */
    private static List<String> texts(OrderInfoActivity activity, int... ids) {
        List<String> out = new java.util.ArrayList<>();
        for (int id : ids) {
            out.add(((TextView) activity.findViewById(id)).getText().toString());
        }
        return out;
    }

    private static long requests(String prefix) {
        return OrderRequests.count(TestBackend.start().requests(), prefix);
    }

    @Test
    public void shippedBookShowsDeliveryAndIsReceivedOnceAfterConfirming() {
        OrderInfoActivity activity = open(9009);
        List<String> texts = Screens.allTexts(activity);
        assertTrue(texts.toString(), texts.contains("待收货"));
        assertTrue(texts.toString(), texts.contains("物流单号：SF1029384756"));
        assertTrue(texts.toString(), texts.contains("王小明"));

        click(activity.getWindow().getDecorView(), "确认收货");
        // The first click only asks for confirmation, so no receive request may go out before 确定.
        assertEquals(0, requests("POST api/order/receive"));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");

        // Exactly one receive request follows the confirmation, and the status switches to 已完成.
        assertEquals(1, requests("POST api/order/receive"));
        assertTrue(Screens.allTexts(activity).contains("已完成"));
    }

    @Test
    public void emptyCommentIsRefusedAndAWrittenOneIsStored() {
        OrderInfoActivity activity = open(9005);
        click(activity.getWindow().getDecorView(), "立即评价");
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), "发表评价");
        // An empty comment shows the toast and sends no store request.
        assertEquals("请输入评价内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, requests("POST api/app/storeComment"));

        ((EditText) dialog.findViewById(R.id.comment_context_ed)).setText("老师讲得很清楚");
        click(dialog.getWindow().getDecorView(), "发表评价");
        // The stored comment carries the order number, the typed text and a grade of 5, which the
        // test never sets.
        assertTrue(TestBackend.start().requestLog().stream().anyMatch(r -> r.path().equals("api/app/storeComment")
                && "HD202401179005".equals(r.params().get("order_number")) && "老师讲得很清楚".equals(r.params().get("content"))
                && "5".equals(r.params().get("grade"))));
        assertFalse(dialog.isShowing());
        assertFalse(Screens.allTexts(activity).contains("立即评价"));
    }

    @Test
    public void priceLinesOfAGroupOrderAndAMemberOrderAddUpToThePayment() {
        // 商品金额, the sales line, 优惠券抵扣, 实付金额
        int[] lines = {R.id.tv_product_price, R.id.tv_sales_name, R.id.vip_price_txt, R.id.tv_coupon_price, R.id.tv_pay_price};
        // Group order 9010 lists ¥129.00, the 拼团价 of ¥99.00 and no coupon, so ¥99.00 is paid.
        assertEquals(List.of("¥129.00", "拼团价", "¥99.00", "¥0.00", "¥99.00"), texts(open(9010), lines));

        TestBackend.login("13800000002", "654321"); // a member buys library 1 on the confirm page
        // Library 1 at 990 hundredths, which is ¥9.90.
        AgainOrderActivity confirm = AgainOrderTest.open(AgainOrderTest.buy(4, 1, 990));
        Screens.findByText(confirm.getWindow().getDecorView(), "提交订单").performClick();
        TestBackend.settle();
        // The new order's id is read from the checkout intent that submitting starts.
        int orderId = org.robolectric.Shadows.shadowOf(confirm).getNextStartedActivity().getIntExtra("orderId", -1);
        // ¥9.90 minus the ¥1.90 member discount, with no coupon, leaves ¥8.00 to pay.
        assertEquals(List.of("¥9.90", "会员优惠", "¥1.90", "¥0.00", "¥8.00"), texts(open(orderId), lines));
        // Cancels the order just made so it does not stay open for other tests.
        OrderRequests.post("api/order/cancelorder", "order_id=" + orderId);
    }

    @Test
    public void systemCourseOrderListsItsCoursesAndCanBeCancelled() {
        OrderInfoActivity activity = open(9011);
        List<String> texts = Screens.allTexts(activity);
        assertTrue(texts.toString(), texts.contains("初一语文全能系统课"));
        assertTrue(texts.toString(), texts.contains("初一语文阅读理解直播班"));

        click(activity.getWindow().getDecorView(), "取消订单");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Confirming sends exactly one cancel request, and the status then reads 已取消.
        assertEquals(1, requests("POST api/order/cancelorder"));
        assertTrue(Screens.allTexts(activity).contains("已取消"));
    }
}
