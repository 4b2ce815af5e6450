/*
 * Drives the top-up screen through its router route with shop id 2, taps the order button and
 * checks that the backend received an order of type 2 for shop 2 and then a WeChat pay request.
 * The @Before clears the request log and logs in, so each test starts with an empty log and a
 * logged-in user; @After logs out. The test ends by checking that the payment-not-completed toast
 * shows and the screen stays open.
 */
package com.baijiayun.hdjy.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_order.activity.PayChargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Top-up: route /order/charge with the chosen step, as the balance screen navigates. */
@RunWith(RobolectricTestRunner.class)
public class PayChargeTest {

    @Before
    public void login() {
        TestBackend.start().clearRequests();
        TestBackend.login();
    }

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    @Test
    public void stepIsOrderedAndItsWeChatPaymentIsNotCompleted() {
        // Building the intent from the "/order/charge" postcard gives the activity the same extras
        // the router would set, here shopId 2.
        Intent intent = Screens.route(Screens.host(), ARouter.getInstance().build("/order/charge").withInt("shopId", 2));
        PayChargeActivity activity = Robolectric.buildActivity(PayChargeActivity.class, intent).setup().get();
        TestBackend.settle();

        // settle() follows each action so that the requests the click triggers are in the log
        // before the assertions read it.
        activity.findViewById(R.id.tv_post_order).performClick();
        TestBackend.settle();
        assertTrue(TestBackend.start().requestLog().stream().anyMatch(r -> r.path().equals("api/down_order")
                && "2".equals(r.params().get("order_type")) && "2".equals(r.params().get("shop_id"))));
        assertTrue(TestBackend.start().requestLog().stream().anyMatch(r -> r.path().equals("api/order/wxpay")));
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
