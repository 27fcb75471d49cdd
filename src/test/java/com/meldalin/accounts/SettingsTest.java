/*
 * Exercises the settings screen for a user signed in through Accounts.login: the notification
 * switches, feedback sent from the about page, clearing the cache and logging out. The open helper
 * turns the last intent an activity fired into a running activity of the expected class. Each test
 * therefore walks from screen to screen the way taps would. What the app sent is checked by
 * reading the backend store directly.
 */
package com.meldalin.accounts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.AboutApp;
import com.meldalin.activity.AdviceFeedback;
import com.meldalin.activity.MessageRemind;
import com.meldalin.activity.MySetting;
import com.meldalin.activity.NewLogin;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.ui.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置：消息提醒、清除缓存、关于 → 意见反馈和协议、退出登录。 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String PHONE = "13800000008";
    private Backend backend;
    /**
     * The signed-in user. The feedback row must carry its id.
     */
    private Store.User me;
    private MySetting setting;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login(PHONE, "secret8", "阿明");
        setting = Robolectric.buildActivity(MySetting.class).setup().get();
    }

    /**
     * Asserts the started activity's class before building it, so a wrong navigation fails here.
     * Each call consumes that intent from the activity's queue of started intents.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Builds a fresh MessageRemind each time. The system-messages switch becoming checked is the
     * sign that the screen has finished applying its switch states.
     */
    private MessageRemind openRemind() throws Exception {
        setting.findViewById(R.id.my_setting_message_remind).performClick();
        MessageRemind remind = open(setting, MessageRemind.class);
        SwitchButton system = (SwitchButton) remind.findViewById(R.id.switch_systemmessages);
        Screens.waitFor(system::isChecked);
        return remind;
    }

    @Test
    public void aNotificationToggleIsKeptAndShownOnReopening() throws Exception {
        MessageRemind remind = openRemind();
        SwitchButton reply = (SwitchButton) remind.findViewById(R.id.switch_reply);
        assertTrue(reply.isChecked());
        reply.performClick();
        // Tapping the reply switch is stored on the server as replyMeButton 2. Reopening must then
        // show that switch unchecked.
        Screens.waitFor(() -> backend.store.users.get(PHONE).replyMeButton == 2);

        remind = openRemind();
        assertFalse(((SwitchButton) remind.findViewById(R.id.switch_reply)).isChecked());
    }

    @Test
    public void feedbackIsStoredAndATooShortOneIsRefused() throws Exception {
        setting.findViewById(R.id.my_setting_about_app).performClick();
        AboutApp about = open(setting, AboutApp.class);
        about.findViewById(R.id.about_app_agreement).performClick();
        // The agreement link's intent is taken off the queue here, so the later open call sees the
        // feedback intent instead.
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals("用户协议", page.getStringExtra("title"));
        shadowOf(about.getMainLooper()).idle();
        about.findViewById(R.id.about_app_advice_feedback).performClick();
        AdviceFeedback feedback = open(about, AdviceFeedback.class);

        ((EditText) feedback.findViewById(R.id.advice_feedback_content)).setText("太慢了");
        // Three characters is below the six-character minimum, so only the refusal toast is
        // expected.
        feedback.findViewById(R.id.advice_feedback_confirm).performClick();
        assertEquals("反馈内容字数不得小于6", Steps.toast());
        ((EditText) feedback.findViewById(R.id.advice_feedback_content)).setText("希望增加夜间模式");
        ((EditText) feedback.findViewById(R.id.contact_way)).setText(PHONE);
        // 反馈带着 token，只走 https
        TestBackend.refusePlainHttp();
        feedback.findViewById(R.id.advice_feedback_confirm).performClick();
        Screens.waitFor(feedback::isFinishing);
        // Reads row 0, which relies on the reset backend holding no earlier feedback.
        Map<String, Object> row = backend.store.table("feedback").get(0);
        assertEquals("希望增加夜间模式", row.get("cont"));
        assertEquals(me.id, row.get("userId"));
    }

    @Test
    public void clearingTheCacheAndLoggingOutShowsLoginOnMyAndTheNextLoginIsClean() throws Exception {
        setting.findViewById(R.id.my_setting_clear_cache).performClick();
        assertEquals("清除成功", Steps.toast());
        // After a successful clear, the size label reads 0MB.
        assertEquals("0MB", ((TextView) setting.findViewById(R.id.clear_cache_number)).getText().toString());

        setting.findViewById(R.id.my_setting_exitlogin).performClick();
        // Logging out empties the saved token at once, before any other screen is opened.
        assertEquals("", SPUtils.get(setting, "token", ""));
        NewLogin login = open(setting, NewLogin.class);
        // A fresh MainActivity with the My tab selected must show the isLogin view now that no
        // token is stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.isLogin).getVisibility());

        View page = Accounts.standardPage(login);
        // The code field is hidden, so the login page opens on the password form.
        assertEquals(View.GONE, page.findViewById(R.id.tl_code).getVisibility());
        ((EditText) page.findViewById(R.id.userPhone)).setText(PHONE);
        ((EditText) page.findViewById(R.id.passWord)).setText("secret8");
        page.findViewById(R.id.cb_bind_protocol).performClick();
        page.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> !"".equals(SPUtils.get(login, "token", "")));
        // The new login must save the token the server now holds for this user.
        assertEquals(backend.store.users.get(PHONE).token, SPUtils.get(login, "token", ""));
    }
}
