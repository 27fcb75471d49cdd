/*
 * Tests the address screens against the test backend's store. address() inserts rows straight into
 * the "address" table, while the screens are driven by clicks through tap, which idles the main
 * looper after each click. The tests check both what the list shows and the rows the backend holds
 * after adding, switching the default, deleting and editing. edit() opens the update screen from
 * the first list row, and the from=1 case checks the result Intent the manage screen hands back.
 * tap is static and package-visible, and the other tests in this package reuse it.
 */
package com.meldalin.goods;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.meldalin.R;
import com.meldalin.activity.AddAddressActivity;
import com.meldalin.activity.AddressListBean;
import com.meldalin.activity.AddressManageActivity;
import com.meldalin.activity.UpdateAddressActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 收货地址：添加（地区选择器）、列表、设默认、删除、编辑，以及带 from=1 打开时选中地址返回给调用方。 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private Backend backend;
    private String userId;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        // The logged-in user's id, which address() writes as the owner of each inserted row.
        userId = Accounts.login("13900000001", "secret1", "小林").id;
    }

    /**
     * Builds a row for one fixed Guangdong, Shenzhen, Futian address with region codes 440000,
     * 440300 and 440304. isDefault is 1 for the default address and 2 otherwise, as the checks
     * below show. Callers keep the returned map and later expect it to show changes the screens
     * make, so it is read as the stored row.
     */
    private Map<String, Object> address(String name, int isDefault) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", userId);
        row.put("recipients", name);
        row.put("phone", "13800138000");
        row.put("province", "440000");
        row.put("provinceDesc", "广东省");
        row.put("city", "440300");
        row.put("cityDesc", "深圳市");
        row.put("township", "440304");
        row.put("townshipDesc", "福田区");
        row.put("detailAddress", "广东省深圳市福田区福华路8号");
        row.put("isDefault", isDefault);
        return backend.store.insert("address", row);
    }

    /** 点一下，再跑主线程消息（butterknife 的防连点在下一条消息里才放开）。 */
    static void tap(View v) {
        v.performClick();
        // Runs the main thread's pending messages, so whatever the click posted has happened
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the RecyclerView has bound a holder for this adapter position, then returns that
     * holder's row view.
     */
    private static View row(final RecyclerView list, final int position) throws Exception {
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void addAnAddressThenSetTheDefaultAndDelete() throws Exception {
        ActivityController<AddressManageActivity> c = Robolectric.buildActivity(AddressManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class)).setup();
        final AddressManageActivity manage = c.get();
        // With no addresses the list is hidden and the empty view is shown instead.
        Screens.waitFor(() -> manage.findViewById(R.id.recyclerview_address).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.linear_noaddress).getVisibility());

        tap(manage.findViewById(R.id.btn_create_newaddress));
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), next.getComponent().getClassName());
        final AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, next).setup().get();
        ((EditText) add.findViewById(R.id.edit_addaddress_name)).setText("张三");
        ((EditText) add.findViewById(R.id.edit_addaddress_phone)).setText("13912345678");
        ((EditText) add.findViewById(R.id.edit_addaddress_address)).setText("东四十条1号");
        // Opening the area picker and confirming it unchanged gives the region the checks below
        // expect: township 110101, with detailAddress built from the region names followed by the
        // typed street.
        tap(add.findViewById(R.id.text_addaddress_area));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(add.findViewById(R.id.btn_save_address));
        // Saving finishes the add screen, so once it is finishing the row has been stored.
        Screens.waitFor(add::isFinishing);

        List<Map<String, Object>> rows = backend.store.table("address");
        assertEquals(1, rows.size());
        assertEquals("张三", rows.get(0).get("recipients"));
        assertEquals("110101", rows.get(0).get("township"));
        assertEquals("北京市北京市东城区东四十条1号", rows.get(0).get("detailAddress"));
        // The first saved address, with no others present, is stored as the default (1).
        assertEquals(1, rows.get(0).get("isDefault"));

        final Map<String, Object> second = address("李四", 2);
        // The pause and resume cycle is what makes the list show the row that was inserted
        // directly into the store.
        c.pause().resume();
        Screens.waitFor(() -> Screens.texts(manage.getWindow().getDecorView()).contains("李四"));
        assertTrue(Screens.texts(manage.getWindow().getDecorView()).contains("北京市北京市东城区东四十条1号"));

        RecyclerView list = (RecyclerView) manage.findViewById(R.id.recyclerview_address);
        // Tapping the checkbox on the second row makes that address the default, and the first
        // flips to 2, so only one address is the default at a time.
        tap(row(list, 1).findViewById(R.id.checkbox_address));
        Screens.waitFor(() -> Integer.valueOf(1).equals(second.get("isDefault")));
        assertEquals(2, rows.get(0).get("isDefault"));

        // Deleting goes through a confirm dialog; the wait covers both the store row and the text
        // on screen.
        tap(row(list, 0).findViewById(R.id.linear_deleteaddress));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.btn_delete_rightright));
        Screens.waitFor(() -> rows.size() == 1 && !Screens.texts(manage.getWindow().getDecorView()).contains("张三"));
        assertEquals("李四", rows.get(0).get("recipients"));
    }

    @Test
    public void anAddressSavedWithoutTouchingThePickerKeepsItsRegion() throws Exception {
        Map<String, Object> row = address("王五", 1);
        UpdateAddressActivity edit = edit(row);
        ((EditText) edit.findViewById(R.id.edit_addaddress_name)).setText("王六");
        // Only the name changed, so province and township must stay as address() stored them.
        tap(edit.findViewById(R.id.btn_save_address));
        Screens.waitFor(edit::isFinishing);
        assertEquals("王六", row.get("recipients"));
        assertEquals("广东省", row.get("provinceDesc"));
        assertEquals("440304", row.get("township"));
    }

    @Test
    public void aFailedSaveDoesNotCloseTheEditScreen() throws Exception {
        Map<String, Object> row = address("王五", 1);
        UpdateAddressActivity edit = edit(row);
        // Emptying the table makes the save fail on the server side; the screen shows the error
        // toast and must stay open.
        backend.store.table("address").clear();
        tap(edit.findViewById(R.id.btn_save_address));
        Screens.waitFor(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }

    /**
     * Builds the manage screen without extras, waits for the row's recipient to appear, taps edit
     * on row 0, and builds the update screen from the Intent that was started.
     */
    private UpdateAddressActivity edit(Map<String, Object> row) throws Exception {
        ActivityController<AddressManageActivity> c = Robolectric.buildActivity(AddressManageActivity.class).setup();
        final AddressManageActivity manage = c.get();
        Screens.waitFor(() -> Screens.texts(manage.getWindow().getDecorView()).contains(row.get("recipients")));
        tap(row((RecyclerView) manage.findViewById(R.id.recyclerview_address), 0).findViewById(R.id.linear_editaddress));
        Intent next = shadowOf(manage).getNextStartedActivity();
        assertEquals(UpdateAddressActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateAddressActivity.class, next).setup().get();
    }

    @Test
    public void pickedForACallerTheTappedAddressGoesBack() throws Exception {
        address("赵七", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class);
        // from=1 puts the manage screen in pick mode: tapping a row finishes it with RESULT_OK and
        // the address fields as extras, city being the 440300 code from address().
        intent.putExtra("from", 1);
        final AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
        tap(row((RecyclerView) manage.findViewById(R.id.recyclerview_address), 0));
        assertTrue(manage.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(manage).getResultCode());
        Bundle back = shadowOf(manage).getResultIntent().getExtras();
        assertEquals("赵七", back.getString("name"));
        assertEquals("13800138000", back.getString("phone"));
        assertEquals("广东省深圳市福田区福华路8号", back.getString("address"));
        assertEquals("440300", back.getString("city"));
    }
}
