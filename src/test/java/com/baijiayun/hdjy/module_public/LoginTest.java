/*
 * Drives the login screen, opened as a repeat login. The tests cover password login, code login of
 * a new phone that goes on to setting a first password, asking again after a failed code send, the
 * server's error text, local validation, the protocol links and WeChat login. openLogin stores
 * is_register = 1 and waits for the word-setting request before a test acts. user() reads the
 * stored login, which the wrong-password test expects to be null when no login succeeded. submit
 * fills phone and password and checks the protocol box before tapping login.
 */
package com.baijiayun.hdjy.module_public;

import static com.baijiayun.hdjy.module_public.PublicScreens.awaitRequest;
import static com.baijiayun.hdjy.module_public.PublicScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.helper.SharedPrefsHelper;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_public.activity.LoginActivity;
import com.baijiayun.hdjy.module_public.activity.PasswordSettingsActivity;
import com.nj.baijiayun.module_common.activity.WebViewActivity;
import com.nj.baijiayun.module_common.bean.UserLoginBean;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /** The login route as the user page opens it; the main screen stored the server's is_register = 1. */
    static LoginActivity openLogin() {
        // Saved before the activity is built, so the value is already stored when the screen
        // starts.
        SharedPrefsHelper.saveCommonInfo(RuntimeEnvironment.getApplication(), "is_register", 1);
        Intent intent = PublicScreens.routed(ARouter.getInstance().build("/public/LoginActivity").withBoolean("isAgainLogin", true));
        LoginActivity login = PublicScreens.open(LoginActivity.class, intent);
        // Waiting here means the settings request has gone out before any tap; the protocol-link
        // test still polls for its answer.
        awaitRequest("GET api/app/wordSetting");
        return login;
    }

    private static UserLoginBean user() {
        return AppUserInfoHelper.getInstance().getUserInfo();
    }

    private static void submit(LoginActivity login, String phone, String password) {
        type(login, R.id.et_phonenum, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        login.findViewById(R.id.login_txt).performClick();
    }

    @Test
    public void passwordLoginStoresTheUserAndCloses() {
        LoginActivity login = openLogin();
        submit(login, "13800000001", "123456");
        TestBackend.idleUntil(() -> user() != null);
        assertEquals("小明同学", user().getUserNiceName());
        // The login form is posted with device_type=4 alongside the phone and password.
        assertTrue(awaitRequest("POST api/app/login").contains("device_type=4"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLoginOfANewPhoneThenSetsItsFirstPassword() {
        LoginActivity login = openLogin();
        // The same view switches between password and code mode; later tests tap it twice to
        // return.
        login.findViewById(R.id.login_type_change_txt).performClick();
        type(login, R.id.et_phonenum, "13700000007");
        login.findViewById(R.id.send_code_txt).performClick();
        // smsCode gives the code the backend issued for that phone, null until the send request
        // has arrived.
        TestBackend.idleUntil(() -> TestBackend.start().smsCode("13700000007") != null);
        assertFalse(login.findViewById(R.id.send_code_txt).isEnabled());
        // Once the code exists the send button is disabled and counting down; by then it reads 59.
        assertEquals("59", PublicScreens.text(login, R.id.send_code_txt));
        String code = TestBackend.start().smsCode("13700000007");
        submit(login, "13700000007", code);
        TestBackend.idleUntil(() -> user() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PasswordSettingsActivity.class.getName(), next.getComponent().getClassName());
        // type 3 opens the page for a first password, and the login code travels with it as an
        // extra.
        assertEquals(3, next.getIntExtra("type", 0));
        assertEquals(code, next.getStringExtra("code"));
        assertEquals("13700000007", user().getUserPhone());
        // type 3: only the password is asked; the login's phone and code go with it
        PasswordSettingsActivity page = PublicScreens.open(PasswordSettingsActivity.class, next);
        // The code field is hidden because the code came with the intent.
        assertEquals(android.view.View.GONE, page.findViewById(R.id.ll_code).getVisibility());
        type(page, R.id.et_password, "first123");
        type(page, R.id.et_confirm_password, "first123");
        page.findViewById(R.id.tv_submit).performClick();
        TestBackend.idleUntil(page::isFinishing);
        // The new password is posted with the phone used at login.
        assertTrue(awaitRequest("POST api/app/getpassword").contains("mobile=13700000007"));
    }

    @Test
    public void aCodeThatFailedToSendCanBeAskedForAgainAndPasswordModeShowsForgotPassword() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_type_change_txt).performClick();
        // Forgot-password is hidden in code mode and visible again in password mode, as checked at
        // the end.
        assertEquals(android.view.View.GONE, login.findViewById(R.id.forget_pwd_txt).getVisibility());
        type(login, R.id.et_phonenum, "13700000008");
        // Sent offline, the code request fails, and the button must come back enabled so the user
        // can ask again.
        TestBackend.offline(() -> login.findViewById(R.id.send_code_txt).performClick());
        TestBackend.settle();
        assertTrue(login.findViewById(R.id.send_code_txt).isEnabled());
        login.findViewById(R.id.send_code_txt).performClick();
        TestBackend.idleUntil(() -> TestBackend.start().smsCode("13700000008") != null);
        // After the retried send the button reads 60, so the countdown starts only after a send
        // succeeds.
        assertEquals("60", PublicScreens.text(login, R.id.send_code_txt));

        login.findViewById(R.id.login_type_change_txt).performClick();
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.forget_pwd_txt).getVisibility());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = openLogin();
        submit(login, "13800000001", "999999");
        // The toast carries the server's message and appears only after the round trip, hence the
        // wait.
        TestBackend.idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, user());
    }

    @Test
    public void loginNeedsBothFieldsAValidPhoneAndTheProtocol() {
        LoginActivity login = openLogin();
        // With both fields empty, the empty check fires before the phone format and protocol
        // checks.
        login.findViewById(R.id.login_txt).performClick();
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // A 7-digit phone fails the format check even with the protocol checked.
        submit(login, "1380000", "123456");
        assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(false);
        type(login, R.id.et_phonenum, "13800000001");
        login.findViewById(R.id.login_txt).performClick();
        // A valid phone and password with the protocol unchecked is refused with the protocol
        // string.
        assertEquals(login.getString(R.string.public_protocal), ShadowToast.getTextOfLatestToast());
        // None of the three refusals sent a login request to the server.
        assertFalse(TestBackend.start().requests().toString().contains("api/app/login"));
    }

    @Test
    public void protocolLinksOpenTheServersPages() {
        LoginActivity login = openLogin();
        TextView protocol = login.findViewById(R.id.tv_protocol);
        // The protocol text has exactly two clickable spans, privacy first and register second.
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        java.util.List<String> urls = new java.util.ArrayList<>();
        // the links carry the server's addresses once api/app/wordSetting has answered
        TestBackend.idleUntil(() -> {
            urls.clear();
            for (ClickableSpan link : links) {
                link.onClick(protocol);
                Intent page = shadowOf(login).getNextStartedActivity();
                assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
                urls.add(String.valueOf(page.getStringExtra("url")));
            }
            return !urls.contains("null");
        });
        // Span order matters: the first opens page/privacy, the second page/register.
        assertTrue(urls.toString(), urls.get(0).endsWith("page/privacy") && urls.get(1).endsWith("page/register"));
    }

    @Test
    public void wechatLoginSaysSignInIsNotAvailable() {
        LoginActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // With the protocol checked, the WeChat button is answered by the not-available toast,
        // which comes asynchronously.
        login.findViewById(R.id.login_wx_ll).performClick();
        TestBackend.idleUntil(() -> "分享和第三方登录不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享和第三方登录不可用", ShadowToast.getTextOfLatestToast());
    }
}
