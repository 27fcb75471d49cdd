package com.meldalin.topics;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.MyPost;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.SignIn;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的页面与他人主页：签到（一天一次）、他人主页的动态与关注/取消关注、他的列表带着他的 id 打开。 */
@RunWith(RobolectricTestRunner.class)
public class MyPagesTest {

    private Backend backend;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13800000011", "secret1", "小林");
    }

    private Store.User other(String nickname) {
        Store.User u = new Store.User();
        u.id = String.valueOf(backend.store.nextId());
        u.phone = "1390000" + u.id;
        u.nickname = nickname;
        backend.store.users.put(u.phone, u);
        return u;
    }

    private Map<String, Object> post(Store.User author, String title) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("forumTopicTitle", title);
        t.put("forumTopicText", title);
        t.put("forumTopicEncryptAuthid", author.id);
        t.put("forumTopicPubdate", System.currentTimeMillis());
        t.put("isExistVideo", "0");
        return backend.store.insert("topic", t);
    }

    private <T> T opened(MainActivity main, int id, Class<T> screen) {
        main.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return screen.cast(Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get());
    }

    @Test
    public void signingInOnceADayAddsExperienceAndASecondTryIsRefused() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        final SignIn page = opened(main, R.id.my_sign_in, SignIn.class);
        final TextView button = (TextView) page.findViewById(R.id.btn_signin);
        Screens.waitFor(() -> "签到".contentEquals(button.getText()));

        button.performClick();
        Screens.waitFor(() -> "已签到".contentEquals(button.getText()));
        assertEquals(1, backend.store.table("signIn").size());
        assertEquals(me.id, backend.store.table("signIn").get(0).get("userId"));

        ShadowToast.reset();
        button.performClick();
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.table("signIn").size());

        final SignIn again = Robolectric.buildActivity(SignIn.class).setup().get();
        Screens.waitFor(() -> "已签到".contentEquals(((TextView) again.findViewById(R.id.btn_signin)).getText()));
    }

    @Test
    public void anotherUsersPageShowsTheirPostsAndFollowsAndUnfollows() throws Exception {
        Store.User her = other("阿秀");
        post(her, "孩子第一次开口叫妈妈");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OthersHomePage.class).putExtra("friendId", her.id);
        final OthersHomePage page = Robolectric.buildActivity(OthersHomePage.class, open).setup().get();
        final View root = page.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(root).contains("孩子第一次开口叫妈妈"));
        assertTrue(Screens.texts(root).contains("阿秀"));
        assertTrue(Screens.texts(root).contains("粉丝 0"));

        final TextView follow = (TextView) page.findViewById(R.id.others_attention);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        Screens.waitFor(() -> Screens.texts(root).contains("粉丝 1"));
        assertEquals("已关注", follow.getText().toString());
        assertEquals(her.id, backend.store.table("attention").get(0).get("targetId"));

        follow.performClick();
        Screens.waitFor(() -> Screens.texts(root).contains("粉丝 0"));
        assertEquals("+ 关注", follow.getText().toString());
        assertTrue(backend.store.table("attention").isEmpty());

        page.findViewById(R.id.others_post).performClick();
        Intent posts = shadowOf(page).getNextStartedActivity();
        assertEquals(MyPost.class.getName(), posts.getComponent().getClassName());
        assertEquals(her.id, posts.getStringExtra("targetId"));
        final MyPost list = Robolectric.buildActivity(MyPost.class, posts).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // 它在 onResume 里延时 500ms 刷新
        Screens.waitFor(() -> Screens.texts(list.getWindow().getDecorView()).contains("孩子第一次开口叫妈妈"));
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("他的帖子"));
    }
}
