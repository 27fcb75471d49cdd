/*
 * Robolectric tests of the community feed that need no login: the newest list, the hot list with
 * paging, pinned rows and a post's detail page. Each test starts from a reset test backend,
 * inserts topic and comment rows straight into its store, then drives the real activities and
 * reads the visible texts through Screens. Wait.open is used to start the screens, Wait.until
 * waits for a condition on what is shown, and tearDown hands every opened activity to
 * Wait.closeAll so no test sees another's screens.
 */
package com.meldalin.community;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.PostDetails;
import com.meldalin.fragment.HomePageCommunity;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 社区与帖子详情，不登录也能看的部分。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityFeedTest {

    /**
     * Handle to the in-process backend; its store is where the tests put the rows the app then
     * loads.
     */
    private Backend backend;

    @After
    public void tearDown() {
        Wait.closeAll();
    }

    @Before
    public void setUp() {
        // reset runs after start so rows left by an earlier test are gone before this one inserts
        // its own.
        backend = TestBackend.start();
        TestBackend.reset();
    }

    /**
     * Builds one topic row written by a fixed author with no video and no images, and returns the
     * map that the store's insert hands back; callers chain put on that map to add fields such as
     * a view count or the pinned flag.
     */
    private Map<String, Object> post(String title, String text, long pubdate) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("forumTopicTitle", title);
        t.put("forumTopicText", text);
        t.put("forumTopicEncryptAuthid", "900");
        t.put("forumTopicAuthname", "小雨妈妈");
        t.put("forumTopicPubdate", pubdate);
        t.put("isExistVideo", "0");
        t.put("imgList", new ArrayList<String>());
        return backend.store.insert("topic", t);
    }

    @Test
    public void theCommunityTabShowsTheNewestPostsAndTheirPinnedRow() throws Exception {
        // The two pubdates are 60 s and 1 s before now, so "最新的帖子" is the newer one and has to
        // come first in the newest list.
        post("早一点的帖子", "内容一", System.currentTimeMillis() - 60000);
        post("最新的帖子", "内容二", System.currentTimeMillis() - 1000);
        final MainActivity main = Wait.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_community).performClick();
        // The list is loaded asynchronously after the tab click, so the test reads the texts only
        // once the newer post is on screen.
        Wait.until(() -> Screens.texts(main.getWindow().getDecorView()).contains("最新的帖子"));
        java.util.List<String> texts = Screens.texts(main.getWindow().getDecorView());
        // The pinned row text is not inserted by this test; it has to come from the backend's own
        // data.
        assertTrue(texts.contains("社区公约：发帖前请先阅读"));
        // Screens.texts lists the texts in screen order, so a smaller index means the post is
        // shown higher up.
        assertTrue(texts.indexOf("最新的帖子") < texts.indexOf("早一点的帖子"));
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void theHotTabLoadsItsNextPageWhenScrolledToTheEnd() throws Exception {
        for (int i = 1; i <= 10; i++) {
            // Worked values: i = 1 gives a pubdate 19 s ago and 99 views, i = 10 gives 10 s ago
            // and 90 views. 热帖10 is therefore first by time but last by views.
            post("热帖" + i, "内容", System.currentTimeMillis() - 1000L * (20 - i)).put("forumTopicTrueviewcount", 100 - i);
        }
        final MainActivity main = Wait.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_community).performClick();
        final View feed = community(main).getView();
        // The newest list shows first, and 热帖10 is its top row.
        Wait.until(() -> Screens.texts(feed).contains("热帖10"));
        feed.findViewById(R.id.hot_post).performClick();
        // contains compares whole strings, so "热帖1" does not match "热帖10"; this waits for the hot
        // list's top row.
        Wait.until(() -> Screens.texts(feed).contains("热帖1"));
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.mRecyclerView);
        final java.util.Set<String> seen = new java.util.HashSet<>();
        // Each poll scrolls 300 px and collects every text seen so far, because rows that scroll
        // off are recycled and would drop out of a single snapshot. It ends when the lowest-viewed
        // post, 热帖10, has appeared.
        Wait.until(() -> {
            list.scrollBy(0, 300);
            seen.addAll(Screens.texts(feed));
            return seen.contains("热帖10");
        });
        // 热帖9 is the second-lowest by views, so seeing it shows the scroll went through the page
        // instead of skipping to the end.
        assertTrue(seen.contains("热帖9"));
    }

    @Test
    public void postsPinnedLaterFillThePinnedRowsOnTheNextLoad() throws Exception {
        final MainActivity main = Wait.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_community).performClick();
        final View feed = community(main).getView();
        // The feed's first load is done once the pinned row from the backend is visible.
        Wait.until(() -> Screens.texts(feed).contains("社区公约：发帖前请先阅读"));
        assertEquals(View.GONE, feed.findViewById(R.id.mStick3).getVisibility()); // 只有一条置顶
        // Both new posts carry forumTopicIstop = 1 and are added after the first load, so they can
        // only appear on a later fetch.
        post("置顶二", "内容", System.currentTimeMillis() - 2000).put("forumTopicIstop", 1);
        post("置顶三", "内容", System.currentTimeMillis() - 3000).put("forumTopicIstop", 1);
        // Switching to the hot tab makes the fragment load again, and that load is expected to
        // fill the pinned rows.
        feed.findViewById(R.id.hot_post).performClick();
        Wait.until(() -> Screens.texts(feed).contains("置顶三"));
        assertTrue(Screens.texts(feed).contains("置顶二"));
    }

    /**
     * Returns the first HomePageCommunity among the activity's fragments. It fails the test with
     * an AssertionError if the tab has not been created.
     */
    private static Fragment community(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageCommunity) {
                return f;
            }
        }
        throw new AssertionError("no community tab");
    }

    @Test
    public void aPostOpensWithItsTextAndComments() throws Exception {
        // The post is 60 s old and its comment is 1 s old. The comment links back to it through
        // kind "topic" and sourceId, which is the post's id as a string.
        Map<String, Object> t = post("第一次带孩子做评估", "记录一下过程", System.currentTimeMillis() - 60000);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("kind", "topic");
        c.put("sourceId", String.valueOf(t.get("id")));
        c.put("userId", "901");
        c.put("username", "路过的爸爸");
        c.put("note", "谢谢分享");
        c.put("time", System.currentTimeMillis() - 1000);
        backend.store.insert("comment", c);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetails.class);
        intent.putExtra("topicId", String.valueOf(t.get("id")));
        // intentType "1" together with topicId is the extra pair PostDetails is opened with in
        // these tests.
        intent.putExtra("intentType", "1");
        final PostDetails page = Wait.open(PostDetails.class, intent);
        // Comments load after the post body, so the wait is on the comment text and the later
        // checks can assume the title is shown too.
        Wait.until(() -> Screens.texts(page.getWindow().getDecorView()).contains("谢谢分享"));
        java.util.List<String> texts = Screens.texts(page.getWindow().getDecorView());
        // The list of texts is the failure message, so a failing run shows what the page actually
        // displayed.
        assertTrue(texts.toString(), texts.contains("第一次带孩子做评估"));
        assertTrue(texts.contains("小雨妈妈"));
        assertTrue(texts.contains("只看楼主"));
    }
}
