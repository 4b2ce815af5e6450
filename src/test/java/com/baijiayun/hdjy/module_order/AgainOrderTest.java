/*
 * Exercises the confirm-order screen reached through the "/order/again" route with the bundle that
 * buy builds. It covers coupon preselection and the coupon sheet, submitting into checkout, the
 * sheet closing when the screen is recreated, and the interceptor that orders a free course
 * without the screen. It also covers the no-coupon label and a system course. Before each test the
 * log is cleared, a user logs in and RxOrderMessage events are collected into messages; afterwards
 * the bus subscription is dropped and the user logged out. Prices travel in hundredths, so 39900
 * shows as 399.00.
 */
package com.baijiayun.hdjy.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_order.activity.AgainOrderActivity;
import com.baijiayun.hdjy.module_order.activity.PayOrderActivity;
import com.nj.baijiayun.module_common.taskBean.RxOrderMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Confirm order: route /order/again with the bundle a detail page's buy button builds. */
@RunWith(RobolectricTestRunner.class)
public class AgainOrderTest {
    /**
     * Collects every RxOrderMessage posted while a test runs; the free-course test checks its
     * order through this list.
     */
    private final List<RxOrderMessage> messages = new ArrayList<>();

    @Before
    public void login() {
        TestBackend.start().clearRequests();
        TestBackend.login();
        // Registered with this test object as owner, so unSubscribe(this) in tearDown removes
        // exactly this subscription.
        RxBus.getInstanceBus().registerRxBus(this, RxOrderMessage.class, messages::add);
    }

    @After
    public void tearDown() {
        RxBus.getInstanceBus().unSubscribe(this);
        TestBackend.logout();
    }

    /**
     * The price is in hundredths of a yuan, and need_address is always false in these tests.
     */
    static Bundle buy(int shopType, int shopId, int price) {
        Bundle bundle = new Bundle();
        bundle.putInt("shop_type", shopType);
        bundle.putInt("shop_id", shopId);
        bundle.putInt("shop_price", price);
        bundle.putBoolean("need_address", false);
        return bundle;
    }

    static AgainOrderActivity open(Bundle bundle) {
        // The route is resolved against a host activity, and its interceptors may consume it, as
        // the free-course test shows with a null intent.
        Intent intent = Screens.route(Screens.host(), ARouter.getInstance().build("/order/again").with(bundle));
        AgainOrderActivity activity = Robolectric.buildActivity(AgainOrderActivity.class, intent).setup().get();
        // Settling lets the screen's coupon and price requests answer before the caller reads it.
        TestBackend.settle();
        return activity;
    }

    @Test
    public void bestCouponIsTakenOffAndSubmittingOpensCheckout() {
        // The best coupon is preselected: 39900 minus the 20.00 coupon gives 37900, shown as
        // 379.00.
        AgainOrderActivity activity = open(buy(1, 110, 39900));
        List<String> texts = Screens.allTexts(activity);
        assertTrue(texts.toString(), texts.contains("1张可用"));
        assertTrue(texts.toString(), texts.contains("-¥20.00"));
        assertTrue(texts.toString(), texts.contains("379.00"));

        // the coupon sheet: tapping the preselected coupon clears it, "use" then pays the full price
        activity.findViewById(R.id.iv_coupon_select).performClick();
        TestBackend.settle();
        // The coupon sheet is the latest dialog, and its texts are searched through its decor
        // view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.allTexts(sheet).toString(), Screens.allTexts(sheet).containsAll(Arrays.asList("可用优惠券(1)", "不可用优惠券(2)")));
        Screens.findByText(sheet, "数学课程满减券").performClick();
        Screens.findByText(sheet, "使用").performClick();
        TestBackend.settle();
        // With the coupon cleared, the full 399.00 is due.
        assertTrue(Screens.allTexts(activity).contains("399.00"));
        // The sheet is opened again and the same coupon chosen, so the order is submitted with it.
        activity.findViewById(R.id.iv_coupon_select).performClick();
        TestBackend.settle();
        sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.findByText(sheet, "数学课程满减券").performClick();
        Screens.findByText(sheet, "使用").performClick();
        TestBackend.settle();

        Screens.findByText(activity.getWindow().getDecorView(), "提交订单").performClick();
        TestBackend.settle();
        // The order request must carry shop 110 and coupon 502, the coupon chosen in the sheet.
        assertTrue(TestBackend.start().requestLog().stream().anyMatch(r -> r.path().equals("api/down_order")
                && "110".equals(r.params().get("shop_id")) && "502".equals(r.params().get("coupon_id"))));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // Checkout gets 37900, which is 39900 minus 2000.
        assertEquals(37900, pay.getIntExtra("orderPrice", 0));
        assertEquals(110, pay.getIntExtra("shopId", -1));
        assertTrue(pay.getIntExtra("orderId", -1) > 0);
        // gives the coupon back for the other tests
        OrderRequests.post("api/order/cancelorder", "order_id=" + pay.getIntExtra("orderId", -1));
    }

    @Test
    public void theCouponSheetIsClosedWhenTheScreenIsRecreated() {
        // Same as open but keeps the ActivityController, so the screen can be recreated.
        Intent intent = Screens.route(Screens.host(), ARouter.getInstance().build("/order/again").with(buy(1, 110, 39900)));
        ActivityController<AgainOrderActivity> screen = Robolectric.buildActivity(AgainOrderActivity.class, intent).setup();
        TestBackend.settle();
        screen.get().findViewById(R.id.iv_coupon_select).performClick();
        TestBackend.settle();
        // recreate destroys and rebuilds the activity, and the rebuilt one must hold no fragment
        // tagged couponDialog.
        screen.recreate();
        TestBackend.settle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("couponDialog"));
    }

    @Test
    public void freeCourseIsOrderedByTheInterceptorWithoutThePage() {
        TestBackend.login("13800000002", "654321");
        Activity host = Screens.host();
        // With a price of 0 the route returns no intent, because the interceptor places the order
        // itself.
        assertNull(Screens.route(host, ARouter.getInstance().build("/order/again").with(buy(1, 118, 0))));
        assertTrue(TestBackend.start().requestLog().stream().anyMatch(r -> r.path().equals("api/down_order")
                && "118".equals(r.params().get("shop_id"))));
        // The interceptor must also post a message with action type 333, shop 118 and a positive
        // order id.
        assertTrue(messages.stream().anyMatch(m -> m.getActionType() == 333 && m.getShopId() == 118 && m.getOrderId() > 0));
    }

    @Test
    public void aUserWithoutCouponsReadsSoBesideTheCouponLabel() {
        TestBackend.login("13800000002", "654321");
        AgainOrderActivity activity = open(buy(1, 104, 12900));
        TextView none = Screens.findByText(activity.getWindow().getDecorView(), "暂无可用优惠券");
        // The label must exist and must not overlap the coupon label's bounds.
        assertTrue(none != null && !Screens.overlap(none, activity.findViewById(R.id.tv_coupon_label)));
    }

    @Test
    public void shopType9FromASpellLinkShowsTheSystemCourse() {
        // Shop type 9 with id 121 must show the system course together with a course it contains.
        AgainOrderActivity activity = open(buy(9, 121, 24900));
        List<String> texts = Screens.allTexts(activity);
        assertTrue(texts.toString(), texts.contains("初一语文全能系统课"));
        assertTrue(texts.toString(), texts.contains("初一语文阅读理解直播班"));
    }
}
