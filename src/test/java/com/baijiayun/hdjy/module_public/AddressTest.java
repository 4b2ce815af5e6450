/*
 * Works the address list and edit screens for user 51: select mode returning a tapped row, adding
 * with the region picker and then deleting, editing, setting the default, and the required-field
 * check. The list starts the edit screen for a result. Tests open that intent themselves with
 * PublicScreens.open and pass the edit screen's result back through save, because Robolectric does
 * not run the second screen or deliver its result. Rows are read from the list's RecyclerView only
 * after it has loaded. A test that adds or moves a row reverts that change before it ends.
 */
package com.baijiayun.hdjy.module_public;

import static com.baijiayun.hdjy.module_public.PublicScreens.awaitRequest;
import static com.baijiayun.hdjy.module_public.PublicScreens.open;
import static com.baijiayun.hdjy.module_public.PublicScreens.row;
import static com.baijiayun.hdjy.module_public.PublicScreens.rows;
import static com.baijiayun.hdjy.module_public.PublicScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.hdjy.TestBackend;
import com.baijiayun.hdjy.module_public.activity.AddressActivity;
import com.baijiayun.hdjy.module_public.activity.AddressEditActivity;
import com.nj.baijiayun.module_common.address.bean.AddressBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Addresses of the seed's user 51 (two: 林小林 default in Hangzhou, 林大林 in Shenzhen); each test leaves them as found. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Before
    public void setUp() {
        // Logs in as the user whose addresses this class works on.
        TestBackend.login("13800000051", "111111");
    }

    @After
    public void tearDown() {
        TestBackend.logout();
    }

    /**
     * With a non-null select_address, tapping a row returns it as the result; with null the list
     * is only for managing. Waiting for a first row means callers always read loaded data.
     */
    private static AddressActivity openList(String selectAddress) {
        AddressActivity list = open(AddressActivity.class, PublicScreens.routed(
                ARouter.getInstance().build("/public/address").withString("select_address", selectAddress)));
        TestBackend.idleUntil(() -> rows(list, R.id.recyclerView) > 0);
        return list;
    }

    private static String name(Activity a, int i) {
        return ((TextView) row(a, R.id.recyclerView, i).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Saves the edit screen (top bar text) and hands its result back to the list. */
    private static void save(AddressActivity list, ShadowActivity.IntentForResult asked, AddressEditActivity edit) {
        ((TopBarView) edit.findViewById(R.id.topbarview)).getRightTextView().performClick();
        // Saving goes through the server, and the edit screen finishes only afterwards, so waiting
        // on isFinishing makes its result code and intent final before they are read.
        TestBackend.idleUntil(edit::isFinishing);
        // Passing asked.intent lets receiveResult match the request the list started.
        shadowOf(list).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void listShowsTheDefaultFirstAndSelectModeReturnsTheTappedAddress() {
        AddressActivity list = openList("anyString");
        assertEquals(2, rows(list, R.id.recyclerView));
        assertEquals("林小林", name(list, 0));
        assertTrue(((CheckBox) row(list, R.id.recyclerView, 0).findViewById(R.id.cb_default)).isChecked());
        View second = row(list, R.id.recyclerView, 1);
        // In select mode the tap sets RESULT_OK with the row's AddressBean under "address" instead
        // of opening the edit screen.
        second.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        AddressBean picked = shadowOf(list).getResultIntent().getParcelableExtra("address");
        assertEquals("林大林", picked.getUser_name());
        // The full address joins province, city and district with no separators.
        assertEquals("广东省深圳市南山区", picked.getFullAddress());
    }

    @Test
    public void addWithTheRegionPickerThenDeleteAfterConfirming() {
        AddressActivity list = openList(null);
        // The test compares against before, not 2, so it holds for any number of seeded rows.
        int before = rows(list, R.id.recyclerView);
        ((TopBarView) list.findViewById(R.id.topbarview)).getRightTextView().performClick();
        // The top bar's right text starts the edit screen for a result, with no address in the
        // intent.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        AddressEditActivity edit = open(AddressEditActivity.class, asked.intent);
        type(edit, R.id.et_name, "林小小");
        type(edit, R.id.et_phone, "13900000052");
        type(edit, R.id.et_detail_address, "长安街1号");
        edit.findViewById(R.id.tv_address).performClick();
        // Confirming the picker without moving it fills tv_address with its current selection.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_confirm).performClick();
        assertEquals("北京市市辖区东城区", PublicScreens.text(edit, R.id.tv_address));
        save(list, asked, edit);
        // the picker's ids (not its names) are what the server gets
        assertTrue(awaitRequest("POST api/app/address").contains("region_lv1=110000&region_lv2=110100&region_lv3=110101"));
        // The new row is appended at index before, after the existing rows.
        TestBackend.idleUntil(() -> rows(list, R.id.recyclerView) == before + 1);
        assertEquals("林小小", name(list, before));

        row(list, R.id.recyclerView, before).findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The delete request goes out only after the confirm dialog's positive button is pressed.
        confirm.findViewById(R.id.tv_md_positive).performClick();
        TestBackend.idleUntil(() -> rows(list, R.id.recyclerView) == before);
        // The new row's id is not known to the test, so any DELETE under api/app/address/ counts.
        assertTrue(awaitRequest("DELETE api/app/address/").length() > 0);
    }

    @Test
    public void editKeepsTheRegionIdsAndUpdatesTheRow() {
        AddressActivity list = openList(null);
        // Row 1 is 林大林, whose id, 512, appears in the PUT path below.
        row(list, R.id.recyclerView, 1).findViewById(R.id.tv_edit).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        AddressEditActivity edit = open(AddressEditActivity.class, asked.intent);
        // The edit screen is filled from the row, including the region text.
        assertEquals("广东省深圳市南山区", PublicScreens.text(edit, R.id.tv_address));
        type(edit, R.id.et_detail_address, "科技园南区粤海街道12号");
        save(list, asked, edit);
        // Only the detail was changed, yet region_lv1=440000 is sent, so the region ids taken from
        // the row go along with the update.
        assertTrue(awaitRequest("PUT api/app/address/512").contains("region_lv1=440000"));
        TestBackend.idleUntil(() -> ((TextView) row(list, R.id.recyclerView, 1).findViewById(R.id.tv_address_detail))
                .getText().toString().endsWith("12号"));
    }

    @Test
    public void setDefaultMovesTheRowToTheTop() {
        AddressActivity list = openList(null);
        // Checking row 1's default box sends the is_def request and reorders the list so that row
        // comes first.
        row(list, R.id.recyclerView, 1).findViewById(R.id.cb_default).performClick();
        TestBackend.idleUntil(() -> "林大林".equals(name(list, 0)));
        assertTrue(awaitRequest("GET api/app/address/is_def/address_id=512").length() > 0);
        CheckBox newDefault = row(list, R.id.recyclerView, 0).findViewById(R.id.cb_default);
        // The default row's box is checked and disabled, so a default can't be unchecked; it
        // changes only when another row is checked.
        assertTrue(newDefault.isChecked() && !newDefault.isEnabled());
        // Making 林小林 default again restores the seeded order for later tests.
        row(list, R.id.recyclerView, 1).findViewById(R.id.cb_default).performClick();
        TestBackend.idleUntil(() -> "林小林".equals(name(list, 0)));
    }

    @Test
    public void saveNeedsEveryField() {
        // A plain intent with no address, as for adding; the list only serves as the context.
        Intent add = new Intent(openList(null), AddressEditActivity.class);
        AddressEditActivity edit = open(AddressEditActivity.class, add);
        type(edit, R.id.et_name, "林小小");
        ((TopBarView) edit.findViewById(R.id.topbarview)).getRightTextView().performClick();
        // With only the name filled, save shows the empty-field tip and the screen does not
        // finish.
        assertEquals(edit.getString(R.string.public_address_empty_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }
}
