/*
 * Checks the My tab of MainActivity when logged out and when logged in. openMyTab builds
 * MainActivity, selects the tab, drains the looper and returns the window's root view; next()
 * consumes the next started intent and gives its class name. Logged out, the isLogin block shows
 * and leads to NewLogin. Logged in, the nickname and "LV.1" appear and the header controls open
 * MySetting and My.
 */
package com.meldalin.accounts;

import android.view.View;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.My;
import com.meldalin.activity.MySetting;
import com.meldalin.activity.NewLogin;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 tab：未登录时的登录入口，登录后的头部（昵称）和设置、资料入口。 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private MainActivity main;

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private View openMyTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        shadowOf(main.getMainLooper()).idle();
        // getRootView from a view inside the tab returns the whole window, so texts() searches
        // every visible label.
        return main.findViewById(R.id.isLogin).getRootView();
    }

    private String next() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutTheTabOffersLogin() {
        View root = openMyTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.isLogin).getVisibility());
        // "LV.1" appears only in the logged-in header, so its absence confirms the logged-out
        // view.
        assertFalse(Screens.texts(root).contains("LV.1"));
        main.findViewById(R.id.fragment_notlogin).performClick();
        assertEquals(NewLogin.class.getName(), next());
    }

    @Test
    public void loggedInTheTabShowsTheNicknameAndOpensSettingsAndProfile() throws Exception {
        Accounts.login("13800000002", "secret2", "阿明");
        View root = openMyTab();
        // The nickname comes from the server after the tab opens, so it is polled for.
        Screens.waitFor(() -> Screens.texts(root).contains("阿明"));
        assertTrue(Screens.texts(root).contains("LV.1"));
        assertEquals(View.GONE, main.findViewById(R.id.isLogin).getVisibility());
        main.findViewById(R.id.fragmen_my_setting).performClick();
        assertEquals(MySetting.class.getName(), next());
        // Both the settings row and this header icon lead to MySetting; next() consumed the
        // previous intent, so this checks the icon's own start.
        main.findViewById(R.id.iv_hide_setup).performClick();
        assertEquals(MySetting.class.getName(), next());
        main.findViewById(R.id.iv_hide_img).performClick();
        assertEquals(My.class.getName(), next());
    }
}
