/*
 * Robolectric tests for the topic screens against a test backend that is reset before each test.
 * Each test drives one screen, reads the intent that a tap recorded through
 * getNextStartedActivity, and builds the next activity from that intent, because Robolectric
 * records starts instead of running them. Loads are asynchronous, so the tests wait with
 * Screens.waitFor until an expected text appears. They rely on rows the reset store already holds,
 * such as the topic 家庭康复经验, and add extra rows through backend.store.insert.
 */
package com.meldalin.topics;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.Contribute;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.PostDetails;
import com.meldalin.activity.TopicsActivity;
import com.meldalin.activity.TopicsDetailsActivity;
import com.meldalin.fragment.Fragment_Topic_Latest;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 话题：话题列表（含加载更多）、一个话题的最新/最热帖子、在话题里发帖。 */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    private Backend backend;

    /**
     * Start comes before reset so each test sees the same fresh rows, whatever an earlier test
     * inserted or changed.
     */
    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.reset();
    }

    @Test
    public void aTopicOpensWithItsPostsAndARowOpensThePost() throws Exception {
        Accounts.login("13700100010", "secret1", "话题作者");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 话题列表 entry is only reachable after switching to the 我的 tab.
        main.findViewById(R.id.main_tab_my).performClick();
        Rows.tap(main.findViewById(R.id.my), "话题列表");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicsActivity.class.getName(), open.getComponent().getClassName());

        // Built from the recorded intent, so any extras the tap set reach the activity as they
        // would on a device.
        final TopicsActivity list = Robolectric.buildActivity(TopicsActivity.class, open).setup().get();
        // The list fills asynchronously, so the count text is only checked after the topic title
        // has shown up.
        Screens.waitFor(() -> Screens.texts(list.getWindow().getDecorView()).contains("家庭康复经验"));
        assertTrue(Screens.texts(list.getWindow().getDecorView()).contains("帖子数量：1"));

        Rows.tap(list.getWindow().getDecorView(), "家庭康复经验");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TopicsDetailsActivity.class.getName(), next.getComponent().getClassName());

        final TopicsDetailsActivity details = Robolectric.buildActivity(TopicsDetailsActivity.class, next).setup().get();
        Screens.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).contains("每天十分钟的精细动作练习"));
        assertTrue(Screens.texts(details.getWindow().getDecorView()).contains("分享在家做康复训练的心得"));

        // 默认的“最新”页：行带着话题 id 打开帖子
        Rows.tap(latest(details), "每天十分钟的精细动作练习");
        // The post must be opened with the same conversationId that opened the topic, which the
        // next assertion checks.
        Intent post = shadowOf(details).getNextStartedActivity();
        assertEquals(PostDetails.class.getName(), post.getComponent().getClassName());
        assertEquals(next.getStringExtra("conversationId"), post.getStringExtra("conversationId"));
    }

    @Test
    public void aPostWrittenInATopicShowsUnderThatTopic() throws Exception {
        Accounts.login("13700100010", "secret1", "话题作者");
        // Takes the id of the first conversation row, the same topic the first test reaches by
        // tapping 家庭康复经验.
        String topic = String.valueOf(backend.store.table("conversation").get(0).get("id"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicsDetailsActivity.class).putExtra("conversationId", topic);
        final TopicsDetailsActivity details = Robolectric.buildActivity(TopicsDetailsActivity.class, open).setup().get();
        Screens.waitFor(() -> Screens.texts(details.getWindow().getDecorView()).contains("每天十分钟的精细动作练习"));
        // The write button lives inside the 最新 fragment's view, not in the activity's own layout.
        latest(details).findViewById(R.id.top_release).performClick();
        Intent write = shadowOf(details).getNextStartedActivity();
        assertEquals(Contribute.class.getName(), write.getComponent().getClassName());
        assertEquals(topic, write.getStringExtra("conversationId"));

        Contribute contribute = Robolectric.buildActivity(Contribute.class, write).setup().get();
        ((EditText) contribute.findViewById(R.id.contribute_title)).setText("入睡前的放松游戏");
        ((EditText) contribute.findViewById(R.id.contribute_content)).setText("关灯后一起数呼吸");
        contribute.findViewById(R.id.right).performClick();
        // The screen finishing is the signal that the post was submitted.
        Screens.waitFor(contribute::isFinishing);

        // A new activity from the same intent reloads from the backend, so the new post must come
        // from the store and not from cached state. One seeded post plus this one gives the count
        // 2; this screen's count text carries a tab after the colon, which the exact match needs.
        final TopicsDetailsActivity again = Robolectric.buildActivity(TopicsDetailsActivity.class, open).setup().get();
        Screens.waitFor(() -> Screens.texts(latest(again)).contains("入睡前的放松游戏"));
        assertTrue(Screens.texts(again.getWindow().getDecorView()).contains("帖子数量：\t2"));
    }

    @Test
    public void aCommentersNameUnderAPostOpensTheirPage() throws Exception {
        Map<String, Object> c = new LinkedHashMap<>();
        // Links the comment to the seeded post by its title. If no title matches, sourceId stays
        // unset.
        for (Map<String, Object> t : backend.store.table("topic")) {
            if ("每天十分钟的精细动作练习".equals(t.get("forumTopicTitle"))) {
                c.put("sourceId", String.valueOf(t.get("id")));
            }
        }
        c.put("kind", "topic");
        c.put("userId", "901");
        c.put("username", "路过的爸爸");
        c.put("note", "谢谢分享");
        // One second in the past, so the comment is stamped as already written.
        c.put("time", System.currentTimeMillis() - 1000);
        backend.store.insert("comment", c);
        String topic = String.valueOf(backend.store.table("conversation").get(0).get("id"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicsDetailsActivity.class).putExtra("conversationId", topic);
        final TopicsDetailsActivity details = Robolectric.buildActivity(TopicsDetailsActivity.class, open).setup().get();
        Screens.waitFor(() -> Screens.texts(latest(details)).contains("路过的爸爸：谢谢分享"));

        // 手指点在评论开头的昵称上
        TextView line = (TextView) latest(details).findViewById(R.id.comment1);
        // Two pixels right of the text's left edge lands on the first characters of the comment
        // line, where the commenter's name comes before the colon; y is the vertical middle of the
        // line.
        float x = line.getTotalPaddingLeft() + 2, y = line.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down followed by an up 50 ms later is a short tap on the text, not a long press; it is
        // delivered to the TextView itself so the touch reaches the spans in its text.
        line.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent page = shadowOf(details).getNextStartedActivity();
        assertEquals(OthersHomePage.class.getName(), page.getComponent().getClassName());
        // The page opens for the userId stored on the comment.
        assertEquals("901", page.getStringExtra("friendId"));
    }

    @Test
    public void theTopicListLoadsTheNextTopicsWhenScrolledToTheEnd() throws Exception {
        // Nine extra topics with positions 4 to 12; the assertion below expects 12 in total, these
        // nine plus the ones the reset store holds.
        for (int i = 4; i <= 12; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("conversationName", "话题" + i);
            c.put("conversationIntor", "介绍" + i);
            c.put("conversationImg", "");
            c.put("conversationPosition", i);
            backend.store.insert("conversation", c);
        }
        final TopicsActivity list = Robolectric.buildActivity(TopicsActivity.class).setup().get();
        final View root = list.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(root).contains("家庭康复经验"));
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.topics_mRecyclerView);
        // Scrolls 500 px on every poll until the last topic appears, which needs at least one
        // load-more request.
        Screens.waitFor(() -> {
            rv.scrollBy(0, 500);
            return Screens.texts(root).contains("话题12"); // 第一页 10 个，第 11、12 个靠加载更多
        });
        assertEquals(12, rv.getAdapter().getItemCount() - 2); // 头部和底部各占一行
    }

    /**
     * Returns the root view of the first attached Fragment_Topic_Latest; the test fails if the
     * activity has no such fragment.
     */
    private static View latest(TopicsDetailsActivity details) {
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof Fragment_Topic_Latest) {
                return f.getView();
            }
        }
        throw new AssertionError("no 最新 tab");
    }
}
