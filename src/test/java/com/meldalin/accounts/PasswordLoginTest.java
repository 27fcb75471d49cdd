/*
 * Tests password login on NewLogin's first page against a user put directly into the backend
 * store. setUp fills in the phone number and ticks the protocol box. tapLogin clears earlier
 * toasts, types a password, clicks login and waits until a toast appears or a token is stored, so
 * each call waits for exactly one outcome. The tests cover success, the captcha after three
 * failures, and an unknown number.
 */
package com.meldalin.accounts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.NewLogin;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 密码登录：NewLogin 第 0 页。 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    private Backend backend;
    private NewLogin login;
    private View page;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.reset();
        // The user is built by hand with an id from nextId and no token; a token is only issued by
        // a successful login.
        Store.User u = new Store.User();
        u.id = String.valueOf(backend.store.nextId());
        u.phone = "13800000001";
        u.password = "secret1";
        u.nickname = "小雨妈妈";
        backend.store.users.put(u.phone, u);
        login = Robolectric.buildActivity(NewLogin.class).setup().get();
        page = Accounts.standardPage(login);
        ((EditText) page.findViewById(R.id.userPhone)).setText(u.phone);
        page.findViewById(R.id.cb_bind_protocol).performClick();
    }

    private void tapLogin(String password) throws Exception {
        // Without this reset, the toast from the previous attempt would end the wait below at
        // once.
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.passWord)).setText(password);
        page.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null || !"".equals(SPUtils.get(login, "token", "")));
    }

    @Test
    public void theRightPasswordStoresTheAccountSignsInToChatAndOpensMain() throws Exception {
        TestBackend.refusePlainHttp(); // 用户名和密码只走 TLS
        tapLogin("secret1");
        Store.User u = backend.store.users.get("13800000001");
        // Success stores the server user's token, id, nickname and phone in preferences.
        assertEquals(u.token, SPUtils.get(login, "token", ""));
        assertEquals(u.id, SPUtils.get(login, "id", ""));
        assertEquals("小雨妈妈", SPUtils.get(login, "nickname", ""));
        assertEquals("13800000001", SPUtils.get(login, "phone", ""));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The chat sign-in finishes after MainActivity is started, so it is polled for.
        Screens.waitFor(() -> EMClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void theCaptchaAppearsOnlyAfterThreeWrongPasswords() throws Exception {
        View code = page.findViewById(R.id.tl_code);
        assertEquals(View.GONE, code.getVisibility());
        tapLogin("wrong11");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        tapLogin("wrong22");
        // Two wrong passwords still leave the captcha field GONE; the third makes it VISIBLE and
        // no token is stored.
        assertEquals(View.GONE, code.getVisibility());
        tapLogin("wrong33");
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals("", SPUtils.get(login, "token", ""));

        // 之后要填验证码，填对了密码才发出去
        tapLogin("secret1");
        // With the captcha shown but empty, even the right password is stopped before any request.
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownPhoneIsToldSo() throws Exception {
        ((EditText) page.findViewById(R.id.userPhone)).setText("13900000009");
        tapLogin("secret1");
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
        // The failed attempt must not create an account for the unknown number.
        assertTrue(backend.store.users.get("13900000009") == null);
    }
}
