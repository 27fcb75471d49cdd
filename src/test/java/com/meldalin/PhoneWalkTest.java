/*
 * A Robolectric walk through the app on a 360x740dp xhdpi configuration, driven mostly by
 * simulated touches. touch scrolls a view into sight and asserts it is shown. It asserts that the
 * topmost clickable view at its centre is the view or inside it, sends a down/up pair, and checks
 * any activity the tap started. checkControls walks a view tree and fails when an app control has
 * a zero side, is clipped outside a scrolling container, or is hidden under another clickable
 * view.
 */
package com.meldalin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.activity.Atartup;
import com.meldalin.activity.NewLogin;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Store;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a phone of 360x740dp, from the launcher by touch: the agreement, the guide, each tab, a menu
 * row, the feed's first post, the login-required dialog, signing in and 我的's rows. On each
 * screen every control that the app handles has a size, lies on the screen (or in something that
 * scrolls), and a touch at its middle reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PhoneWalkTest {

    /**
     * The five bottom tabs, touched in order, with the screen checked after each.
     */
    private static final int[] TABS = {R.id.main_tab_home, R.id.main_tab_community, R.id.main_tab_found,
            R.id.main_tab_message, R.id.main_tab_my};

    @Test
    public void fromTheStartEveryControlHasRoomAndTakesATouch() throws Exception {
        Store store = TestBackend.start().store;
        TestBackend.reset();
        Atartup start = Robolectric.buildActivity(Atartup.class).setup().get();
        // Idling lets the startup screen show its dialog, whose bt_ok button is the first touch.
        shadowOf(Looper.getMainLooper()).idle();
        Activity guide = touch(start, ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok));
        MainActivity main = (MainActivity) touch(guide, guide.findViewById(R.id.guide_start));
        // Waits until more than eight texts show before the tabs are checked.
        Screens.waitFor(() -> Screens.texts(main.getWindow().getDecorView()).size() > 8);
        for (int tab : TABS) {
            touch(main, main.findViewById(tab));
            checkControls(main.getWindow().getDecorView());
        }
        touch(main, main.findViewById(R.id.main_tab_home));
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.item).getParent().getParent(); // the menu grid, a cell each
        touch(main, menu.getChildAt(0)); // 社区
        View post = main.findViewById(R.id.mTitle);
        // mTitle may not take clicks itself, so the walk climbs to the nearest clickable ancestor,
        // the post row. This assumes such an ancestor exists.
        while (!post.isClickable()) {
            post = (View) post.getParent();
        }
        touch(main, post); // the feed's first post
        // No one is signed in yet, so this touch opens a dialog rather than an activity, and
        // getLatestDialog picks it up.
        touch(main, menu.getChildAt(2)); // 圈子, for a signed-in user
        Dialog askLogin = ShadowDialog.getLatestDialog();
        checkControls(askLogin.getWindow().getDecorView());
        // button1 is the dialog's positive button. Its touch starts NewLogin, which touch builds,
        // checks and returns.
        NewLogin login = (NewLogin) touch(main, askLogin.findViewById(android.R.id.button1)); // 去登录
        // The user goes straight into the store, keyed by phone number, so the login form below
        // can sign in with it.
        Store.User me = new Store.User();
        me.id = String.valueOf(store.nextId());
        me.phone = "13900000066";
        me.password = "abc12345";
        me.nickname = "手机用户";
        store.users.put(me.phone, me);
        View page = Accounts.standardPage(login);
        ((EditText) page.findViewById(R.id.userPhone)).setText(me.phone);
        ((EditText) page.findViewById(R.id.passWord)).setText(me.password);
        // The agreement box is ticked by touch, so it also gets the on-screen and covering checks.
        touch(login, page.findViewById(R.id.cb_bind_protocol));
        touch(login, page.findViewById(R.id.btn_login));
        // Signing in is treated as done once the shared preferences hold this user's id under
        // "id".
        Screens.waitFor(() -> me.id.equals(SPUtils.get(login, "id", "")));

        // A fresh MainActivity built after signing in, so 我的 shows the signed-in state.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(again, again.findViewById(R.id.main_tab_my));
        Screens.waitFor(() -> Screens.texts(again.getWindow().getDecorView()).contains(me.nickname));
        checkControls(again.getWindow().getDecorView());
        // Each row is touched from the same activity, and touch checks every screen that opens.
        for (int row : new int[] {R.id.my_sign_in, R.id.my_circle, R.id.my_bill, R.id.my_address}) {
            touch(again, again.findViewById(row));
        }
    }

    /** Touches v's middle as a finger does; checks the screen that the touch opens, if any, and returns it. */
    private static Activity touch(Activity a, View v) throws Exception {
        // With immediate set to true the scroll is not animated, so the view is in place after one
        // idle.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true); // scrolled to, as a finger would
        shadowOf(Looper.getMainLooper()).idle();
        Rect r = new Rect();
        // getGlobalVisibleRect gives false or an empty rect when the view is fully clipped, which
        // fails this assertion.
        assertTrue(name(v) + " is not on the screen", v.isShown() && v.getGlobalVisibleRect(r) && !r.isEmpty());
        View root = v.getRootView();
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        // The global rect's centre minus the root's screen position gives window coordinates,
        // which dispatchTouchEvent on the root expects.
        float x = r.exactCenterX() - at[0];
        float y = r.exactCenterY() - at[1];
        // target repeats dispatch's choice of view at that point, and reaches accepts the view or
        // any view inside it.
        assertTrue(name(v) + " is covered", reaches(target(root, (int) x, (int) y), v));
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP 50 ms after the DOWN at the same point reads as a tap, not a long press or a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Three seconds of looper time lets posted click handlers and delayed activity starts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only a started activity is followed; a dialog or an in-place change returns the same
        // activity.
        Intent next = shadowOf(a).getNextStartedActivity();
        if (next == null) {
            return a;
        }
        // The started intent is replayed into a real activity of the named class, which is then
        // checked after a one-second wait.
        Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        long end = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() > end); // its answers
        checkControls(opened.getWindow().getDecorView());
        return opened;
    }

    /** Every shown control of the app's own: a size, on the screen or in something that scrolls, and reached by a touch. */
    private static void checkControls(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        check(root, root);
    }

    private static void check(View root, View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with click listeners, or EditTexts, whose ids belong to the app's package are
        // checked, so library and framework controls are passed over.
        if ((v.hasOnClickListeners() || v instanceof EditText) && v.getId() > 0
                && "com.meldalin".equals(v.getResources().getResourcePackageName(v.getId()))) {
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                fail(name(v) + " is 0 px");
            }
            Rect r = new Rect();
            boolean seen = v.getGlobalVisibleRect(r);
            // Inside a scrolling container a control may lie out of view, so there only its size
            // and covering are checked.
            if (!scrolls(v)) {
                Rect screen = new Rect();
                root.getGlobalVisibleRect(screen);
                // Elsewhere a control must be fully visible: inside the root's visible rect and
                // not clipped sideways. A 200 px button showing only 150 px fails.
                assertTrue(name(v) + " is off the screen", seen && screen.contains(r) && r.width() == v.getWidth());
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            // Covering is tested only for visible clickable controls, with the rect centre moved
            // into window coordinates for target.
            if (seen && v.isClickable() && !reaches(target(root, r.centerX() - at[0], r.centerY() - at[1]), v)) {
                fail(name(v) + " is covered");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(root, ((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Whether the touched view is v or a part of it. */
    private static boolean reaches(View hit, View v) {
        // Walks up from the hit view and stops at the first parent that isn't a View, such as the
        // view root.
        for (View p = hit; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == v) {
                return true;
            }
        }
        return false;
    }

    private static boolean scrolls(View v) {
        for (ViewParent p = v.getParent(); p instanceof View; p = p.getParent()) {
            // Any list, pager or scroll view between v and the root counts, including the support
            // library kinds.
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView
                    || p instanceof android.support.v4.widget.NestedScrollView || p instanceof android.support.v7.widget.RecyclerView
                    || p instanceof android.support.v4.view.ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at (x, y) of the window reaches, as ViewGroup dispatch picks it: the topmost clickable. */
    private static View target(View v, int x, int y) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Rejects invisible views and any whose window rect doesn't hold the point; contains
        // excludes the right and bottom edges.
        if (v.getVisibility() != View.VISIBLE || !new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()).contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            // Children are tried last-first because later children draw on top, as dispatch does
            // when z and elevation are left aside.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View t = target(((ViewGroup) v).getChildAt(i), x, y);
                if (t != null) {
                    return t;
                }
            }
        }
        // When no child takes the point, the view counts only if clickable. A non-clickable view
        // gives null, so its parent tries its next child or itself.
        return v.isClickable() ? v : null;
    }

    private static String name(View v) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        return id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "");
    }
}
