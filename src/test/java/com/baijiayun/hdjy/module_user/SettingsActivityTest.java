/*
 * Drives the settings screen and the about and feedback screens it opens, each against a fresh
 * test backend with a logged-in user. Each test opens settings through the same route helper,
 * which waits for the screen's word-setting request before any row is tapped. Started activities
 * are read from Robolectric shadows and, for about and feedback, built by hand from the recorded
 * intent. Logout, the about text and the feedback post are checked on the backend's recorded
 * requests, the stored user, toasts and RxBus events.
 */
package com.baijiayun.hdjy.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_user.activity.AboutWeActivity;
import com.baijiayun.hdjy.module_user.activity.FeedBackactivity;
import com.baijiayun.hdjy.module_user.activity.LogoutAccountActivity;
import com.baijiayun.hdjy.module_user.activity.SettingsActivity;
import com.nj.baijiayun.lib_bjywebview.BJYX5WebView;
import com.nj.baijiayun.module_common.activity.WebViewActivity;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.taskBean.RxLoginBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Runs after every test so the next one starts logged out and with no RxBus handler still
     * owned by this test instance.
     */
    @After
    public void tearDown() {
        TestBackend.logout();
        // RxBus is a shared instance, so the handler registered in the logout test would otherwise
        // keep collecting events into a list from a finished test.
        RxBus.getInstanceBus().unSubscribe(this);
    }

    /**
     * Logs in before building the activity, so the settings screen opens with a user already
     * stored.
     */
    private static SettingsActivity openSettings(BackendServer server) {
        TestBackend.login();
        Intent intent = Screens.route(ARouter.getInstance().build("/user/set"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The row actions are only checked once the screen's word-setting request has reached the
        // server.
        TestBackend.idleUntil(() -> server.requests().contains("GET api/app/wordSetting"));
        // This condition never holds, so the wait does not stop as soon as the request above is
        // seen.
        TestBackend.idleUntil(() -> false);
        return settings;
    }

    @Test
    public void rowsOpenTheirPagesAndLogoutClearsTheUser() {
        BackendServer server = TestBackend.start();
        SettingsActivity settings = openSettings(server);

        settings.findViewById(R.id.tv_protocal_register).performClick();
        // The protocol row opens the web page with the backend's base URL plus the register page
        // path, for example baseUrl + "page/register".
        Intent protocol = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/register", protocol.getStringExtra("url"));

        // navigation() without a context starts from the application
        settings.findViewById(R.id.tv_editmobile).performClick();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The application records the start later than the click, so the test waits until one is
        // queued before taking it.
        TestBackend.idleUntil(() -> app.peekNextStartedActivity() != null);
        assertEquals(0, app.getNextStartedActivity().getIntExtra("type", -1));

        settings.findViewById(R.id.tv_logout).performClick();
        assertEquals(LogoutAccountActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.ll_cache).performClick();
        // Clearing the cache asks first, and only the dialog's positive button clears it and
        // refreshes the size.
        ShadowDialog.getLatestDialog().findViewById(com.nj.baijiayun.module_common.R.id.tv_md_positive).performClick();
        // The size text is a number followed directly by a unit, so "12.5MB" or "0.0Byte" match
        // and "12 MB" does not.
        assertTrue(((TextView) settings.findViewById(R.id.tv_cachesize)).getText().toString().matches("[0-9.]+(Byte|KB|MB|GB)"));

        List<Integer> events = new ArrayList<>();
        // Registered with the test instance as owner, which is what tearDown unsubscribes.
        RxBus.getInstanceBus().registerRxBus(this, RxLoginBean.class, e -> events.add(e.getLoginType()));
        settings.findViewById(R.id.btn_logout).performClick();
        // The stored user is already gone when the click returns, while both RxBus events arrive
        // later and are awaited below.
        assertNull(AppUserInfoHelper.getInstance().getUserInfo());
        TestBackend.idleUntil(() -> events.size() == 2);
        // Both login types are checked in the order they were posted.
        assertEquals(List.of(99, 1003), events);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutPageShowsTheServersText() {
        BackendServer server = TestBackend.start();
        SettingsActivity settings = openSettings(server);
        settings.findViewById(R.id.tv_aboutwe).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        AboutWeActivity about = Robolectric.buildActivity(AboutWeActivity.class, next).setup().get();
        // The about screen asks for its text only after it is built, so the wait follows
        // buildActivity.
        TestBackend.idleUntil(() -> server.requests().contains("GET api/app/about/type=1"));
        TestBackend.idleUntil(() -> false);
        BJYX5WebView web = about.findViewById(R.id.tv_content);
        // The server's text reaches the web view as loaded data, not as a URL, so it is read from
        // the last loadData call.
        assertTrue(shadowOf(web.getWebView()).getLastLoadData().data.contains("面向中小学生的在线学习平台"));
    }

    @Test
    public void feedbackChecksEmptyTextThenSendsIt() {
        BackendServer server = TestBackend.start();
        SettingsActivity settings = openSettings(server);
        settings.findViewById(R.id.tv_feedback).performClick();
        FeedBackactivity feedback = Robolectric.buildActivity(FeedBackactivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        EditText text = feedback.findViewById(R.id.feedback_et_content);

        // Whitespace alone counts as empty, and the toast below shows no request was needed to
        // reject it.
        text.setText("   ");
        feedback.findViewById(R.id.submit_txt).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());

        text.setText("希望增加夜间模式");
        feedback.findViewById(R.id.submit_txt).performClick();
        // The screen finishes only after the server answers, so the request and the success toast
        // are checked after this wait.
        TestBackend.idleUntil(feedback::isFinishing);
        // The recorded request carries the logged-in user's id, 1, together with the typed text.
        assertTrue(server.requests().contains("POST api/app/feedbackadd user_id=1&feedback_info=希望增加夜间模式"));
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
