/*
 * Tests the "my" tab and other users' home pages, with the backend reset and a user logged in
 * before each test. Helpers add other users to the store, seed posts and rows, and open screens:
 * they click a view on MainActivity and build the activity it starts. They also wait out a 500 ms
 * delayed refresh before looking for text. Each check looks at both the screen and the store
 * tables: daily sign-in, following and unfollowing, header counts, long-press deletes, and the
 * lists of follows, featured posts and replies.
 */
package com.meldalin.topics;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.MyCollection;
import com.meldalin.activity.MyFansPage;
import com.meldalin.activity.MyHandpick;
import com.meldalin.activity.MyPost;
import com.meldalin.activity.MyRelationPage;
import com.meldalin.activity.MyReply;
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
    /**
     * The logged-in user; store rows must reference this id.
     */
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13700100011", "secret1", "小林");
    }

    /**
     * Other users take an id from the store's counter and a phone built from that id, so repeated
     * calls never share a phone; they are placed in the store but never logged in.
     */
    private Store.User other(String nickname) {
        Store.User u = new Store.User();
        u.id = String.valueOf(backend.store.nextId());
        u.phone = "1390000" + u.id;
        u.nickname = nickname;
        backend.store.users.put(u.phone, u);
        return u;
    }

    /**
     * The author field holds the user's id, which is how the pages tie a post to its author.
     */
    private Map<String, Object> post(Store.User author, String title) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("forumTopicTitle", title);
        t.put("forumTopicText", title);
        t.put("forumTopicEncryptAuthid", author.id);
        t.put("forumTopicPubdate", System.currentTimeMillis());
        t.put("isExistVideo", "0");
        return backend.store.insert("topic", t);
    }

    /**
     * Clicks a view and checks that the started intent targets screen. It then builds that
     * activity from the intent, so any extras the click added reach it; asSubclass fails if screen
     * is not an Activity.
     */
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
        // Waits until the sign-in state has loaded before clicking, so the click does not land on
        // a stale label.
        Screens.waitFor(() -> "签到".contentEquals(button.getText()));

        button.performClick();
        Screens.waitFor(() -> "已签到".contentEquals(button.getText()));
        // Exactly one sign-in row, belonging to this user.
        assertEquals(1, backend.store.table("signIn").size());
        assertEquals(me.id, backend.store.table("signIn").get(0).get("userId"));

        // Clearing earlier toasts lets the wait below see only the toast caused by the second
        // click.
        ShadowToast.reset();
        button.performClick();
        Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        // The refused second sign-in left the table unchanged.
        assertEquals(1, backend.store.table("signIn").size());

        // A newly built SignIn screen loads the state and shows it as already signed in.
        final SignIn again = Robolectric.buildActivity(SignIn.class).setup().get();
        Screens.waitFor(() -> "已签到".contentEquals(((TextView) again.findViewById(R.id.btn_signin)).getText()));
    }

    @Test
    public void anotherUsersPageShowsTheirPostsAndFollowsAndUnfollows() throws Exception {
        Store.User her = other("阿秀");
        post(her, "孩子第一次开口叫妈妈");
        // The page takes the user to show from the friendId extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OthersHomePage.class).putExtra("friendId", her.id);
        final OthersHomePage page = Robolectric.buildActivity(OthersHomePage.class, open).setup().get();
        final View root = page.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(root).contains("孩子第一次开口叫妈妈"));
        assertTrue(Screens.texts(root).contains("阿秀"));
        // The follower count starts at zero, the same text the unfollow step waits for below.
        assertTrue(Screens.texts(root).contains("粉丝 0"));

        final TextView follow = (TextView) page.findViewById(R.id.others_attention);
        assertEquals("+ 关注", follow.getText().toString());
        follow.performClick();
        Screens.waitFor(() -> Screens.texts(root).contains("粉丝 1"));
        assertEquals("已关注", follow.getText().toString());
        // The follow is stored with the viewed user as its target.
        assertEquals(her.id, backend.store.table("attention").get(0).get("targetId"));

        follow.performClick();
        Screens.waitFor(() -> Screens.texts(root).contains("粉丝 0"));
        assertEquals("+ 关注", follow.getText().toString());
        // Unfollowing removes the row altogether.
        assertTrue(backend.store.table("attention").isEmpty());

        page.findViewById(R.id.others_post).performClick();
        Intent posts = shadowOf(page).getNextStartedActivity();
        assertEquals(MyPost.class.getName(), posts.getComponent().getClassName());
        // Her posts list is opened with her id as targetId, and it must show her post under the
        // title 他的帖子.
        assertEquals(her.id, posts.getStringExtra("targetId"));
        final MyPost list = Robolectric.buildActivity(MyPost.class, posts).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // 它在 onResume 里延时 500ms 刷新
        Screens.waitFor(() -> Screens.texts(list.getWindow().getDecorView()).contains("孩子第一次开口叫妈妈"));
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("他的帖子"));
    }

    /**
     * Builds a row from alternating key and value arguments and stores it; the returned map
     * carries the generated id.
     */
    private Map<String, Object> row(String table, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return backend.store.insert(table, m);
    }

    /**
     * Opens the app on the "my" tab, where the entries below are clicked.
     */
    private MainActivity myTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        return main;
    }

    /**
     * Advances the clock so the delayed refresh runs, then polls until the text appears; returns
     * the decor view for further lookups.
     */
    private static View shown(Activity page, String text) throws Exception {
        final View root = page.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // 列表在 onResume 里延时 500ms 刷新
        Screens.waitFor(() -> Screens.texts(root).contains(text));
        return root;
    }

    @Test
    public void myHeaderCountsWhatIHaveAndIDeleteOneOfMyPosts() throws Exception {
        post(me, "我的第一帖");
        Store.User fan = other("阿秀");
        // One fan following me, so the header should read fans 1, posts 1, follows 0.
        row("attention", "userId", fan.id, "targetId", me.id);
        MainActivity main = myTab();
        // Waiting on the fans count makes sure the header data has arrived before the other two
        // counts are read.
        Screens.waitFor(() -> "1".contentEquals(((TextView) main.findViewById(R.id.my_fansNumber)).getText()));
        assertEquals("1", ((TextView) main.findViewById(R.id.my_postNumber)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.my_focusNumber)).getText().toString());

        MyPost posts = opened(main, R.id.my_post, MyPost.class);
        View root = shown(posts, "我的第一帖");
        // A long press opens a confirm popup; its delete button sends the delete.
        Rows.longPress(root, "我的第一帖");
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.btn_delete).performClick();
        Screens.waitFor(() -> !Screens.texts(root).contains("我的第一帖"));
        // No topic authored by me remains in the store.
        assertTrue(backend.store.table("topic").stream().noneMatch(t -> me.id.equals(t.get("forumTopicEncryptAuthid"))));

        MyFansPage fans = opened(main, R.id.my_fans, MyFansPage.class);
        shown(fans, "阿秀");
    }

    @Test
    public void myFollowsAndMyFeaturedListWhatTheStoreHolds() throws Exception {
        Store.User zhou = other("老周");
        row("attention", "userId", me.id, "targetId", zhou.id);
        row("essence", "forumEssenceTitle", "我被选进精选的一帖", "forumEssenceAuthid", me.id, "forumEssencePubdate", 1000L);
        MainActivity main = myTab();
        Screens.waitFor(() -> "1".contentEquals(((TextView) main.findViewById(R.id.my_focusNumber)).getText()));
        shown(opened(main, R.id.my_focusPeople, MyRelationPage.class), "老周");
        shown(opened(main, R.id.my_handpick, MyHandpick.class), "我被选进精选的一帖");
    }

    @Test
    public void myCollectionsListWhatICollectedAndIRemoveOne() throws Exception {
        Object essence = row("essence", "forumEssenceTitle", "感统训练在家做", "forumEssenceAuthid", "0",
                "forumEssenceAuthname", "编辑部", "forumEssencePubdate", 1000L).get("id");
        // The collection row points at the featured row above through sourceId.
        row("collection", "userId", me.id, "collectionType", "1", "sourceId", String.valueOf(essence), "time", 1L);
        MainActivity main = myTab();
        // 收藏的列表和删除带着 token，只走 https
        TestBackend.refusePlainHttp();
        MyCollection page = opened(main, R.id.my_collection, MyCollection.class);
        View root = shown(page, "感统训练在家做");
        Rows.longPress(root, "感统训练在家做");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_delete).performClick();
        Screens.waitFor(() -> !Screens.texts(root).contains("感统训练在家做"));
        // Deleting on screen also removed the store row.
        assertTrue(backend.store.table("collection").isEmpty());
    }

    @Test
    public void aFanIsFollowedBackAndUnfollowedWhenPlainHttpIsRefused() throws Exception {
        Store.User fan = other("阿秀");
        row("attention", "userId", fan.id, "targetId", me.id);
        MyFansPage fans = opened(myTab(), R.id.my_fans, MyFansPage.class);
        shown(fans, "阿秀");
        final TextView follow = (TextView) fans.findViewById(R.id.click_relation);
        // The fan is not yet followed back, so the button offers to follow.
        assertEquals("关注", follow.getText().toString());

        // From here plain http fails, so follow and unfollow can only succeed over https.
        TestBackend.refusePlainHttp();
        follow.performClick();
        Screens.waitFor(() -> "已关注".contentEquals(follow.getText()));
        // The new row comes second, after the fan's own follow, and points from me to the fan.
        assertEquals(2, backend.store.table("attention").size());
        assertEquals(me.id, backend.store.table("attention").get(1).get("userId"));
        assertEquals(fan.id, backend.store.table("attention").get(1).get("targetId"));
        follow.performClick();
        Screens.waitFor(() -> "关注".contentEquals(follow.getText()));
        // Unfollowing removes only my row; the fan's follow of me stays.
        assertEquals(1, backend.store.table("attention").size());
        assertEquals(me.id, backend.store.table("attention").get(0).get("targetId"));
    }

    @Test
    public void myRepliesListMyCommentsUnderPostsAndFeatured() throws Exception {
        // One comment by me under an ordinary post and one under a featured row, told apart by
        // kind.
        Object topic = post(other("老周"), "训练打卡第三天").get("id");
        row("comment", "kind", "topic", "sourceId", String.valueOf(topic), "userId", me.id, "username", "小林", "note", "加油坚持", "time", 5000L);
        Object essence = row("essence", "forumEssenceTitle", "家长必读", "forumEssenceAuthid", "0", "forumEssencePubdate", 1000L).get("id");
        row("comment", "kind", "essence", "sourceId", String.valueOf(essence), "userId", me.id, "username", "小林", "note", "收藏了", "time", 6000L);
        MyReply page = opened(myTab(), R.id.my_reply, MyReply.class);
        View root = shown(page, "加油坚持");
        assertTrue(Screens.texts(root).contains("训练打卡第三天"));
        // The reply under the featured row is waited for separately, since it can show later than
        // the post reply.
        Screens.waitFor(() -> Screens.texts(root).contains("收藏了")); // 精选页
        assertTrue(Screens.texts(root).contains("家长必读"));
    }
}
