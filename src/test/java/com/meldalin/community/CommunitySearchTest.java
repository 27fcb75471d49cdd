/*
 * Robolectric tests for the community search flow. setUp seeds the test backend with one topic and
 * one user, and both contain the keyword the tests type. Each test opens Community, clicks its
 * search bar and follows the started intent into HomePageSearch. It then types a keyword, fires
 * the keyboard search action and polls with Wait.until until the expected texts show. One test
 * goes on into SearchUser to follow and then unfollow the seeded user, checking the attention
 * table after each click. tearDown destroys every screen opened through Wait.
 */
package com.meldalin.community;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.Community;
import com.meldalin.activity.HomePageSearch;
import com.meldalin.activity.SearchUser;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 搜索：从社区页的搜索栏进来，按关键字找帖子和用户。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunitySearchTest {

    /**
     * Backend returned by TestBackend.start(); tests seed its store directly and read its tables
     * in assertions.
     */
    private Backend backend;

    @After
    public void tearDown() {
        // Runs after every test, so no screen opened through Wait.open outlives the test that
        // opened it.
        Wait.closeAll();
    }

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // The reset comes before the inserts below, so it clears earlier tests' rows without
        // touching this test's seed. The follow test relies on the attention table starting empty.
        TestBackend.reset();
        // Topic row keyed by the field names a topic row carries. Its title contains the keyword
        // "感统" used by two tests, while "游泳" matches neither this topic nor the user.
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("forumTopicTitle", "感统训练打卡第一天");
        t.put("forumTopicText", "坚持就是胜利");
        t.put("forumTopicEncryptAuthid", "900");
        t.put("forumTopicAuthname", "小雨妈妈");
        t.put("forumTopicPubdate", System.currentTimeMillis());
        t.put("imgList", new ArrayList<String>());
        backend.store.insert("topic", t);
        // Users are keyed by phone. The nickname also contains "感统", so one search returns both a
        // post and a user, and id "901" is the targetId the follow test expects.
        Store.User u = new Store.User();
        u.id = "901";
        u.phone = "13800000901";
        u.nickname = "感统老师";
        backend.store.users.put(u.phone, u);
    }

    /**
     * Reaches HomePageSearch the way a user does, then builds it from the intent Community
     * actually started, so any extras Community put on it are kept.
     */
    private HomePageSearch openSearch() {
        Community community = Wait.open(Community.class, null);
        community.findViewById(R.id.homeSearch).performClick();
        Intent next = shadowOf(community).getNextStartedActivity();
        assertEquals(HomePageSearch.class.getName(), next.getComponent().getClassName());
        return Wait.open(HomePageSearch.class, next);
    }

    /**
     * Sets the text, then sends IME_ACTION_SEARCH as the keyboard's search key would. Results
     * arrive asynchronously, so callers must poll for them.
     */
    private static void search(HomePageSearch page, String keywords) {
        EditText box = (EditText) page.findViewById(R.id.searchContent);
        box.setText(keywords);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aKeywordFindsThePostsAndUsersTheServerHolds() throws Exception {
        final HomePageSearch page = openSearch();
        final View root = page.getWindow().getDecorView();
        search(page, "感统");
        // Once the post title has appeared, the user nickname is expected on the same screen
        // without a further wait, and the no-result view must be hidden.
        Wait.until(() -> Screens.texts(root).contains("感统训练打卡第一天"));
        assertTrue(Screens.texts(root).contains("感统老师"));
        assertEquals(View.GONE, page.findViewById(R.id.noResult).getVisibility());
    }

    @Test
    public void aFoundUserIsFollowedAndUnfollowedFromTheMoreUsersList() throws Exception {
        // Logs in first, because finding users and following them carry the token. me.id is later
        // compared with the attention row's userId.
        Store.User me = Accounts.login("13900000050", "abc12345", "豆豆爸爸");
        final HomePageSearch page = openSearch();
        search(page, "感统");
        Wait.until(() -> Screens.texts(page.getWindow().getDecorView()).contains("感统老师"));
        // title_click is the header of the user results; it must start SearchUser.
        page.findViewById(R.id.title_click).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SearchUser.class.getName(), next.getComponent().getClassName());

        // 找人、关注和取消关注带着 token，只走 https
        TestBackend.refusePlainHttp();
        // Plain http is refused before SearchUser is built, so any request the screen sends that
        // way fails the test.
        final SearchUser users = Wait.open(SearchUser.class, next);
        // Waiting for the "关注" label means the user rows, with their follow buttons, have been
        // bound.
        Wait.until(() -> Screens.texts(users.getWindow().getDecorView()).contains("关注"));
        final TextView follow = (TextView) users.findViewById(R.id.click_relation);
        follow.performClick();
        // getText returns a CharSequence, hence contentEquals rather than equals.
        Wait.until(() -> "已关注".contentEquals(follow.getText()));
        // One click writes one attention row: the logged-in user follows the seeded user "901".
        assertEquals(me.id, backend.store.table("attention").get(0).get("userId"));
        assertEquals("901", backend.store.table("attention").get(0).get("targetId"));
        // A second click on the same button unfollows, which must remove the row and restore the
        // label.
        follow.performClick();
        Wait.until(() -> "关注".contentEquals(follow.getText()));
        assertTrue(backend.store.table("attention").isEmpty());
    }

    @Test
    public void aKeywordWithNoMatchShowsTheNoResultViewAndTheSuggestions() throws Exception {
        final HomePageSearch page = openSearch();
        final View root = page.getWindow().getDecorView();
        search(page, "游泳");
        // Polls for the no-result view itself. The suggestions list is then checked once, and the
        // seeded post must not appear.
        Wait.until(() -> page.findViewById(R.id.noResult).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(root).contains("1、新手指南：如何发帖和投稿"));
        assertFalse(Screens.texts(root).contains("感统训练打卡第一天"));
    }
}
