/*
 * Opens the pay success screen through its router route with order id "9006" and checks the whole
 * flow in order. The screen posts the order notice and shows a dialog whose copy button puts the
 * account name on the clipboard and starts the WeChat app. Its go-learning button then opens the
 * main screen and posts "switch_my_learn" on RxBus. String events on the bus are collected in
 * events between @Before and @After.
 */
package com.baijiayun.hdjy.module_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_main.ui.MainActivity;
import com.baijiayun.hdjy.module_order.activity.PaySuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Pay success: route /pay/success with the paid order's id, as checkout navigates. */
@RunWith(RobolectricTestRunner.class)
public class PaySuccessTest {
    /**
     * Filled by the RxBus subscription with every String event; the test looks only for
     * "switch_my_learn".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void login() {
        TestBackend.start().clearRequests();
        TestBackend.login();
        RxBus.getInstanceBus().registerRxBus(this, String.class, events::add);
    }

    @After
    public void tearDown() {
        RxBus.getInstanceBus().unSubscribe(this);
        TestBackend.logout();
    }

    @Test
    public void officialAccountCodeIsCopiedAndGoLearningOpensTheLearnTab() {
        Intent intent = Screens.route(Screens.host(), ARouter.getInstance().build("/pay/success").withString("orderId", "9006"));
        PaySuccessActivity activity = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        TestBackend.settle();
        // The notice request's path ends with the order id given in the route.
        assertTrue(TestBackend.start().requests().contains("POST api/order/notice/9006"));

        // The dialog is shown as soon as the screen opens, so the latest dialog is the one under
        // test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.allTexts(dialog.getWindow().getDecorView()).contains("关注学习中心公众号"));
        Screens.findByText(dialog.getWindow().getDecorView(), "复制公众号").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("学习中心", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // com.tencent.mm is WeChat's package: copying the name also starts that app.
        assertEquals("com.tencent.mm", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        Screens.findByText(activity.getWindow().getDecorView(), "去学习").performClick();
        // navigation() without a context starts from the application
        TestBackend.idleUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        // The main screen is looked up on the application, not the activity, for the reason given
        // above.
        Intent main = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The switch to the learn tab travels as a bus event, not as an extra of the main intent.
        assertTrue(events.contains("switch_my_learn"));
    }
}
