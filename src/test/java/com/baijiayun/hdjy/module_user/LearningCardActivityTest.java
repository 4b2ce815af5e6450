/*
 * Covers the learning card list and the conversion page for a signed-in user. The first test waits
 * for the two seeded cards and opens the conversion page through the top bar's right text. It
 * rejects an empty form, then converts a card and hands RESULT_OK back to the list, which reloads
 * to three rows. The second test converts a card that includes goods, which shows an address
 * dialog and leaves the page open, and then a wrong password, which shows the backend's error
 * toast.
 */
package com.baijiayun.hdjy.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_user.activity.LearningCardActivity;
import com.baijiayun.hdjy.module_user.activity.LearningCardConvertActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class LearningCardActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /**
     * Builds a conversion page without an Intent, fills both fields and taps convert; the result
     * is asynchronous, so each caller waits on what it expects.
     */
    private static LearningCardConvertActivity convert(String number, String password) {
        LearningCardConvertActivity convert = Robolectric.buildActivity(LearningCardConvertActivity.class).setup().get();
        ((EditText) convert.findViewById(R.id.et_card_number)).setText(number);
        ((EditText) convert.findViewById(R.id.et_card_password)).setText(password);
        convert.findViewById(R.id.btn_convert).performClick();
        return convert;
    }

    @Test
    public void listsTheCardsAndReloadsAfterAConversion() {
        BackendServer server = TestBackend.start();
        TestBackend.login();
        Intent intent = Screens.route(ARouter.getInstance().build("/user/learningcard"));
        LearningCardActivity cards = Robolectric.buildActivity(LearningCardActivity.class, intent).setup().get();
        RecyclerView list = cards.findViewById(R.id.recyclerView);
        List<String> seed = List.of("思维学习卡", "数学学习卡", "初二几何辅助线精讲");
        // The three expected texts come from two rows, so the text check and the row count below
        // are separate conditions.
        TestBackend.idleUntil(() -> Screens.texts(cards).containsAll(seed));
        assertTrue(Screens.texts(cards).toString(), Screens.texts(cards).containsAll(seed));
        assertEquals(2, list.getAdapter().getItemCount());

        ((TopBarView) cards.findViewById(R.id.topbarview)).getRightTextView().performClick();
        // The top bar's right text starts the conversion page for a result, and that same Intent
        // is used both to build the page and to deliver its result.
        ShadowActivity.IntentForResult open = shadowOf(cards).getNextStartedActivityForResult();
        assertEquals(LearningCardConvertActivity.class.getName(), open.intent.getComponent().getClassName());
        LearningCardConvertActivity convert = Robolectric.buildActivity(LearningCardConvertActivity.class, open.intent).setup().get();
        // Both fields are still empty, so the page shows a toast and sends nothing.
        convert.findViewById(R.id.btn_convert).performClick();
        assertEquals("请输入卡号和密码", ShadowToast.getTextOfLatestToast());

        ((EditText) convert.findViewById(R.id.et_card_number)).setText("XK20241001");
        ((EditText) convert.findViewById(R.id.et_card_password)).setText("100100");
        convert.findViewById(R.id.btn_convert).performClick();
        // The page closes only after a successful exchange, with RESULT_OK as checked next.
        TestBackend.idleUntil(convert::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(convert).getResultCode());
        // The request log exposes path and params, so the test can check that the card number and
        // password were sent and that no address_id was sent for a card without goods.
        assertTrue(server.requestLog().stream().anyMatch(r -> r.path().equals("api/studycard/exchange")
                && "XK20241001".equals(r.params().get("card_number")) && "100100".equals(r.params().get("password"))
                && !r.params().containsKey("address_id")));

        // Delivering RESULT_OK to the list page makes it reload; the new card raises the count
        // from 2 to 3.
        shadowOf(cards).receiveResult(open.intent, Activity.RESULT_OK, null);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aCardWithGoodsAsksForAnAddressAndAWrongPasswordIsShown() {
        TestBackend.start();
        TestBackend.login();
        LearningCardConvertActivity convert = convert("XK20241002", "200200");
        // A card that includes goods opens a dialog asking for a delivery address instead of
        // converting.
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("该学习卡包含实物，请先选择收货地址",
                ((TextView) ask.findViewById(com.nj.baijiayun.module_common.R.id.tv_md_content)).getText().toString());
        // While the address is still missing, the page must not close.
        assertTrue(!convert.isFinishing());

        // A fresh page with the same card number but a wrong password gets an error back, which
        // the page shows as a toast.
        convert("XK20241002", "123");
        TestBackend.idleUntil(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("卡号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
