/*
 * Covers routing to the member center. For a signed-in non-member, the route's interceptor asks
 * the backend which kinds are on sale, and because there are two it starts MemberListActivity
 * instead. From there a kind opens the store, buying without a choice shows a toast, and buying an
 * option creates an order through api/down_order and opens PayOrderActivity with that order's
 * details. For a member, the route resolves straight to MemberCenterActivity and nothing else is
 * started.
 */
package com.baijiayun.hdjy.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_user.activity.MemberCenterActivity;
import com.baijiayun.hdjy.module_user.activity.MemberListActivity;
import com.baijiayun.hdjy.module_user.activity.MemberStoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MemberTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    @Test
    public void aNonMemberGoesFromTheListToTheStoreWhoseBuyOrdersAndOpensCheckout() {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        // Navigating with Screens.host() as the context lets the interceptor run. It starts its
        // replacement through the application asynchronously, hence the wait on the application's
        // queue.
        ARouter.getInstance().build("/user/membercenter").navigation(Screens.host());
        // the interceptor asks for the kinds on sale and, two of them, opens the list instead
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestBackend.idleUntil(() -> app.peekNextStartedActivity() != null);
        Intent listIntent = app.getNextStartedActivity();
        assertEquals(MemberListActivity.class.getName(), listIntent.getComponent().getClassName());
        // The interceptor's decision rests on this vipList request.
        assertTrue(server.requests().contains("POST api/app/vipList"));

        MemberListActivity list = Robolectric.buildActivity(MemberListActivity.class, listIntent).setup().get();
        RecyclerView kinds = list.findViewById(R.id.recyclerView);
        // The list shows one row for each of the two kinds on sale.
        assertEquals(2, kinds.getAdapter().getItemCount());
        kinds.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.idleUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        MemberStoreActivity store = Robolectric.buildActivity(MemberStoreActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(Screens.texts(store).containsAll(List.of("学习会员", "月度会员", "年度会员", "¥199")));

        store.findViewById(R.id.btn_buy).performClick();
        // No option is selected yet, so buying stops with a toast and starts nothing.
        assertEquals("请选择vip类型", ShadowToast.getTextOfLatestToast());
        RecyclerView options = store.findViewById(R.id.recyclerView);
        // Selecting the option at index 1 gives the buy button something to order.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        store.findViewById(R.id.btn_buy).performClick();
        TestBackend.idleUntil(() -> shadowOf(store).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(store).getNextStartedActivity();
        assertEquals("com.baijiayun.hdjy.module_order.activity.PayOrderActivity", checkout.getComponent().getClassName());
        // The checkout extras must describe the created order: its price, shop type 5 and shop id
        // 12, which match the order_type and shop_id sent to api/down_order below, plus a
        // non-empty order number.
        assertEquals(19900, checkout.getIntExtra("orderPrice", 0));
        assertEquals(5, checkout.getIntExtra("shopType", 0));
        assertEquals(12, checkout.getIntExtra("shopId", 0));
        assertTrue(checkout.getStringExtra("orderNum").length() > 0);
        assertTrue(server.requestLog().stream().anyMatch(r -> r.path().equals("api/down_order")
                && "12".equals(r.params().get("shop_id")) && "5".equals(r.params().get("order_type"))));
    }

    @Test
    public void aMemberGoesToTheMemberCenter() {
        TestBackend.start();
        TestBackend.login("13800000002", "654321");
        // For this member the interceptor lets the route through, so the resolved Intent already
        // targets the center.
        Intent intent = Screens.route(ARouter.getInstance().build("/user/membercenter"));
        assertEquals(MemberCenterActivity.class.getName(), intent.getComponent().getClassName());
        MemberCenterActivity center = Robolectric.buildActivity(MemberCenterActivity.class, intent).setup().get();
        // The center fills in the user's name and membership line only after loading, so the test
        // waits for the membership text.
        TestBackend.idleUntil(() -> Screens.texts(center).contains("学习会员 · 年度会员"));
        List<String> texts = Screens.texts(center);
        assertTrue(texts.toString(), texts.containsAll(List.of("小红", "学习会员 · 年度会员", "课程8.5折，图书9折")));
        // A member stays on the center, so no other activity has been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
