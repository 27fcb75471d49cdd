/*
 * Robolectric tests of the child-info form against a test backend. setUp logs in and discards the
 * intents started so far. The first test opens the form from the My tab of MainActivity, fills and
 * saves it, then checks the hub intent and the stored child row. It then rebuilds the form from
 * the same intent and checks that the saved values reload. The second test changes the token
 * before saving and checks for the failure toast, that the form stays open, and that no row is
 * stored.
 */
package com.meldalin.vb;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.VBChildInfoActivity;
import com.meldalin.activity.VBIndexActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 孩子信息：填好保存后进评估首页，再打开时显示保存的内容；保存失败时留在表单上。 */
@RunWith(RobolectricTestRunner.class)
public class ChildInfoTest {

    private Backend backend;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        // This phone number is not the one AssessmentTest logs in with.
        me = Accounts.login("13816000011", "abc12345", "乐乐妈妈");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 登录页打开的主界面不算
        }
    }

    @Test
    public void theSavedDetailsOpenTheHubAndShowAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        // Runs pending main-thread work so the My tab's views exist before my_child_info is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_child_info).performClick();
        // This intent is kept and later reused to open the form a second time.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VBChildInfoActivity.class.getName(), open.getComponent().getClassName());

        VBChildInfoActivity form = fill(open);
        form.findViewById(R.id.btn_next).performClick();
        // The save only counts as done once the form is finishing, which is why its started intent
        // is read after this wait.
        Screens.waitFor(form::isFinishing);
        assertEquals(VBIndexActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        Map<String, Object> child = backend.store.table("child").get(0);
        assertEquals("乐乐", child.get("name"));
        // Gender 1 comes from picking item 0 in the sex dialog, and the reopened form shows it as
        // 男.
        assertEquals(1, child.get("gender"));

        final VBChildInfoActivity again = Robolectric.buildActivity(VBChildInfoActivity.class, open).setup().get();
        Screens.waitFor(() -> "乐乐".equals(text(again, R.id.et_child_name)));
        assertEquals("男", text(again, R.id.tv_sex));
        // DatePicker months start at zero, so updateDate(2018, 4, 6) in fill is May 6, shown as
        // 2018年05月06日.
        assertEquals("2018年05月06日", text(again, R.id.tv_birthday));
    }

    @Test
    public void aSaveThatFailsStaysOnTheForm() throws Exception {
        // An empty intent is enough here because this test does not go through the My tab.
        VBChildInfoActivity form = fill(new Intent());
        // Set after fill, so only the save runs with the changed token, not the form's loading.
        me.token = "expired";
        form.findViewById(R.id.btn_next).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
        // The store's child table is still empty because setUp inserts no child in this class.
        assertEquals(0, backend.store.table("child").size());
    }

    /** 像用户那样填表：姓名、电话，选性别、生日、地区。 */
    private VBChildInfoActivity fill(Intent open) throws Exception {
        final VBChildInfoActivity form = Robolectric.buildActivity(VBChildInfoActivity.class, open).setup().get();
        // Typing waits until rl_main is visible, since values set before the form loads could be
        // overwritten when it does.
        Screens.waitFor(() -> form.findViewById(R.id.rl_main).getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.et_child_name)).setText("乐乐");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        form.findViewById(R.id.rl_select_sex).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView sexes = first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The item view is taken from the dialog's own adapter so the click carries a real row for
        // position 0.
        sexes.performItemClick(sexes.getAdapter().getView(0, null, sexes), 0, 0);
        form.findViewById(R.id.rl_select_birthday).performClick();
        AlertDialog birthday = (AlertDialog) ShadowDialog.getLatestDialog();
        first(birthday.getWindow().getDecorView(), DatePicker.class).updateDate(2018, 4, 6);
        birthday.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.rl_address).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dialogs' click handling finish before the caller presses save.
        shadowOf(Looper.getMainLooper()).idle();
        return form;
    }

    /**
     * Depth-first search that checks v itself before its children, returning the first match in
     * child order, or null when none matches.
     */
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
