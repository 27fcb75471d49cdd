/*
 * Exercises the account security screen for a logged-in user: changing the password with the old
 * one, setting a password through an SMS code, moving the account to a new number, cancelling the
 * account, and logging in from the screen's prompt. setUp opens MySetting, clicks through to
 * AccountSecurity and waits until the current number is shown in its dashed form, so every test
 * starts on a loaded screen. open() pairs each click with the screen it started, and type() fills
 * a field. The tests check results by reading the backend store directly. They call
 * refusePlainHttp before the steps that send passwords, codes or tokens.
 */
package com.meldalin.accounts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.AccountSecurity;
import com.meldalin.activity.MySetting;
import com.meldalin.activity.NewLogin;
import com.meldalin.activity.SetPasswordActivity;
import com.meldalin.activity.UpdateNewPhoneActivity;
import com.meldalin.activity.UpdatePassword;
import com.meldalin.activity.UpdatePhoneActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 账号与安全：我的 → 设置 → 账号与安全；改密码、短信设密码、换手机号、注销。 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    private static final String PHONE = "13800000006";
    private Backend backend;
    private Store.User me;
    private AccountSecurity security;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        // Creates the account on the backend and stores the session locally; me keeps the store's
        // user so its id can be compared after the number change.
        me = Accounts.login(PHONE, "secret6", "阿明");
        MySetting setting = Robolectric.buildActivity(MySetting.class).setup().get();
        setting.findViewById(R.id.my_setting_account_security).performClick();
        security = open(setting, AccountSecurity.class);
        TextView number = (TextView) security.findViewById(R.id.tv_currentnumber);
        // The number comes from the server, so seeing 138-0000-0006 confirms the screen has
        // finished its request.
        Screens.waitFor(() -> "138-0000-0006".equals(number.getText().toString()));
    }

    /** 刚才的点击打开的页面。 */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call matches one click; the
        // assertion fails if the click started a different screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changingThePasswordNeedsTheOldOne() throws Exception {
        View row = security.findViewById(R.id.account_security_updatapassword);
        // The password row must be visible for this logged-in user before it is clicked.
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        UpdatePassword update = open(security, UpdatePassword.class);
        // 新旧密码和 token 只走 https
        TestBackend.refusePlainHttp();
        type(update, R.id.updatePassword_oldpassword, "wrong66");
        type(update, R.id.updatePassword_newpassword, "newpass6");
        type(update, R.id.updatePassword_newpassword2, "newpass6");
        update.findViewById(R.id.updatePassword_confirm).performClick();
        // A wrong old password is refused with a toast and the page stays open; retyping only the
        // old field reuses the new pair already entered.
        assertEquals("原密码错误", Steps.toast());
        type(update, R.id.updatePassword_oldpassword, "secret6");
        update.findViewById(R.id.updatePassword_confirm).performClick();
        Screens.waitFor(update::isFinishing);
        // The store keeps the password as given, so the new value is compared directly.
        assertEquals("newpass6", backend.store.users.get(PHONE).password);
    }

    @Test
    public void aNewPasswordConfirmedWithATrailingSpaceIsNotTakenAsTheSame() throws Exception {
        security.findViewById(R.id.account_security_updatapassword).performClick();
        UpdatePassword update = open(security, UpdatePassword.class);
        type(update, R.id.updatePassword_oldpassword, "secret6");
        type(update, R.id.updatePassword_newpassword, "newpass6");
        // The confirmation has a trailing space; the comparison is not trimmed, so "newpass6" and
        // "newpass6 " count as different and nothing is sent.
        type(update, R.id.updatePassword_newpassword2, "newpass6 ");
        update.findViewById(R.id.updatePassword_confirm).performClick();
        assertEquals(update.getString(R.string.twice_password_error), Steps.toast());
        assertEquals("secret6", backend.store.users.get(PHONE).password);
    }

    @Test
    public void settingAPasswordBySmsAndConfirmingBeforeTheCodeDoesNotCrash() throws Exception {
        security.findViewById(R.id.account_setuppassword_phone).performClick();
        SetPasswordActivity set = open(security, SetPasswordActivity.class);
        type(set, R.id.et_setpassowrdPhone, PHONE);
        type(set, R.id.et_setpassowrdcodetext, "123456");
        type(set, R.id.et_setpassowrd, "newpass7");
        type(set, R.id.et_setpassowrdtwo, "newpass7");
        // Confirming before any code has been requested must leave the page open rather than
        // crash.
        set.findViewById(R.id.btn_setpassowrd).performClick();
        assertFalse(set.isFinishing());

        set.findViewById(R.id.tv_backgetcode).performClick();
        assertEquals("验证码已发送", Steps.toast());
        // 新密码和验证码只走 https
        TestBackend.refusePlainHttp();
        // lastSmsCode gives the code the backend issued for this phone, so the real code is typed.
        type(set, R.id.et_setpassowrdcodetext, backend.store.lastSmsCode(PHONE));
        set.findViewById(R.id.btn_setpassowrd).performClick();
        Screens.waitFor(set::isFinishing);
        assertEquals("newpass7", backend.store.users.get(PHONE).password);
        // After a successful reset the page sends the user to NewLogin.
        assertEquals(NewLogin.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingThePhoneMovesTheAccountToTheNewNumber() throws Exception {
        security.findViewById(R.id.account_security_phone).performClick();
        UpdatePhoneActivity old = open(security, UpdatePhoneActivity.class);
        assertEquals(PHONE, ((EditText) old.findViewById(R.id.et_beforephone)).getText().toString());
        old.findViewById(R.id.tv_getcode).performClick();
        assertEquals("验证码已发送", Steps.toast());
        type(old, R.id.et_beforecode, backend.store.lastSmsCode(PHONE));
        old.findViewById(R.id.btn_updatenext).performClick();
        // The next screen starts only after the server accepts the code; peek waits without
        // consuming the intent that open() then takes.
        Screens.waitFor(() -> shadowOf(old).peekNextStartedActivity() != null);
        UpdateNewPhoneActivity fresh = open(old, UpdateNewPhoneActivity.class);

        type(fresh, R.id.et_newphone, "13900000006");
        fresh.findViewById(R.id.tv_getcode).performClick();
        assertEquals("验证码已发送", Steps.toast());
        type(fresh, R.id.et_newcode, backend.store.lastSmsCode("13900000006"));
        TestBackend.refusePlainHttp();
        fresh.findViewById(R.id.btn_newisok).performClick();
        Screens.waitFor(() -> shadowOf(fresh).peekNextStartedActivity() != null);
        assertEquals(AccountSecurity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
        // The old number no longer maps to a user, the same user id now sits under the new number,
        // and the local phone preference has changed.
        assertNull(backend.store.users.get(PHONE));
        assertEquals(me.id, backend.store.users.get("13900000006").id);
        assertEquals("13900000006", SPUtils.get(fresh, "phone", ""));
    }

    @Test
    public void cancellingTheAccountRemovesItOnlyWhenTheServerAgrees() throws Exception {
        String token = backend.store.users.get(PHONE).token;
        // Changing the server-side token makes the app's stored token invalid, so the first cancel
        // is refused with "请先登录" and the local token is kept.
        backend.store.users.get(PHONE).token = "elsewhere";
        security.findViewById(R.id.rl_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        assertEquals("请先登录", Steps.toast());
        assertEquals(token, SPUtils.get(security, "token", ""));

        // With the token restored, the second attempt removes the user, clears the local token and
        // finishes the screen.
        backend.store.users.get(PHONE).token = token;
        security.findViewById(R.id.rl_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
        assertEquals("注销成功请重新登录", Steps.toast());
        assertNull(backend.store.users.get(PHONE));
        assertEquals("", SPUtils.get(security, "token", ""));
        assertTrue(security.isFinishing());
    }

    @Test
    public void loggingInFromItsDialogShowsTheNumberOnReturn() throws Exception {
        // An empty stored token makes a fresh AccountSecurity show a login prompt as an
        // AlertDialog.
        SPUtils.put(security, "token", "");
        ActivityController<AccountSecurity> c = Robolectric.buildActivity(AccountSecurity.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NewLogin login = open(c.get(), NewLogin.class);
        // Pausing and stopping puts the security screen in the background while NewLogin is in
        // front, as on a device.
        c.pause().stop();
        View page = Accounts.standardPage(login);
        ((EditText) page.findViewById(R.id.userPhone)).setText(PHONE);
        ((EditText) page.findViewById(R.id.passWord)).setText("secret6");
        // Login needs the protocol checkbox ticked; one click ticks it.
        page.findViewById(R.id.cb_bind_protocol).performClick();
        page.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> !"".equals(SPUtils.get(login, "token", "")));
        // Restarting and resuming brings the security screen back; it must now fetch the number
        // with the newly stored token.
        c.restart().resume();
        TextView number = (TextView) c.get().findViewById(R.id.tv_currentnumber);
        Screens.waitFor(() -> "138-0000-0006".equals(number.getText().toString()));
    }
}
