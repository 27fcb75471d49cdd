/*
 * Tests the messages area with a user logged in before each test. Clicking the message tab of
 * MainActivity must start PrivateletterActivity, whose reply entry opens the list of replies to
 * the user's posts. A debug broadcast named with the package prefix must neither finish the page
 * nor start the login screen. A group chat text must show in the chat and in the conversation
 * list, and tapping that row must reopen the same chat. After the chat client logs out, sending
 * must end in a failure toast. Rows are written straight into the backend's store through a
 * key-value helper.
 */
package com.meldalin.topics;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.NewLogin;
import com.meldalin.activity.PrivateletterActivity;
import com.meldalin.activity.ReplyMy;
import com.meldalin.haunxin.ui.ChatActivity;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 私信：通知 tab → 私信页；回复我的；聊天发一条文字，显示在会话里和会话列表里，没有“发送失败”；聊天掉线后发的提示“发送失败”。 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The backend whose store the tests seed directly.
     */
    private Backend backend;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13700100012", "secret1", "小雨");
    }

    /**
     * Builds a row from alternating key and value arguments, so an odd count throws at kv[i + 1];
     * returns the stored row with its id.
     */
    private Map<String, Object> row(String table, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return backend.store.insert(table, m);
    }

    /**
     * Reaches the page through the real tab click instead of building it directly, so the page is
     * built from the intent MainActivity sends.
     */
    private PrivateletterActivity messages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_message).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PrivateletterActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(PrivateletterActivity.class, open).setup().get();
    }

    @Test
    public void repliesToMyPostsShowUnderRepliesToMe() throws Exception {
        // The post's author field holds the logged-in user's id, which ties the comment below to a
        // post of mine.
        Object post = row("topic", "forumTopicTitle", "想问问大家的经验", "forumTopicEncryptAuthid", me.id,
                "forumTopicPubdate", 1000L, "isExistVideo", "0").get("id");
        // A comment from a different user id, linked to the post through kind and sourceId.
        row("comment", "kind", "topic", "sourceId", String.valueOf(post), "userId", "99", "username", "老周",
                "note", "我们家也是这样过来的", "time", 2000L);
        PrivateletterActivity page = messages();
        page.findViewById(R.id.conversation_reply).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ReplyMy.class.getName(), open.getComponent().getClassName());

        final ReplyMy replies = Robolectric.buildActivity(ReplyMy.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // 它在 onResume 里延时刷新
        Screens.waitFor(() -> Screens.texts(replies.getWindow().getDecorView()).contains("我们家也是这样过来的"));
        assertTrue(Screens.texts(replies.getWindow().getDecorView()).contains("老周"));
        assertTrue(Screens.texts(replies.getWindow().getDecorView()).contains("回复我的帖子：想问问大家的经验"));
    }

    @Test
    public void anotherAppsDebugBroadcastDoesNotLogTheUserOut() throws Exception {
        PrivateletterActivity page = messages();
        // The action is this app's package name followed by the debug suffix, sent to the whole
        // application rather than to the page.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(page.getPackageName() + ".em_internal_debug"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        Intent started = shadowOf(page).getNextStartedActivity();
        // Passes if nothing was started or the started screen is not NewLogin; on failure the
        // message shows the intent.
        assertTrue(String.valueOf(started), started == null || !NewLogin.class.getName().equals(started.getComponent().getClassName()));
    }

    @Test
    public void aTextSentInAChatShowsThereAndInTheConversationList() throws Exception {
        // chatType 2 and a group id, the values the conversation row must hand back when tapped.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", 2).putExtra("userId", "group-7");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("明天几点集合？");
        chat.findViewById(R.id.chat_send).performClick();
        final View root = chat.getWindow().getDecorView();
        Screens.waitFor(() -> Screens.texts(root).contains("明天几点集合？"));
        // One more idle runs any status update posted after the text appeared, so a late failure
        // marker is caught.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Screens.texts(root).contains("发送失败"));

        final PrivateletterActivity page = messages();
        // The conversation list shows the latest message, so the sent text identifies the row.
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("明天几点集合？"));
        Rows.tap(page.getWindow().getDecorView(), "明天几点集合？");
        // The row's intent must reopen the same conversation, with the same id and type.
        Intent again = shadowOf(page).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("group-7", again.getStringExtra("userId"));
        assertEquals(2, again.getIntExtra("chatType", 0));

        EMClient.getInstance().logout(true, null); // 聊天掉线后发的一条发不出去
        ((EditText) chat.findViewById(R.id.chat_input)).setText("收到请回复");
        // The chat screen opened earlier is reused after logout; the failure shows as a toast.
        chat.findViewById(R.id.chat_send).performClick();
        Screens.waitFor(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
