/*
 * Exercises the password page in the three modes selected by its int extra "type": 2 from the
 * login page's forgot-password link, 1 when a third-party sign-in has no phone and must bind one,
 * and 0 from the settings route for a signed-in user. The first two flows share fillAndSubmit,
 * which asks for an SMS code, reads the code back from the backend, fills the form and waits for
 * the page to close. Outcomes are checked in the backend's user store and request log, the latest
 * toast and the user held by AppUserInfoHelper.
 */
package com.baijiayun.hdjy.module_public;

import static com.baijiayun.hdjy.module_public.PublicScreens.awaitRequest;
import static com.baijiayun.hdjy.module_public.PublicScreens.open;
import static com.baijiayun.hdjy.module_public.PublicScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_public.activity.LoginActivity;
import com.baijiayun.hdjy.module_public.activity.PasswordSettingsActivity;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordSettingsTest {

    @After
    public void tearDown() {
        // Both the bind flow and the settings flow leave a user signed in, so each test ends by
        // signing out.
        TestBackend.logout();
    }

    /** Sends a code to phone from the page, then fills code and password (twice) and submits. */
    private static void fillAndSubmit(Activity page, String phone, String password) {
        type(page, R.id.et_phone, phone);
        page.findViewById(R.id.send_code_txt).performClick();
        // The code exists only on the backend, so the looper runs until the server has recorded a
        // code for this phone before the code is read.
        TestBackend.idleUntil(() -> TestBackend.start().smsCode(phone) != null);
        type(page, R.id.et_code, TestBackend.start().smsCode(phone));
        type(page, R.id.et_password, password);
        type(page, R.id.et_confirm_password, password);
        page.findViewById(R.id.tv_submit).performClick();
        // The page closes only after the backend accepts the submit, so waiting on isFinishing
        // means the change has been stored.
        TestBackend.idleUntil(page::isFinishing);
    }

    @Test
    public void forgotPasswordFromLoginSetsANewPassword() {
        // LoginTest.openLogin supplies a login page with no signed-in user.
        LoginActivity login = LoginTest.openLogin();
        login.findViewById(R.id.forget_pwd_txt).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(2, intent.getIntExtra("type", 0));
        PasswordSettingsActivity page = open(PasswordSettingsActivity.class, intent);
        fillAndSubmit(page, "13800000052", "newpass52");
        // The backend keeps user 52 under phone 13800000052, and its stored user_pass must now
        // equal the value typed twice.
        assertEquals("newpass52", TestBackend.start().user(52).get("user_pass").getAsString());
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPartyAccountWithoutPhoneBindsOneAndLogsIn() {
        LoginActivity login = LoginTest.openLogin();
        // what the sign-in SDK hands over after a WeChat sign-in: type WX_LOGIN and the openid
        Message signedIn = Message.obtain(null, LoginActivity.WX_LOGIN, "wx-openid-7");
        // Calls the page's handler directly with the same message the SDK would post, so the page
        // sends the openid to api/app/appOauths.
        new LoginActivity.LoginHandler(login).handleMessage(signedIn);
        assertTrue(awaitRequest("POST api/app/appOauths").contains("openid=wx-openid-7"));
        // The account has no phone, so the login page starts the bind page for a result; the wait
        // ends once that start is queued.
        TestBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult bind = shadowOf(login).getNextStartedActivityForResult();
        // Type 1 puts the password page in bind mode, as the title check below confirms.
        assertEquals(1, bind.intent.getIntExtra("type", 0));
        PasswordSettingsActivity page = open(PasswordSettingsActivity.class, bind.intent);
        assertEquals(page.getString(R.string.public_password_bind_title),
                ((TopBarView) page.findViewById(R.id.topbarview)).getCenterTextView().getText().toString());
        fillAndSubmit(page, "13700000008", "bind1234");
        // A successful bind closes the page with RESULT_OK, and its result intent is passed back
        // to the login page next.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Handing the result to the login page makes it sign in; the wait ends once
        // AppUserInfoHelper holds a user.
        shadowOf(login).receiveResult(bind.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        TestBackend.idleUntil(() -> AppUserInfoHelper.getInstance().getUserInfo() != null);
        assertEquals("13700000008", AppUserInfoHelper.getInstance().getUserInfo().getUserPhone());
        // the bind result comes back under the keys the login page reads, third-party type included
        assertTrue(TestBackend.start().requests().stream().anyMatch(r -> r.startsWith("POST api/app/appOauths")
                && r.contains("type=1") && r.contains("mobile=13700000008") && r.contains("user_pass=bind1234")));
    }

    @Test
    public void settingsRouteFillsTheUsersPhoneAndChecksTheRepeat() {
        TestBackend.login("13800000051", "111111");
        PasswordSettingsActivity page = open(PasswordSettingsActivity.class,
                PublicScreens.routed(ARouter.getInstance().build("/public/password").withInt("type", 0)));
        // In settings mode the phone field is filled from the signed-in user and cannot be edited.
        assertEquals("13800000051", PublicScreens.text(page, R.id.et_phone));
        assertFalse(page.findViewById(R.id.et_phone).isEnabled());
        type(page, R.id.et_code, "123456");
        type(page, R.id.et_password, "abcdef");
        // The repeat differs in its last character, so the page rejects the submit locally with a
        // toast.
        type(page, R.id.et_confirm_password, "abcdeg");
        page.findViewById(R.id.tv_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // No request containing getpassword may reach the backend when the two passwords differ.
        assertFalse(TestBackend.start().requests().toString().contains("getpassword"));
    }
}
