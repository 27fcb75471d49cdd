/*
 * Logs each phone in only once through the real password screen. It caches both the user record
 * and the app's SharedPreferences in two static maps keyed by phone. Later calls for that phone
 * skip the UI: they put a field-by-field copy back into the store and replay the saved preferences
 * through SPUtils. Because the cache holds copies, a test that changes its returned user cannot
 * alter what later tests get.
 */
package com.meldalin.support;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.NewLogin;
import com.meldalin.fragment.login.StandardFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import backend.Store;

/**
 * 测试用的已登录用户：把一个注册过的用户放进 stand-in 的 store，再像用户那样在 NewLogin 的密码页
 * （login/StandardFragment）输入手机号、密码，勾选协议，点登录，等到 SP 里有了 token。
 * 在 @Before 里 TestBackend.reset() 之后调用。Robolectric 在每个测试之间清空 SharedPreferences，
 * 而 reset 清空 store：同一手机号的再次调用不再走界面，只把同一个用户放回 store，并写回第一次
 * 登录时 app 自己存下的 SP 内容。
 */
public final class Accounts {

    /**
     * A copy of each logged-in user, taken after login, so callers cannot change the cached
     * record.
     */
    private static final Map<String, Store.User> USERS = new HashMap<>();
    /**
     * Every preference the app held after the first login for that phone, written back on later
     * calls.
     */
    private static final Map<String, Map<String, ?>> SAVED = new HashMap<>();

    private Accounts() {
    }

    /** 注册并登录 phone；返回 store 里的用户（id、token 与 app 存的一致）。 */
    public static Store.User login(String phone, String password, String nickname) throws Exception {
        Store store = TestBackend.start().store;
        Context app = RuntimeEnvironment.getApplication();
        if (USERS.containsKey(phone)) {
            Store.User u = copy(USERS.get(phone));
            // Each check calls nextId, so ids are drawn until one at least as large as the cached
            // user's id comes back; at least one id is always drawn.
            while (store.nextId() < Integer.parseInt(u.id)) {
                // 之后注册的用户的 id 不与它重复
            }
            store.users.put(phone, u);
            for (Map.Entry<String, ?> e : SAVED.get(phone).entrySet()) {
                SPUtils.put(app, e.getKey(), e.getValue());
            }
            return u;
        }
        Store.User u = new Store.User();
        u.id = String.valueOf(store.nextId());
        u.phone = phone;
        u.password = password;
        u.nickname = nickname;
        store.users.put(phone, u);

        // setup() runs the activity through create, start and resume, so the password fragment has
        // a view to search.
        ActivityController<NewLogin> c = Robolectric.buildActivity(NewLogin.class).setup();
        View page = standardPage(c.get());
        ((EditText) page.findViewById(R.id.userPhone)).setText(phone);
        ((EditText) page.findViewById(R.id.passWord)).setText(password);
        // The agreement box is ticked before the login button is pressed.
        page.findViewById(R.id.cb_bind_protocol).performClick();
        page.findViewById(R.id.btn_login).performClick();
        // Login counts as finished once the app has written this user's id into preferences.
        Screens.waitFor(() -> u.id.equals(SPUtils.get(app, "id", "")));
        // Tears the login screen down so it does not linger in the calling test.
        c.pause().stop().destroy();
        USERS.put(phone, copy(u));
        // A snapshot of the preferences file, taken after the app has saved what it saves on
        // login, copied into its own map.
        SAVED.put(phone, new HashMap<>(app.getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE).getAll()));
        return u;
    }

    /**
     * Copies every public field by reflection; the copy is shallow, so object-valued fields are
     * shared with the original.
     */
    private static Store.User copy(Store.User u) throws IllegalAccessException {
        Store.User c = new Store.User();
        for (Field f : Store.User.class.getFields()) {
            f.set(c, f.get(u));
        }
        return c;
    }

    /** NewLogin 第 0 页（密码登录）的界面。 */
    public static View standardPage(NewLogin login) {
        // Fails the test if no fragment of NewLogin is a StandardFragment.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof StandardFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no password page");
    }
}
