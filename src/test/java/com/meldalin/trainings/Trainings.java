/*
 * Shared steps for the training tests, all run on Robolectric's paused main looper. The helpers
 * open an activity and run its pending messages, take the next started intent and check where it
 * goes, tap a view and run the messages it posts, find list rows by their visible text, look up
 * backend store rows, and call a web page's JS bridge method with the arguments its markup passes.
 * Screens load asynchronously, so next and row poll through Screens.waitFor. Callers chain them:
 * tap a view, take next(...) for the expected activity, then open(...) with that intent.
 */
package com.meldalin.trainings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.support.Screens;
import com.meldalin.support.WebPages;
import com.meldalin.x5webview.X5WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 培训测试共用的几步：打开页面、等列表、点网页里的按钮（按页面给的参数调 app 的 JS 接口 "a"）。 */
final class Trainings {

    private Trainings() {
    }

    /**
     * setup() runs the activity through create, start and resume. idle() then runs posted work so
     * the screen's first loads have started before it is returned.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** a 打开的下一个页面（先确认是 type）。 */
    static Intent next(Activity a, Class<?> type) throws Exception {
        // Polls until some activity start is queued. A queued MainActivity start is thrown away
        // and polling goes on, unless MainActivity is the type asked for.
        Screens.waitFor(() -> {
            Intent peek = shadowOf(a).peekNextStartedActivity();
            if (peek != null && MainActivity.class.getName().equals(peek.getComponent().getClassName()) && type != MainActivity.class) {
                shadowOf(a).getNextStartedActivity(); // 登录页登录成功后迟到的那一跳
                return false;
            }
            return peek != null;
        });
        Intent i = shadowOf(a).getNextStartedActivity();
        // Throws AssertionError when the next start is for a different activity than type.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /** 退出登录（清掉 app 存的登录信息），好让下一个用户从登录页登录。 */
    static void logout() {
        // commit() writes at once, so the next login sees the cleared preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** 点一下，再跑主线程消息（butterknife 的防连点在下一条消息里才放开）。 */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a 为结果打开的下一个页面（两个队列里都取走）。 */
    static ShadowActivity.IntentForResult forResult(Activity a) {
        // A start for a result is recorded in both queues. The plain one is taken off too, so a
        // later next() does not see it.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * Every text shown in the activity's window, as Screens.texts collects it from the decor view.
     */
    static List<String> texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    static void waitForText(Activity a, String text) throws Exception {
        Screens.waitFor(() -> texts(a).contains(text));
    }

    /** 列表里显示 text 的那一行。 */
    static View row(RecyclerView list, String text) throws Exception {
        // Polls until a row shows text, then searches once more to return that row's view.
        Screens.waitFor(() -> find(list, text) != null);
        return find(list, text);
    }

    private static View find(RecyclerView list, String text) {
        // A list with no adapter counts as empty, so find returns null and row keeps polling.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Each position is scrolled to and laid out first; otherwise
            // findViewHolderForAdapterPosition gives null for rows off screen.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && Screens.texts(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** 网页里调 a.fun(...) 的按钮：取回 WebView 打开的页面，按它写的参数调 app 的 JS 接口。 */
    static void tapPage(X5WebView web, String fun) throws Exception {
        // The X5 view is backed by a platform WebView here, so the last loaded URL and the "a"
        // bridge come from its shadow.
        android.webkit.WebView sys = (android.webkit.WebView) web.getView();
        String page = WebPages.page(shadowOf(sys).getLastLoadedUrl());
        // Finds each call a.fun(...) in the page after turning &quot; back into quotes. The
        // arguments are whatever comes before the first ")".
        Matcher m = Pattern.compile("a\\." + fun + "\\(([^)]*)\\)").matcher(page.replace("&quot;", "\""));
        Object bridge = shadowOf(sys).getJavascriptInterface("a");
        while (m.find()) { // 页面按接口的参数个数调（调不上的那种写法由页面的 catch 换另一种）
            // Single quotes are removed and the text is split on commas. For example, 'x', '12'
            // gives the strings x and 12, so a two-parameter method named fun is needed. Empty
            // parentheses give no arguments.
            String[] args = m.group(1).isEmpty() ? new String[0] : m.group(1).replace("'", "").split(",\\s*");
            for (Method method : bridge.getClass().getMethods()) {
                if (method.getName().equals(fun) && method.getParameterTypes().length == args.length) {
                    // Only the first call that matches a method with the same argument count is
                    // made; later calls in the page are skipped.
                    WebPages.callFromPage(bridge, method, (Object[]) args);
                    return;
                }
            }
        }
        // Reached only when no call in the page matched both the name and the argument count.
        throw new AssertionError("no " + fun + " in " + page);
    }

    static Map<String, Object> row(Store store, String table, String key, Object value) {
        for (Map<String, Object> r : store.table(table)) {
            // Returns the first row whose column equals value. value must not be null, and its
            // type must equal the stored one: an Integer does not match a Long.
            if (value.equals(r.get(key))) {
                return r;
            }
        }
        throw new AssertionError("no " + key + "=" + value + " in " + table);
    }

    static String text(Activity a, int id) {
        // Throws ClassCastException if the view with this id is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
