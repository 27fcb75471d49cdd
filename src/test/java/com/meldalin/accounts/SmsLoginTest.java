/*
 * Checks SMS-code login on NewLogin's second pager page. setUp seeds a user, switches to the code
 * page, and finds that page's view through the fragment manager. It then requests a code, answers
 * the captcha and waits for the sent toast. Each test types either the code the server stored or a
 * different one, then checks what ends up in saved preferences.
 */
package com.meldalin.accounts;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.NewLogin;
import com.meldalin.fragment.login.CodeLoginFragment;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** 短信验证码登录：NewLogin 第 1 页。 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private Backend backend;
    private NewLogin login;
    private View page;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        Steps.user(backend, "13800000003", "secret3", "小雨妈妈");
        login = Robolectric.buildActivity(NewLogin.class).setup().get();
        Accounts.standardPage(login).findViewById(R.id.tv_codeLogin).performClick();
        // Switching pages posts work to the main looper. Idling lets the fragment create its view
        // before the search below runs.
        shadowOf(login.getMainLooper()).idle();
        // page stays null if no CodeLoginFragment is attached, and the findViewById calls after it
        // would then throw.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof CodeLoginFragment) {
                page = f.getView();
            }
        }
        // Confirms the pager really moved to index 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) login.findViewById(R.id.vp_login)).getCurrentItem());
        ((EditText) page.findViewById(R.id.et_userPhone)).setText("13800000003");
        page.findViewById(R.id.cb_bind_protocol).performClick();
        page.findViewById(R.id.tv_getcode).performClick();
        Steps.answerCaptcha(backend);
        // The sent toast confirms the captcha answer was accepted before either test starts.
        assertEquals("验证码已发送", Steps.toast());
    }

    private void tapLogin(String code) {
        ((EditText) page.findViewById(R.id.et_codetext)).setText(code);
        page.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void theCodeTheServerSentLogsIn() throws Exception {
        String code = backend.store.lastSmsCode("13800000003");
        assertNotNull(code);
        tapLogin(code);
        // The wait ends once a non-empty token has been saved.
        Screens.waitFor(() -> !"".equals(SPUtils.get(login, "token", "")));
        Store.User u = backend.store.users.get("13800000003");
        assertEquals(u.token, SPUtils.get(login, "token", ""));
        // The nickname saved locally comes from the user seeded in setUp.
        assertEquals("小雨妈妈", SPUtils.get(login, "nickname", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        String code = backend.store.lastSmsCode("13800000003");
        // Chooses a code that always differs from the stored one: 111111 if the server sent
        // 000000, otherwise 000000.
        tapLogin(code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", Steps.toast()); // 服务器说的原因
        // After the refusal, the saved token is still the empty default.
        assertEquals("", SPUtils.get(login, "token", ""));
    }
}
