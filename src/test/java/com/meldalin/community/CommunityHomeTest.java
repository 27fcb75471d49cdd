/*
 * Robolectric tests of the home screen in MainActivity: featured posts with their author, the
 * circular menu and which entries need a login, following the recommended user, the exam web page
 * and the trial-class popup. setUp adds one other user so the home screen has someone to
 * recommend. home() opens MainActivity and returns it once the featured content is shown, and
 * menuItem finds a menu entry by its label so tests can click it.
 */
package com.meldalin.community;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.ActiveActivity;
import com.meldalin.activity.Community;
import com.meldalin.activity.FoundScale;
import com.meldalin.activity.WebviewLayout;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.WebPages;
import com.meldalin.support.TestBackend;
import com.meldalin.x5webview.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 首页：精选帖和作者、菜单按登录规则打开各页、关注推荐的人、体验课弹框。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityHomeTest {

    /**
     * Test backend whose store receives the users and is checked for attention rows.
     */
    private Backend backend;

    @After
    public void tearDown() {
        Wait.closeAll();
    }

    @Before
    public void setUp() {
        // The backend is started and reset before the extra user is added, so that user is the
        // only one this setUp puts in the store.
        backend = TestBackend.start();
        TestBackend.reset();
        // This user gets the next store id and is keyed by phone; "康复师李老师" is the name the
        // recommendation card is expected to show.
        Store.User other = new Store.User();
        other.id = String.valueOf(backend.store.nextId());
        other.phone = "13900000021";
        other.nickname = "康复师李老师";
        backend.store.users.put(other.phone, other);
    }

    /**
     * Opens the home screen and waits for a featured post title that this class never inserts,
     * then checks the "编辑部" author text next to it.
     */
    private MainActivity home() throws Exception {
        final MainActivity main = Wait.open(MainActivity.class, null);
        Wait.until(() -> Screens.texts(main.getWindow().getDecorView()).contains("儿童早期干预的五个信号"));
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("编辑部"));
        return main;
    }

    /** 菜单里叫 name 的那一项。 */
    private static View menuItem(View v, String name) {
        if (v.getId() == R.id.tv_CircleMenuText && name.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = menuItem(((ViewGroup) v).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void followingARecommendedUserKeepsItAndTheCardIsGoneOnReload() throws Exception {
        // The login happens before home() opens, so the home screen loads as a logged-in user.
        Store.User me = Accounts.login("13900000020", "abc12345", "豆豆爸爸");
        MainActivity main = home();
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("康复师李老师"));
        main.findViewById(R.id.ib_attention).performClick();
        // After the follow the card with that name goes away without a reload.
        Wait.until(() -> !Screens.texts(main.getWindow().getDecorView()).contains("康复师李老师"));
        Map<String, Object> row = backend.store.table("attention").get(0);
        assertEquals(me.id, row.get("userId"));

        // A fresh MainActivity loads home again; "量表" is a menu label, so waiting for it means the
        // screen is filled in before the card is checked as absent.
        final MainActivity again = Wait.open(MainActivity.class, null);
        Wait.until(() -> Screens.texts(again.getWindow().getDecorView()).contains("量表"));
        assertFalse(Screens.texts(again.getWindow().getDecorView()).contains("康复师李老师"));
    }

    @Test
    public void theMenuOpensItsScreensByTheLoginRules() throws Exception {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        // While logged out, 量表 must start nothing and show the login prompt instead.
        menuItem(root, "量表").performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());
        assertEquals("您还未登录或登录已失效，请先登录", shadowOf(login).getMessage().toString());
        // 社区 opens Community without any login.
        menuItem(root, "社区").performClick();
        assertEquals(Community.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Accounts.login("13900000022", "abc12345", "豆豆妈妈");
        // The login only changes what a newly opened MainActivity does, so a second one is opened.
        final MainActivity again = Wait.open(MainActivity.class, null);
        // The new screen loads asynchronously, so the search is retried until the menu entry
        // exists.
        Wait.until(() -> menuItem(again.getWindow().getDecorView(), "量表") != null);
        menuItem(again.getWindow().getDecorView(), "量表").performClick();
        assertEquals(FoundScale.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theExamMenuOpensItsPageInTheWebView() throws Exception {
        MainActivity main = home();
        menuItem(main.getWindow().getDecorView(), "考试").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewLayout.class.getName(), next.getComponent().getClassName());
        // "ks" is the code WebviewLayout receives for the exam entry.
        assertEquals("ks", next.getStringExtra("code"));
        WebviewLayout page = Wait.open(WebviewLayout.class, next);
        // X5WebView wraps a platform WebView, and the shadow of that inner view records the last
        // URL it was told to load.
        String url = shadowOf((WebView) ((X5WebView) page.findViewById(R.id.webview)).getView()).getLastLoadedUrl();
        // The page has to load the linkUrl from the intent unchanged.
        assertEquals(next.getStringExtra("linkUrl"), url);
        WebPages.page(url); // 答 200
    }

    @Test
    public void theTrialClassPopupOpensTheCampaign() throws Exception {
        MainActivity main = home();
        // The trial-class popup is expected to be the latest dialog once home() returns, with no
        // extra step to open it.
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.linear).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveActivity.class.getName(), next.getComponent().getClassName());
    }
}
