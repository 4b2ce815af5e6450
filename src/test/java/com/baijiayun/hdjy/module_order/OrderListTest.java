/*
 * Checks the order list screen reached through the "/order/orderlist" route after a login. It
 * covers the all tab's first request and its newest-first order, rows that span the list width, a
 * waiting group row's countdown, and a row's pay action opening checkout. open builds the screen
 * before each test and keeps it in activity. list reaches its RecyclerView by an id from
 * module_common, and position maps an order id to its row among the adapter's items.
 */
package com.baijiayun.hdjy.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_order.activity.OrderMainActivity;
import com.baijiayun.hdjy.module_order.activity.PayOrderActivity;
import com.baijiayun.hdjy.module_order.adapter.OrderItemAdapter;
import com.baijiayun.hdjy.module_order.bean.OrderData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Order list: route /order/orderlist from the user page, the "all" tab, the pay action of a row. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Set anew by open before each test.
     */
    private OrderMainActivity activity;

    @Before
    public void open() {
        TestBackend.start().clearRequests();
        TestBackend.login();
        Intent intent = Screens.route(Screens.host(), ARouter.getInstance().build("/order/orderlist"));
        activity = Robolectric.buildActivity(OrderMainActivity.class, intent).setup().get();
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    private RecyclerView list() {
        return activity.findViewById(com.nj.baijiayun.module_common.R.id.recyclerView);
    }

    @Test
    public void allTabListsTheUsersOrdersNewestFirst() {
        // The all tab asks for page 1 with pay_states 0.
        assertTrue(TestBackend.start().requestLog().stream().anyMatch(r -> r.path().equals("api/order")
                && "0".equals(r.params().get("pay_states")) && "1".equals(r.params().get("page"))));
        List<String> names = new ArrayList<>();
        // Reads the adapter's items rather than the bound rows, so orders below the visible area
        // count too.
        for (Object o : ((OrderItemAdapter) list().getAdapter()).getItems()) {
            names.add(((OrderData) o).getShop_name());
        }
        assertTrue(names.toString(), names.contains("中考数学压轴题突破"));
        assertTrue(names.toString(), names.contains("初中文言文全解"));
        assertTrue(names.indexOf("中考数学压轴题突破") < names.indexOf("初中文言文全解"));
    }

    @Test
    public void rowsSpanTheList() {
        // Measuring and then laying out at 480 by 4000 makes the list bind its rows, so child 0
        // exists.
        list().measure(0, 0);
        list().layout(0, 0, 480, 4000);
        assertTrue(Screens.fullWidth(list().getChildAt(0)));
    }

    /**
     * Scans every item and keeps the last index with this order id, or -1 when there is none.
     */
    private int position(int orderId) {
        List<?> items = ((OrderItemAdapter) list().getAdapter()).getItems();
        int row = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((OrderData) items.get(i)).getOrder_id() == orderId) {
                row = i;
            }
        }
        return row;
    }

    @Test
    public void aWaitingGroupRowCountsDown() {
        // with the group row on screen, its countdown redraws the text every 5 s
        list().scrollToPosition(position(9010));
        // A short idle lets the scroll lay out the row before its view is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView desc = list().getLayoutManager().findViewByPosition(position(9010)).findViewById(R.id.tv_group_desc);
        // Clearing the text means only a countdown redraw can fill it again.
        desc.setText(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After 5 s the text must again show how many people are missing and the hours and minutes
        // left.
        assertTrue(desc.getText().toString(), desc.getText().toString().matches("还差\\d+人成团，剩余\\d+小时\\d+分"));
    }

    @Test
    public void payActionOpensCheckoutWithTheOrder() {
        int row = position(9007);
        list().scrollToPosition(row);
        list().measure(0, 0);
        list().layout(0, 0, 480, 4000);
        // The row was scrolled to and laid out first, so its view holder exists when its action
        // button is clicked.
        list().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_action).performClick();

        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("HD202401259007", pay.getStringExtra("orderNum"));
        // Checkout receives row 9007's price of 39900 together with its order number, order id and
        // shop id.
        assertEquals(39900, pay.getIntExtra("orderPrice", 0));
        assertEquals(9007, pay.getIntExtra("orderId", -1));
        assertEquals(110, pay.getIntExtra("shopId", -1));
    }
}
