/*
 * Helpers shared by the circle tests. Users log in through Accounts.login, and circles and
 * memberships are written straight into backend tables. Activities built through open are tracked
 * in OPEN so that closeAll can finish and destroy them after a test. destroyFinished also runs
 * inside every wait, so finished screens are destroyed as they would be on a device. Both wait
 * helpers move the main looper clock forward in 200 ms steps, and tap finds a list row by its
 * visible text.
 */
package com.meldalin.circles;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/** 圈子测试共用：用户、登录、服务器上已有的圈子、打开页面并等它显示某段文字。 */
final class Circles {

    private Circles() {
    }

    /** 注册并在登录页登录的用户（之后 signIn 换回这个用户）。 */
    static Store.User user(String phone, String nickname) throws Exception {
        // Clears saved preferences first, so nothing from an earlier login is carried into this
        // one.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        Store.User u = Accounts.login(phone, "abc12345", nickname);
        // 登录页登录后打开的页面不算测试里点出来的
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return u;
    }

    static void signIn(Store.User u) throws Exception {
        Accounts.login(u.phone, u.password, u.nickname);
    }

    /** 服务器上 owner 建的一个圈子（200 人），返回它的行。 */
    static Map<String, Object> circle(Backend b, Store.User owner, String name) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("name", name);
        c.put("locationName", "");
        c.put("maxusers", 200);
        c.put("ownerId", owner.id);
        // The group id is the digit 9 followed by a fresh store id, so each circle gets a distinct
        // value.
        c.put("easemobGroupId", "9" + b.store.nextId());
        b.store.insert("circle", c);
        // The owner is added as role 1 straight after insert. member reads the row's id key for
        // this.
        member(b, c, owner, 1);
        return c;
    }

    static void member(Backend b, Map<String, Object> circle, Store.User u, int role) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("circleId", circle.get("id"));
        m.put("userId", u.id);
        m.put("role", role);
        b.store.insert("circleMember", m);
    }

    /** u 在圈里的身份：0 不在圈内，1 群主，2 管理员，3 成员。 */
    static int role(Backend b, Map<String, Object> circle, Store.User u) {
        // Linear scan where the first matching row wins. If a user has duplicate rows, the role
        // inserted first is returned.
        for (Map<String, Object> m : b.store.table("circleMember")) {
            if (m.get("circleId").equals(circle.get("id")) && m.get("userId").equals(u.id)) {
                return (Integer) m.get("role");
            }
        }
        return 0;
    }

    /**
     * Static, so controllers stay listed across tests until destroyFinished removes them.
     */
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /** 关掉上一个测试留下的页面。 */
    static void closeAll() {
        // Finishes every tracked activity, so the destroyFinished call below destroys and removes
        // all of them.
        for (ActivityController<? extends Activity> c : OPEN) {
            c.get().finish();
        }
        destroyFinished();
    }

    /** 像系统一样销毁已经 finish 的页面（它们不再收 EventBus 的事件）。 */
    private static void destroyFinished() {
        for (Iterator<ActivityController<? extends Activity>> it = OPEN.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (c.get().isFinishing()) {
                // Runs pause, stop and destroy in lifecycle order, and removes the controller
                // through the iterator so the list can change during the loop.
                c.pause().stop().destroy();
                it.remove();
            }
        }
    }

    /** 跑主线程（时钟也往前走，延时发出的请求才会发），直到 activity 上显示 text。 */
    static void waitForText(final Activity a, final String text) throws Exception {
        Screens.waitFor(() -> {
            // Each poll moves the clock 200 ms; for example, ten polls run 2 seconds of delayed
            // main-thread work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            destroyFinished();
            return Screens.texts(a.getWindow().getDecorView()).contains(text);
        });
    }

    /** 像用户那样点列表里显示着 text 的那一行：行里可点的那个 view（或行里的 viewId）。 */
    static void tap(Activity a, String text, int... viewId) {
        tap(a.getWindow().getDecorView(), text, viewId);
    }

    /** 同上，只在 root 里找（如搜索结果的列表）。 */
    static void tap(View root, String text, int... viewId) {
        View row = find(root, text);
        // Climbs from the matched TextView to the RecyclerView's direct child, which is the row.
        // If the text is not shown, find returns null and this line throws.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        (viewId.length > 0 ? row.findViewById(viewId[0]) : clickable(row)).performClick();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        // Depth-first search: the parent is checked before its children, and children are checked
        // in layout order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 显示着 text 的 TextView，没有时为 null。 */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 跑主线程直到 done 为真（时钟同样往前走）。 */
    static void waitUntil(final java.util.concurrent.Callable<Boolean> done) throws Exception {
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The condition is read before finished activities are destroyed, so it can still
            // observe an activity that has just finished.
            boolean result = done.call();
            destroyFinished();
            return result;
        });
    }
}
