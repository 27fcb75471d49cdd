/*
 * Drives phone registration against the test backend. setUp opens the login page, follows its
 * register link into NewRegister using the intent that link started, enters the phone, ticks the
 * agreement, requests an SMS code, answers the picture captcha and waits until the backend holds a
 * code. The first test finishes registering and checks the stored password, the saved token and
 * the start of the main screen. The second test checks that a repeat code request goes through the
 * same checks.
 */
package com.meldalin.accounts;

import android.content.Intent;
import android.widget.EditText;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.NewLogin;
import com.meldalin.activity.NewRegister;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 注册：NewLogin → 立即注册 → NewRegister（图形码、短信码、密码）→ 自动登录 → 主界面。 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Every store lookup in this class (users, smsCodes, lastSmsCode) is keyed by this one number.
     */
    private static final String PHONE = "13800000004";
    private Backend backend;
    private NewLogin login;
    private NewRegister register;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        login = Robolectric.buildActivity(NewLogin.class).setup().get();
        Accounts.standardPage(login).findViewById(R.id.tv_intentregistered).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // NewRegister is built from the exact intent the login page fired, so it receives whatever
        // extras the login page put on it.
        register = Robolectric.buildActivity(NewRegister.class, next).setup().get();
        ((EditText) register.findViewById(R.id.et_registeredPhone)).setText(PHONE);
        // The agreement must be ticked before the code request, or the request is refused with a
        // toast, as the second test shows.
        register.findViewById(R.id.cb_bind_protocol).performClick();
        register.findViewById(R.id.tv_registeredgetcode).performClick();
        Steps.answerCaptcha(backend);
        // The captcha answer sends its request asynchronously, so setUp blocks until the backend
        // has actually issued a code.
        Screens.waitFor(() -> backend.store.lastSmsCode(PHONE) != null);
    }

    @Test
    public void aRegisteredUserIsLoggedInAndTakenToMain() throws Exception {
        ((EditText) register.findViewById(R.id.et_registeredcodetext)).setText(backend.store.lastSmsCode(PHONE));
        ((EditText) register.findViewById(R.id.et_registeredpassword)).setText("newpass1");
        ((EditText) register.findViewById(R.id.et_registeredpasswordtwo)).setText("newpass1");
        register.findViewById(R.id.btn_registered).performClick();

        // The token defaults to an empty string, so this wait ends only once the automatic login
        // after registering has saved a real token.
        Screens.waitFor(() -> !"".equals(SPUtils.get(login, "token", "")));
        Store.User u = backend.store.users.get(PHONE);
        assertEquals("newpass1", u.password);
        assertEquals(u.token, SPUtils.get(login, "token", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondCodeRequestGoesThroughTheSameChecks() throws Exception {
        // Moves the main looper clock on by 61 seconds so the code button, already used once in
        // setUp, will take another tap.
        shadowOf(register.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // This click unticks the box that setUp ticked, so the next request must be refused with
        // the agreement toast.
        register.findViewById(R.id.cb_bind_protocol).performClick();
        ShadowToast.reset();
        register.findViewById(R.id.tv_registeredgetcode).performClick();
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());

        register.findViewById(R.id.cb_bind_protocol).performClick();
        register.findViewById(R.id.tv_registeredgetcode).performClick();
        Steps.answerCaptcha(backend);
        // A second stored code for the phone proves the repeat request went through. No user is
        // created and the screen stays open.
        Screens.waitFor(() -> backend.store.smsCodes.get(PHONE).size() == 2);
        assertNull(backend.store.users.get(PHONE));
        assertFalse(register.isFinishing());
    }
}
