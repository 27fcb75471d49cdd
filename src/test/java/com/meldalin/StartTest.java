/*
 * Checks the startup paths. On first launch the agreement dialog appears; accepting it stores
 * flags and leads through GuideActivity to MainActivity, while declining finishes the screen. A
 * link inside the dialog opens the Agreement page. A repeat launch with the flags already stored
 * goes to the main screen after a delay. The home tab shows posts inserted into the backend store.
 * Every test starts from a reset backend, and launch() drains the main looper after setup so the
 * dialog is in place before a test looks for it.
 */
package com.meldalin;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.activity.Agreement;
import com.meldalin.activity.Atartup;
import com.meldalin.colorviewpage.GuideActivity;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.x5webview.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 启动：协议弹框、引导页、主界面，以及首页显示服务端（stand-in）给的内容。 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Backend backend;

    @Before
    public void setUp() {
        // start returns the running backend whose store the tests seed and inspect; reset clears
        // it so tests don't see each other's data.
        backend = TestBackend.start();
        TestBackend.reset();
    }

    private Atartup launch() {
        ActivityController<Atartup> c = Robolectric.buildActivity(Atartup.class).setup();
        // Lets work posted during setup, such as showing the dialog, run before the caller reads
        // ShadowDialog.
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    @Test
    public void firstLaunchShowsTheAgreementAndAcceptingGoesToTheGuideThenMain() {
        Atartup atartup = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.bt_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Accepting writes "1" under the agreement key in the agreement_data preferences and
        // stores the current version code, which the test pins as "80".
        assertEquals("1", SPUtils.get(atartup, "agreement", "0", "agreement_data"));
        assertEquals("80", SPUtils.get(atartup, "currVersionCode", ""));
        Intent next = shadowOf(atartup).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // Atartup must both start the guide and finish itself.
        assertTrue(atartup.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        guide.findViewById(R.id.guide_start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAgreementLinkOpensItsPage() {
        Atartup atartup = launch();
        TextView privacy = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy);
        Spanned text = (Spanned) privacy.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The privacy text carries exactly two clickable spans; the second one is the one expected
        // to open the Agreement page.
        assertEquals(2, links.length);
        links[1].onClick(privacy);

        Intent next = shadowOf(atartup).getNextStartedActivity();
        assertEquals(Agreement.class.getName(), next.getComponent().getClassName());
        Agreement page = Robolectric.buildActivity(Agreement.class, next).setup().get();
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("隐私协议"));
        // X5WebView wraps a platform WebView; getView unwraps it so Robolectric's shadow can
        // report the last loaded URL.
        WebView web = (WebView) ((X5WebView) page.findViewById(R.id.agreement_webview)).getView();
        assertEquals("file:///android_asset/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void secondLaunchOfTheSameVersionGoesStraightToMain() {
        // Storing the accepted flag and the same version code as the app reports makes this launch
        // behave as a repeat launch, so no dialog is shown.
        SPUtils.put(RuntimeEnvironment.getApplication(), "agreement", "1", "agreement_data");
        SPUtils.put(RuntimeEnvironment.getApplication(), "currVersionCode", "80");
        Atartup atartup = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // Nothing is started right away; the start to MainActivity fires only once 2000 ms of
        // virtual time have passed.
        assertNull(shadowOf(atartup).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), shadowOf(atartup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementClosesTheScreen() {
        Atartup atartup = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_back).performClick();
        assertTrue(atartup.isFinishing());
        // Declining leaves the flag at its default "0", so the dialog would show again on the next
        // launch.
        assertEquals("0", SPUtils.get(atartup, "agreement", "0", "agreement_data"));
        assertNull(shadowOf(atartup).getNextStartedActivity());
    }

    @Test
    public void theHomeTabShowsThePostsTheServerHolds() throws Exception {
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("forumEssenceTitle", "第一次带孩子做评估");
        post.put("forumEssenceText", "记录一下过程");
        post.put("forumEssenceAuthname", "小雨妈妈");
        post.put("isExistVideo", "0");
        // The post goes into the store's "essence" table, which the home tab's list is expected to
        // be filled from.
        backend.store.insert("essence", post);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list loads over the network, so the title is polled for rather than asserted right
        // away.
        Screens.waitFor(() -> Screens.texts(main.getWindow().getDecorView()).contains("第一次带孩子做评估"));
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("小雨妈妈"));
    }
}
