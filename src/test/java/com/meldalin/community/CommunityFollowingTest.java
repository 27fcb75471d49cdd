/*
 * Robolectric tests of the 关注 page inside Community for a logged-in user: the recommended-user
 * card with its 换一换 (next) and follow buttons, and the followed users' posts below it. setUp logs
 * in one account, adds two more users and gives the first of them one post, then each test opens
 * the page through followingPage and checks texts and store rows. One test switches the test
 * backend to refuse plain HTTP before following and loading more; another takes it offline before
 * a refresh.
 */
package com.meldalin.community;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meldalin.R;
import com.meldalin.activity.Community;
import com.meldalin.fragment.HomePageAttention;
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
import static org.robolectric.Shadows.shadowOf;

/** 社区页的 关注：推荐的人、换一换、关注后看到他的帖子。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityFollowingTest {

    /**
     * Test backend started in setUp; its store holds the users, topics and attention rows.
     */
    private Backend backend;
    /**
     * The logged-in account; its id is expected as userId on attention rows.
     */
    private Store.User me;

    @After
    public void tearDown() {
        Wait.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        // Login comes first, so the two users added after it are the ones the page can recommend.
        me = Accounts.login("13900000040", "abc12345", "豆豆爸爸");
        Store.User teacher = user("13900000041", "康复师李老师");
        user("13900000042", "言语治疗王老师");
        // The teacher's single post has a pubdate of now and no images.
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("forumTopicTitle", "宝宝第一次说话");
        t.put("forumTopicText", "是“妈妈”");
        t.put("forumTopicEncryptAuthid", teacher.id);
        t.put("forumTopicPubdate", System.currentTimeMillis());
        t.put("imgList", new ArrayList<String>());
        backend.store.insert("topic", t);
    }

    /**
     * Adds a user with the next store id, keyed by phone in the users map, and returns it. A
     * second call with the same phone replaces the earlier user.
     */
    private Store.User user(String phone, String nickname) {
        Store.User u = new Store.User();
        u.id = String.valueOf(backend.store.nextId());
        u.phone = phone;
        u.nickname = nickname;
        backend.store.users.put(phone, u);
        return u;
    }

    /** 打开社区，返回 关注 那一页。 */
    private static View followingPage() {
        Community community = Wait.open(Community.class, null);
        View page = null;
        for (Fragment f : community.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageAttention) {
                page = f.getView();
            }
        }
        return page;
    }

    @Test
    public void followingTheRecommendedUserShowsHisPosts() throws Exception {
        final View following = followingPage();
        Wait.until(() -> Screens.texts(following).contains("康复师李老师"));
        // Before any follow the feed has no posts from the teacher.
        assertFalse(Screens.texts(following).contains("宝宝第一次说话"));

        // With two recommendable users, next goes to 王老师 and a second click goes back to 李老师.
        following.findViewById(R.id.next).performClick();
        Wait.until(() -> Screens.texts(following).contains("言语治疗王老师"));
        following.findViewById(R.id.next).performClick();
        Wait.until(() -> Screens.texts(following).contains("康复师李老师"));

        // Following the card's user, 李老师, adds his post to the feed, writes an attention row for
        // me, and moves the card on to the other user.
        following.findViewById(R.id.click_attention).performClick();
        Wait.until(() -> Screens.texts(following).contains("宝宝第一次说话"));
        assertEquals(me.id, backend.store.table("attention").get(0).get("userId"));
        Wait.until(() -> Screens.texts(following).contains("言语治疗王老师"));
    }

    @Test
    public void followingRefreshingLoadingMoreAndChangingGoThroughWhenPlainHttpIsRefused() throws Exception {
        // A third user, so that 换一换 has somewhere to go after 李老师 has been followed.
        user("13900000043", "感统训练张老师");
        // 李老师再发 10 帖（都比“宝宝第一次说话”新），第一页放不下那一帖，要加载更多才看得到
        String teacherId = backend.store.users.get("13900000041").id;
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("forumTopicTitle", "训练打卡第" + i + "天");
            t.put("forumTopicText", "打卡");
            t.put("forumTopicEncryptAuthid", teacherId);
            // Worked values: pubdates are now + 1 s up to now + 10 s, all later than setUp's post,
            // so "训练打卡第10天" is the newest.
            t.put("forumTopicPubdate", System.currentTimeMillis() + i * 1000L);
            t.put("imgList", new ArrayList<String>());
            backend.store.insert("topic", t);
        }
        final View following = followingPage();
        final XRecyclerView list = (XRecyclerView) following.findViewById(R.id.mRecyclerView);
        Wait.until(() -> Screens.texts(following).contains("康复师李老师"));

        // Applies from here on, so the follow, the load-more and the refresh all have to succeed
        // with plain HTTP refused.
        TestBackend.refusePlainHttp();
        following.findViewById(R.id.click_attention).performClick();
        Wait.until(() -> Screens.texts(following).contains("训练打卡第10天"));
        assertEquals(me.id, backend.store.table("attention").get(0).get("userId"));
        Wait.until(() -> Screens.texts(following).contains("言语治疗王老师"));

        // 滑到底停下，加载更多
        final int rows = list.getAdapter().getItemCount();
        list.scrollToPosition(rows - 1);
        // Lets the scroll settle on the main looper before the idle-state callback is sent.
        shadowOf(Looper.getMainLooper()).idle();
        // The callback is called directly with SCROLL_STATE_IDLE, which is the signal
        // XRecyclerView takes to load more when the list rests at its end.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        Wait.until(() -> list.getAdapter().getItemCount() > rows);
        // The appended rows lie below the old end, so the list is scrolled down again to lay out
        // the oldest post.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Wait.until(() -> Screens.texts(following).contains("宝宝第一次说话"));

        // 回到顶上：换一换，再刷新又从第一个推荐起
        list.scrollToPosition(0);
        Wait.until(() -> Screens.texts(following).contains("言语治疗王老师"));
        // The card shows 王老师 at this point, so next moves it to 张老师.
        following.findViewById(R.id.next).performClick();
        Wait.until(() -> Screens.texts(following).contains("感统训练张老师"));
        // A pull-to-refresh reloads the card, which brings it back to 王老师 instead of staying on
        // 张老师.
        list.refresh();
        Wait.until(() -> Screens.texts(following).contains("言语治疗王老师"));
    }

    @Test
    public void aRecommendationThatFailsToRefreshTakesItsButtonsAway() throws Exception {
        final View following = followingPage();
        Wait.until(() -> Screens.texts(following).contains("康复师李老师"));
        // 断网时刷新：推荐没取到，换一换和关注不能再点（点了会用空的推荐）
        TestBackend.goOffline();
        ((XRecyclerView) following.findViewById(R.id.mRecyclerView)).refresh();
        // isShown is false once the button or any of its parents is not visible.
        Wait.until(() -> !following.findViewById(R.id.next).isShown());
        assertFalse(following.findViewById(R.id.click_attention).isShown());
    }
}
