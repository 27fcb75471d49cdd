/*
 * Walks the forgotten-password flow starting from the login page. The user requests an SMS code on
 * NewBackPasswordActivity, answers the captcha and sets a new password. Then, on the same login
 * page, the old password is refused and the new one leads to a stored token.
 */
package com.meldalin.accounts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.NewBackPasswordActivity;
import com.meldalin.activity.NewLogin;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 忘记密码：NewLogin → 忘记密码 → NewBackPasswordActivity → 新密码能登录，旧密码不能。 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    private static final String PHONE = "13800000005";
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.reset();
        // Seeds the account with the old password before any screen opens.
        Steps.user(backend, PHONE, "oldpass1", "小雨妈妈");
    }

    @Test
    public void theResetPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
        View page = Accounts.standardPage(login);
        page.findViewById(R.id.intentforgetpassword).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        NewBackPasswordActivity back = Robolectric.buildActivity(NewBackPasswordActivity.class, next).setup().get();

        ((EditText) back.findViewById(R.id.et_backPhone)).setText(PHONE);
        back.findViewById(R.id.tv_backgetcode).performClick();
        // The code request goes through a captcha; only after it is answered does the "验证码已发送"
        // toast appear.
        Steps.answerCaptcha(backend);
        assertEquals("验证码已发送", Steps.toast());
        TestBackend.refusePlainHttp(); // 之后新密码和登录只走 TLS
        ((EditText) back.findViewById(R.id.et_backcodetext)).setText(backend.store.lastSmsCode(PHONE));
        ((EditText) back.findViewById(R.id.et_backpassword)).setText("newpass2");
        ((EditText) back.findViewById(R.id.et_backpasswordtwo)).setText("newpass2");
        back.findViewById(R.id.btn_backpassword).performClick();
        assertEquals("密码重置成功", Steps.toast());
        // A successful reset finishes the page, leaving the login page whose view is still held in
        // page.
        assertTrue(back.isFinishing());

        ((EditText) page.findViewById(R.id.userPhone)).setText(PHONE);
        // Ticks the protocol box once; login is refused while it is unticked.
        page.findViewById(R.id.cb_bind_protocol).performClick();
        ((EditText) page.findViewById(R.id.passWord)).setText("oldpass1");
        page.findViewById(R.id.btn_login).performClick();
        // The old password is refused after the reset.
        assertEquals("账号或密码错误", Steps.toast());
        ((EditText) page.findViewById(R.id.passWord)).setText("newpass2");
        page.findViewById(R.id.btn_login).performClick();
        // The token is stored after the asynchronous login returns, so it is polled for.
        Screens.waitFor(() -> !"".equals(SPUtils.get(login, "token", "")));
    }
}
