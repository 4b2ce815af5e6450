/*
 * Opens checkout for order HD202401259007 directly, with the extras the order list puts, and
 * checks four payment paths: WeChat not completed, Alipay answered as paid, a balance that covers
 * the price, and a balance that falls short. Each test clears the request log, logs in and
 * subscribes to RxOrderMessage on RxBus, collecting into messages. tearDown resets PayAnswers'
 * paid flag, unsubscribes and logs out, so neither a paid answer nor the subscription carries into
 * the next test. The open and click helpers settle after each action, and requested matches logged
 * requests by both path and order number.
 */
package com.baijiayun.hdjy.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_balance.activity.BalanceMainActivity;
import com.baijiayun.hdjy.module_order.activity.PayOrderActivity;
import com.baijiayun.hdjy.module_order.activity.PaySuccessActivity;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;
import com.wangbo.www.paylibs.PayAnswers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Checkout of the unpaid order 9007 (course 110), opened with the extras the order list puts. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest {
    /**
     * Receives each RxOrderMessage posted during the test; an empty list means checkout announced
     * no paid order.
     */
    private final List<RxOrderMessage> messages = new ArrayList<>();

    @Before
    public void login() {
        TestBackend.start().clearRequests();
        TestBackend.login();
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, messages::add);
    }

    @After
    public void tearDown() {
        // Without this reset, setPaid(true) from the Alipay test would carry over into later
        // tests.
        PayAnswers.setPaid(false);
        RxBus.getInstanceBus().unSubscribe(this);
        TestBackend.logout();
    }

    /**
     * price is in hundredths: 39900 shows as ¥399.00, as the first test asserts.
     */
    private static PayOrderActivity open(int price) {
        Intent intent = new Intent(Screens.host(), PayOrderActivity.class).putExtra("orderNum", "HD202401259007")
                .putExtra("orderPrice", price).putExtra("orderId", 9007).putExtra("shopId", 110).putExtra("shopType", 1);
        PayOrderActivity activity = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        TestBackend.settle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestBackend.settle();
    }

    /**
     * Matching order_number as well as path keeps requests for other orders in the log from
     * counting.
     */
    private static boolean requested(String path) {
        return TestBackend.start().requestLog().stream().anyMatch(r -> r.path().equals(path)
                && "HD202401259007".equals(r.params().get("order_number")));
    }

    @Test
    public void weChatPaymentIsNotCompletedAndCheckoutStays() {
        PayOrderActivity activity = open(39900);
        List<String> texts = Screens.allTexts(activity);
        assertTrue(texts.toString(), texts.contains("HD202401259007"));
        assertTrue(texts.toString(), texts.contains("¥399.00"));

        // No payment method is picked before posting, and the request goes to WeChat pay.
        click(activity, R.id.rl_post_order);
        assertTrue(requested("api/order/wxpay"));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        // Null means no screen was started, so checkout stays where it is.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(messages.isEmpty());
    }

    @Test
    public void paidAlipayOpensPaySuccessWithTheOrder() {
        // Set before the screen opens so that the payment answer comes back as paid.
        PayAnswers.setPaid(true);
        PayOrderActivity activity = open(39900);
        click(activity, R.id.ll_alpay);
        click(activity, R.id.rl_post_order);

        assertTrue(requested("api/order/alipay"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), next.getComponent().getClassName());
        // The order id reaches PaySuccessActivity as the String "9007", although checkout received
        // it as the int 9007.
        assertEquals("9007", next.getStringExtra("orderId"));
        // A paid order is announced on the bus with action type 333, carrying order 9007 and shop
        // 110 from the opening extras.
        assertTrue(messages.stream().anyMatch(m -> m.getActionType() == 333 && m.getOrderId() == 9007 && m.getShopId() == 110));
    }

    @Test
    public void balanceEqualToThePriceIsEnoughAndAsksToConfirm() {
        // At 5000 (¥50.00) the balance covers the price, so tapping the balance row shows the
        // pay-with-balance text; at 39900 it shows the top-up text instead.
        PayOrderActivity activity = open(5000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_balance_pay).getVisibility());
        click(activity, R.id.rl_balance_pay);
        assertTrue(Screens.allTexts(activity).contains("学币支付"));

        click(activity, R.id.rl_post_order);
        // Paying by balance first asks for confirmation: nothing starts, and the balance request
        // is only checked after the dialog's confirm button is pressed.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Screens.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TestBackend.settle();
        assertTrue(requested("api/order/balance"));
        assertTrue(messages.isEmpty());
    }

    @Test
    public void shortBalanceOpensTheBalanceScreenAndTakesItsResult() {
        PayOrderActivity activity = open(39900);
        click(activity, R.id.rl_balance_pay);
        assertTrue(Screens.allTexts(activity).contains("学币不足，去充值"));

        click(activity, R.id.rl_post_order);
        // The balance screen is started for a result only after async work, so the test polls
        // until one is queued.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult topUp = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BalanceMainActivity.class.getName(), topUp.intent.getComponent().getClassName());
        // Request code 22 is the code under which checkout takes the result back.
        assertEquals(22, topUp.requestCode);
        // Returning RESULT_OK with balance_remain 50000, more than the 39900 price, switches the
        // row to the pay-with-balance text.
        shadowOf(activity).receiveResult(topUp.intent, Activity.RESULT_OK, new Intent().putExtra("balance_remain", 50000));
        assertTrue(Screens.allTexts(activity).contains("学币支付"));
    }
}
