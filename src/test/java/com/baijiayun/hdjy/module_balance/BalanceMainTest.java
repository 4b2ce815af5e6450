package com.baijiayun.hdjy.module_balance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_balance.activity.AccountDetailActivity;
import com.baijiayun.hdjy.module_balance.activity.BalanceMainActivity;
import com.baijiayun.hdjy.module_order.activity.PayChargeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Balance: route /balance/main as the user page opens it; its detail screen from the top bar. */
@RunWith(RobolectricTestRunner.class)
public class BalanceMainTest {
    private BalanceMainActivity activity;

    @Before
    public void open() {
        // Clears the request log of the shared server, so only this test's requests are recorded.
        TestBackend.start().clearRequests();
        TestBackend.login();
        // The activity is built from the Intent that ARouter started, so it receives the route's
        // extras exactly as navigation passes them.
        activity = Robolectric.buildActivity(BalanceMainActivity.class,
                Screens.route(ARouter.getInstance().build("/balance/main"))).setup().get();
        // Runs the main looper so the backend's answers are applied to the screen before any
        // check.
        TestBackend.settle();
    }

    @After
    public void tearDown() {
        // The stored user is static and would otherwise carry into the next test.
        TestBackend.logout();
    }

    @Test
    public void showsBalanceAndStepsAndTopsUpTheChosenStep() {
        List<String> texts = Screens.allTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("学币"));
        assertTrue(texts.toString(), texts.contains("50.00"));
        assertTrue(texts.toString(), texts.contains("120学币"));
        // Besides showing 50.00, the screen sets a result whose balance_remain extra is 5000; the
        // -1 default would expose a missing extra.
        assertEquals(5000, shadowOf(activity).getResultIntent().getIntExtra("balance_remain", -1));

        RecyclerView steps = activity.findViewById(R.id.recyclerView);
        // Needs the step list already bound, since findViewHolderForAdapterPosition returns null
        // otherwise. Position 2 is the third step, and the charge Intent below must carry shopId
        // 3.
        steps.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.tv_charge).performClick();
        // Navigation can pass interceptors on a worker thread, so this waits up to 5 s for the
        // start.
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent charge = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals(3, charge.getIntExtra("shopId", -1));
    }

    @Test
    public void detailListsTheBalanceChanges() {
        com.baijiayun.basic.widget.TopBarView topBar = activity.findViewById(R.id.top_bar_view);
        // This start needs no waiting, so the Intent can be read right after the click.
        topBar.getRightTextView().performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), detail.getComponent().getClassName());

        AccountDetailActivity screen = Robolectric.buildActivity(AccountDetailActivity.class, detail).setup().get();
        // Lets the detail list's request be answered before its texts are read.
        TestBackend.settle();
        List<String> texts = Screens.allTexts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("购买资料：初中必背古诗文"));
        // Matched exactly, including the space after the minus sign.
        assertTrue(texts.toString(), texts.contains("- 2.00"));
        assertTrue(texts.toString(), texts.contains("余额：50.00"));
    }
}
