/*
 * Checks the user profile screen and the edit flows it starts, always as user 81 of the seed,
 * whose record on the test backend is read back after each change. Each test opens the profile
 * through the route helper and picks a row by its position in the RecyclerView. Pickers are
 * dialogs taken from ShadowDialog, while name and sex edits are activities started for a result
 * whose result intent is handed back to the profile by hand. Every change is checked on the server
 * record, the stored user info and, where shown, the profile's texts.
 */
package com.baijiayun.hdjy.module_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.rxbus.RxBus;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.Screens;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_user.activity.UserActivity;
import com.baijiayun.hdjy.module_user.activity.UserNameEditActivity;
import com.baijiayun.hdjy.module_user.activity.UserSexEditActivity;
import com.nj.baijiayun.module_common.helper.AppUserInfoHelper;
import com.nj.baijiayun.module_common.taskBean.RxMessageBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/**
 * The tall screen leaves the rows up to position 7 laid out, since
 * findViewHolderForAdapterPosition gives no holder for a row that is not and clickRow would then
 * fail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class UserActivityTest {

    @After
    public void tearDown() {
        TestBackend.logout();
        RxBus.getInstanceBus().unSubscribe(this);
    }

    /**
     * The profile as the user page opens it (route /user/updatauser), once shown; for user 81 of the
     * module's seed, whom only these tests change.
     */
    private static UserActivity openProfile() {
        TestBackend.login("13800000081", "888888");
        Intent intent = Screens.route(ARouter.getInstance().build("/user/updatauser"));
        UserActivity profile = Robolectric.buildActivity(UserActivity.class, intent).setup().get();
        // The phone number appearing on screen means the profile request has come back and the
        // rows are filled.
        TestBackend.idleUntil(() -> Screens.texts(profile).contains("13800000081"));
        return profile;
    }

    /**
     * Positions as the tests use them: 0 avatar, 1 nickname, 4 sex, 6 region, 7 grade.
     */
    private static void clickRow(UserActivity profile, int row) {
        RecyclerView rows = profile.findViewById(R.id.recyclerView);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void showsTheProfileAndSavesThePickedRegion() {
        BackendServer server = TestBackend.start();
        UserActivity profile = openProfile();
        List<String> texts = Screens.texts(profile);
        assertTrue(texts.toString(), texts.containsAll(List.of("头像", "昵称", "真实姓名", "男", "请选择")));

        clickRow(profile, 6);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without turning the wheels saves the picker's first entry on every level.
        picker.findViewById(com.nj.baijiayun.module_common.R.id.tv_picker_confirm).performClick();
        // The area id is the last of the three fields checked, so the wait ends once the whole
        // region is stored.
        TestBackend.idleUntil(() -> server.user(81).has("area_id"));
        // each level's id goes to its own field
        assertEquals("110000", server.user(81).get("province_id").getAsString());
        assertEquals("110100", server.user(81).get("city_id").getAsString());
        assertEquals("110101", server.user(81).get("area_id").getAsString());
        // The profile row shows the three level names joined by single spaces.
        assertTrue(Screens.texts(profile).contains("北京市 市辖区 东城区"));
    }

    @Test
    public void nicknameEditChecksEmptyAndReachesTheStoredUser() {
        BackendServer server = TestBackend.start();
        UserActivity profile = openProfile();
        clickRow(profile, 1);
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        UserNameEditActivity editor = Robolectric.buildActivity(UserNameEditActivity.class, edit.intent).setup().get();
        EditText name = editor.findViewById(R.id.et_name);
        // The editor starts filled with the stored nickname, not with an empty field.
        assertEquals(AppUserInfoHelper.getInstance().getUserInfo().getUserNiceName(), name.getText().toString());

        // Earlier requests from opening the profile are dropped, so the check below sees only what
        // the blank save sends.
        server.clearRequests();
        name.setText("  ");
        ((TopBarView) editor.findViewById(R.id.topbarview)).getRightTextView().performClick();
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        // A blank name is turned away before any PUT is sent.
        assertTrue(server.requests().toString(), server.requests().stream().noneMatch(r -> r.startsWith("PUT")));

        name.setText("杨杨");
        ((TopBarView) editor.findViewById(R.id.topbarview)).getRightTextView().performClick();
        TestBackend.idleUntil(editor::isFinishing);
        assertEquals("杨杨", server.user(81).get("user_nickname").getAsString());
        // The profile only learns of the new name through this result, which the test delivers as
        // the system would when the editor finishes.
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        TestBackend.idleUntil(() -> Screens.texts(profile).contains("杨杨"));
        assertTrue(Screens.texts(profile).contains("杨杨"));
        assertEquals("杨杨", AppUserInfoHelper.getInstance().getUserInfo().getUserNiceName());
    }

    @Test
    public void sexEditSavesTheChosenSex() {
        BackendServer server = TestBackend.start();
        UserActivity profile = openProfile();
        clickRow(profile, 4);
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        UserSexEditActivity editor = Robolectric.buildActivity(UserSexEditActivity.class, edit.intent).setup().get();
        // The test works for either stored value: for 1 the female mark shows and male is chosen,
        // giving 0; for 0 female is chosen, giving 1.
        int stored = server.user(81).get("sex").getAsInt();
        assertEquals(stored == 1 ? View.VISIBLE : View.INVISIBLE, editor.findViewById(R.id.iv_female).getVisibility());

        editor.findViewById(stored == 1 ? R.id.ll_male : R.id.ll_female).performClick();
        ((TopBarView) editor.findViewById(R.id.topbarview)).getRightTextView().performClick();
        TestBackend.idleUntil(editor::isFinishing);
        // 1 - stored is the flipped value, for example 1 becomes 0.
        assertEquals(1 - stored, server.user(81).get("sex").getAsInt());
        shadowOf(profile).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        // The stored user keeps the sex as a string, so the flipped number is compared as text.
        assertEquals(String.valueOf(1 - stored), AppUserInfoHelper.getInstance().getUserInfo().getUserSex());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumPhotoIsCompressedAndUploadedAsTheAvatar() throws Exception {
        TestBackend.start();
        UserActivity profile = openProfile();
        // Permissions are granted before the tap, and the test then expects the pick intent itself
        // to be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickRow(profile, 0);
        android.view.ViewGroup list = ShadowDialog.getLatestDialog().findViewById(com.nj.baijiayun.module_common.R.id.ll_bottom_items);
        list.getChildAt(2).performClick(); // 0 拍照, 1 divider, 2 从相册选择
        TestBackend.idleUntil(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File photo = Screens.photo(new File(profile.getCacheDir(), "album.jpg"));
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The avatar in the stored user becomes a JPEG data URI built from the compressed photo.
        TestBackend.idleUntil(() -> AppUserInfoHelper.getInstance().getUserInfo().getUserAval().startsWith("data:image/jpeg;base64,"));
        assertTrue(AppUserInfoHelper.getInstance().getUserInfo().getUserAval().startsWith("data:image/jpeg;base64,"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumFilesThatAreNoPictureKeepTheAvatarAndCloseTheLoader() throws Exception {
        TestBackend.start();
        UserActivity profile = openProfile();
        // Kept so each failed pick can be compared with the avatar from before.
        String avatar = AppUserInfoHelper.getInstance().getUserInfo().getUserAval();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // one too big to pass the compressor unread, one small enough to reach the upload
        for (int size : new int[]{200 * 1024, 16}) {
            clickRow(profile, 0);
            ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(com.nj.baijiayun.module_common.R.id.ll_bottom_items))
                    .getChildAt(2).performClick();
            TestBackend.idleUntil(() -> shadowOf(profile).peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
            File note = new File(profile.getCacheDir(), "note" + size + ".jpg");
            // Both files are all zero bytes under a .jpg name, so neither decodes as a picture.
            java.nio.file.Files.write(note.toPath(), new byte[size]);
            shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(note)));
            // The loader dialog closing is the sign that handling of the bad file has ended.
            TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // Neither file may replace the avatar, whichever path it took.
            assertEquals(avatar, AppUserInfoHelper.getInstance().getUserInfo().getUserAval());
        }
    }

    @Test
    public void pickedGradeIsSavedAndPostedToTheHomeTab() {
        BackendServer server = TestBackend.start();
        UserActivity profile = openProfile();
        List<RxMessageBean> posted = new ArrayList<>();
        // Registered with the test as owner, so tearDown removes it.
        RxBus.getInstanceBus().registerRxBus(this, RxMessageBean.class, posted::add);
        clickRow(profile, 7);
        Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) ((android.view.ViewGroup) picker.findViewById(
                com.nj.baijiayun.module_common.R.id.ll_picker_content)).getChildAt(0);
        // Wheel value 8 is the ninth entry of the list in the comment, so the server stores grade
        // 9 and the name shown is the ninth entry.
        wheel.setValue(8); // 一年级..六年级, 初一, 初二, 初三
        picker.findViewById(com.nj.baijiayun.module_common.R.id.tv_picker_confirm).performClick();
        TestBackend.idleUntil(() -> !posted.isEmpty());
        assertEquals(9, server.user(81).get("grade_id").getAsInt());
        // The first message posted after the pick carries this type.
        assertEquals(3601, posted.get(0).getMessageType());
        assertEquals("初三", AppUserInfoHelper.getInstance().getUserInfo().getGradeName());
    }
}
