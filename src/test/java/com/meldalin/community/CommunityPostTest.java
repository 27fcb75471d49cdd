/*
 * Robolectric tests, all run logged in as "小雨妈妈", of writing posts and acting on a post's detail
 * page: title check, comments and replies, floor numbers, like, follow, collect, report and
 * contributing to the featured feed. Helpers insert topics by me and comments by a fixed other
 * user into the test backend's store, open PostDetails on a topic, and look up store rows by one
 * column so each action can be checked where the backend saved it. Popup menus are read through
 * popup(), which first lets the main looper run so the window opened by the last click exists. One
 * test refuses plain HTTP after opening the page, so the follow-up requests must still get
 * through.
 */
package com.meldalin.community;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.Contribute;
import com.meldalin.activity.ContributePostSuccess;
import com.meldalin.activity.ContributeSuccess;
import com.meldalin.activity.MyPost;
import com.meldalin.activity.PostDetails;
import com.meldalin.fragment.HomePageCommunity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 发帖与帖子详情里的评论、向精选投稿，登录后。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityPostTest {

    /**
     * Test backend whose store the helpers write to and read from.
     */
    private Backend backend;
    /**
     * The logged-in account. It is the author of every myPost topic and is expected as the userId
     * on my comments, likes and answers.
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
        me = Accounts.login("13900000009", "abc12345", "小雨妈妈");
    }

    /**
     * Returns the first HomePageCommunity fragment of the activity, or fails the test if the tab
     * has none.
     */
    private static Fragment community(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageCommunity) {
                return f;
            }
        }
        throw new AssertionError("no community tab");
    }

    /**
     * Returns the first row of table whose key column matches value, or null. Both sides go
     * through String.valueOf, so a numeric id 5 matches the string "5", and a null value matches
     * rows that lack the key, since both become "null".
     */
    private Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : backend.store.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Inserts a topic by me with pubdate now and no images, and returns the map the store gives
     * back.
     */
    private Map<String, Object> myPost(String title) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("forumTopicTitle", title);
        t.put("forumTopicText", "正文");
        t.put("forumTopicEncryptAuthid", me.id);
        t.put("forumTopicPubdate", System.currentTimeMillis());
        t.put("imgList", new ArrayList<String>());
        return backend.store.insert("topic", t);
    }

    /** 康复师李老师在 post 下的一条评论。 */
    private Map<String, Object> teachersComment(Map<String, Object> post, String note) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("kind", "topic");
        c.put("sourceId", String.valueOf(post.get("id")));
        c.put("userId", "77");
        c.put("username", "康复师李老师");
        c.put("note", note);
        c.put("time", System.currentTimeMillis());
        return backend.store.insert("comment", c);
    }

    /**
     * Opens PostDetails with the same extras as the feed tests and returns only after the post's
     * title is on screen.
     */
    private PostDetails open(Map<String, Object> post) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetails.class);
        intent.putExtra("topicId", String.valueOf(post.get("id")));
        intent.putExtra("intentType", "1");
        final PostDetails page = Wait.open(PostDetails.class, intent);
        Wait.until(() -> Screens.texts(page.getWindow().getDecorView()).contains(String.valueOf(post.get("forumTopicTitle"))));
        return page;
    }

    @Test
    public void aWrittenPostShowsFirstInTheNewestList() throws Exception {
        final MainActivity main = Wait.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_community).performClick();
        // The release button on the community tab must start Contribute, which is then opened by
        // hand from that intent.
        community(main).getView().findViewById(R.id.release).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Contribute.class.getName(), next.getComponent().getClassName());

        final Contribute write = Wait.open(Contribute.class, next);
        ((EditText) write.findViewById(R.id.contribute_title)).setText("今天的康复小进步");
        ((EditText) write.findViewById(R.id.contribute_content)).setText("会自己穿鞋了");
        write.findViewById(R.id.right).performClick();
        // Posting is asynchronous; the success screen's intent is peeked first so that
        // getNextStartedActivity below returns that same intent.
        Wait.until(() -> shadowOf(write).peekNextStartedActivity() != null);
        Intent done = shadowOf(write).getNextStartedActivity();
        assertEquals(ContributePostSuccess.class.getName(), done.getComponent().getClassName());
        // The success intent carries the new topic's id, which is used to find the row the backend
        // saved.
        Map<String, Object> row = find("topic", "id", done.getStringExtra("topicId"));
        assertNotNull(row);
        assertEquals("会自己穿鞋了", row.get("forumTopicText"));
        assertEquals(me.id, row.get("forumTopicEncryptAuthid"));

        final MainActivity again = Wait.open(MainActivity.class, null);
        again.findViewById(R.id.main_tab_community).performClick();
        final View feed = community(again).getView();
        Wait.until(() -> Screens.texts(feed).contains("今天的康复小进步"));
        List<String> texts = Screens.texts(feed);
        assertTrue(texts.contains("小雨妈妈"));
        // The new post has to sit above an existing post the backend already has, which makes it
        // the first in the newest list.
        assertTrue(texts.indexOf("今天的康复小进步") < texts.indexOf("每天十分钟的精细动作练习"));

        // My posts must list it as well.
        final MyPost mine = Wait.open(MyPost.class, null);
        Wait.until(() -> Screens.texts(mine.getWindow().getDecorView()).contains("今天的康复小进步"));
    }

    @Test
    public void anEmptyTitleIsNotSent() throws Exception {
        final Contribute write = Wait.open(Contribute.class, null);
        // Topic count before sending, to show that nothing was added.
        int before = backend.store.table("topic").size();
        ((EditText) write.findViewById(R.id.contribute_content)).setText("只有内容");
        write.findViewById(R.id.right).performClick();
        // Runs the pending main-thread work so any request and the toast have happened before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, backend.store.table("topic").size());
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSubmittedScreenOpensFromMyTabAndCloses() throws Exception {
        MainActivity main = Wait.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_my).performClick();
        // The my tab builds its views on the main looper, so it is idled before the entry is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_contribute_success).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContributeSuccess.class.getName(), next.getComponent().getClassName());
        ContributeSuccess done = Wait.open(ContributeSuccess.class, next);
        assertTrue(Screens.texts(done.getWindow().getDecorView()).contains("提交成功"));
        done.findViewById(R.id.know).performClick();
        // The know button has to finish the screen.
        assertTrue(done.isFinishing());
    }

    @Test
    public void aCommentOnAPostShowsUnderIt() throws Exception {
        final PostDetails page = open(myPost("孩子开口叫妈妈了"));
        assertEquals("LV.1", ((TextView) page.findViewById(R.id.level)).getText().toString()); // 与我的等级同算
        // The comment button shows the input box; idling lets that happen before the box is used.
        page.findViewById(R.id.article_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final EditText input = (EditText) page.findViewById(R.id.inputContent);
        input.setText("恭喜恭喜");
        page.findViewById(R.id.send).performClick();
        // The input is cleared and the comment appears only after the send completes, so both are
        // waited for together.
        Wait.until(() -> input.length() == 0 && Screens.texts(page.getWindow().getDecorView()).contains("恭喜恭喜"));
        assertEquals(me.id, find("comment", "note", "恭喜恭喜").get("userId"));
        // The send button is clickable again after the comment is sent.
        assertTrue(page.findViewById(R.id.send).isClickable());
    }

    @Test
    public void aNewCommentUnderAnotherUsersShowsTheSendersLevel() throws Exception {
        Map<String, Object> post = myPost("第一次自己吃饭");
        teachersComment(post, "真棒");
        final PostDetails page = open(post);
        page.findViewById(R.id.article_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(R.id.inputContent)).setText("谢谢老师");
        page.findViewById(R.id.send).performClick();
        final View list = page.findViewById(R.id.mRecyclerView);
        Wait.until(() -> Screens.texts(list).contains("谢谢老师"));
        List<String> texts = Screens.texts(list);
        // My comment is the last row, so the texts from it to the end belong to that row and must
        // include my level.
        assertTrue(texts.toString(), texts.subList(texts.indexOf("谢谢老师"), texts.size()).contains("LV.1")); // 最后一行：我的评论
    }

    @Test
    public void answeringMyOwnReplyGoesToTheOneIRepliedTo() throws Exception {
        Map<String, Object> post = myPost("第一次自己穿鞋");
        // An answer by me to the teacher's comment. commId points at that comment, and auserId and
        // ausername name the user being answered.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("commId", String.valueOf(teachersComment(post, "慢慢来").get("id")));
        answer.put("userId", me.id);
        answer.put("username", "小雨妈妈");
        answer.put("note", "好的");
        answer.put("auserId", "77");
        answer.put("ausername", "康复师李老师");
        answer.put("time", System.currentTimeMillis());
        backend.store.insert("answer", answer);
        final PostDetails page = open(post);
        final View list = page.findViewById(R.id.mRecyclerView);
        Wait.until(() -> Screens.texts(list).contains("慢慢来"));
        // findViewById returns the first match, which is the single answer row under the teacher's
        // comment.
        TextView mine = (TextView) list.findViewById(R.id.anseerContent1);
        Spanned text = (Spanned) mine.getText();
        // The span over the last character of the answer text is its clickable content part;
        // clicking it opens the popup with the reply button.
        text.getSpans(text.length() - 1, text.length(), ClickableSpan.class)[0].onClick(mine); // 点我那条回复的内容
        popup().getContentView().findViewById(R.id.btn_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = (EditText) page.findViewById(R.id.inputContent);
        // The hint shows the reply goes to the teacher and not to me, the author of the answer
        // that was tapped.
        assertEquals("回复：康复师李老师", input.getHint().toString());
        input.setText("谢谢老师");
        page.findViewById(R.id.send).performClick();
        Wait.until(() -> find("answer", "note", "谢谢老师") != null);
        // The stored answer has to name the teacher as the one answered.
        assertEquals("康复师李老师", find("answer", "note", "谢谢老师").get("ausername"));
    }

    @Test
    public void aLongCommentListNumbersEachFloorOnce() throws Exception {
        Map<String, Object> post = myPost("坚持训练一百天");
        long start = System.currentTimeMillis() - 100000;
        // Worked values: comment i is stamped start + i seconds, so 第1条 is the oldest and 第40条 the
        // newest.
        for (int i = 1; i <= 40; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("kind", "topic");
            c.put("sourceId", String.valueOf(post.get("id")));
            c.put("userId", "77");
            c.put("username", "康复师李老师");
            c.put("note", "第" + i + "条留言");
            c.put("time", start + i * 1000L);
            backend.store.insert("comment", c);
        }
        final PostDetails page = open(post);
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.mRecyclerView);
        Wait.until(() -> Screens.texts(list).contains("第1条留言"));
        Wait.until(() -> {
            // Each poll scrolls 2000 px, which makes the list fetch further pages until the 40th
            // comment is on screen.
            list.scrollBy(0, 2000); // 翻到第三页（每页 15 条）
            return Screens.texts(list).contains("第40条留言");
        });
        // Only the rows laid out now are checked, and the 40th comment's row is found by its text.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Screens.texts(row).contains("第40条留言")) {
                assertEquals("第41楼", ((TextView) row.findViewById(R.id.master_no)).getText().toString()); // 帖子本身是第1楼
                return;
            }
        }
        throw new AssertionError("no row of the 40th comment");
    }

    @Test
    public void aPostIsLikedFollowedCollectedAndReported() throws Exception {
        Store.User author = new Store.User();
        author.id = String.valueOf(backend.store.nextId());
        author.phone = "13900000019";
        author.nickname = "康复师李老师";
        backend.store.users.put(author.phone, author);
        Map<String, Object> post = myPost("每天坚持的小练习");
        // The author is changed on the returned map after insert, so that like and follow target
        // another user and not me.
        post.put("forumTopicEncryptAuthid", author.id);
        final String topicId = String.valueOf(post.get("id"));
        final PostDetails page = open(post);
        // Opening the page still used plain HTTP; from here on only requests sent with a token can
        // get through.
        TestBackend.refusePlainHttp(); // 登录后的操作都带着 token

        page.findViewById(R.id.article_Praise_him).performClick();
        // A like is saved as an agree row whose sourceId is the topic id.
        Wait.until(() -> find("agree", "sourceId", topicId) != null);
        page.findViewById(R.id.is_attention).performClick();
        // Following the author is saved as an attention row whose targetId is the author's id.
        Wait.until(() -> find("attention", "targetId", author.id) != null);
        // go opens the more-actions popup, and each use below reopens it before picking an entry.
        page.findViewById(R.id.go).performClick();
        popup().getContentView().findViewById(R.id.collect).performClick();
        Wait.until(() -> find("collection", "sourceId", topicId) != null);
        // collectionType "2" marks the collected item as a topic.
        assertEquals("2", find("collection", "sourceId", topicId).get("collectionType"));
        page.findViewById(R.id.go).performClick();
        popup().getContentView().findViewById(R.id.inform).performClick();
        // Reporting needs a second step, the confirm button in the popup that report opens.
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> find("inform", "sourceId", topicId) != null);
        // sourceType "2" on the report row marks a topic.
        assertEquals("2", find("inform", "sourceId", topicId).get("sourceType"));
        assertEquals(me.id, find("agree", "sourceId", topicId).get("userId"));
    }

    /**
     * Idles the main looper so the popup requested by the last click is shown, then returns the
     * latest popup window of the application.
     */
    private static PopupWindow popup() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aPostContributedToFeaturedShowsOnTheHomeFeed() throws Exception {
        Map<String, Object> post = myPost("我们的家庭训练计划");
        final PostDetails page = open(post);
        page.findViewById(R.id.go).performClick();
        popup().getContentView().findViewById(R.id.contribute).performClick();
        // Contributing is saved as an essence row whose topicId is the post's id.
        Wait.until(() -> find("essence", "topicId", post.get("id")) != null);
        // The toast reports the result and how many contributions are left for the day.
        Wait.until(() -> ShadowToast.showedToast("投稿成功，今日还有1次投稿机会。"));

        final MainActivity main = Wait.open(MainActivity.class, null);
        Wait.until(() -> Screens.texts(main.getWindow().getDecorView()).contains("我们的家庭训练计划"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetails.class);
        // ArticleDetails is opened by the essence row's own id, not by the topic id.
        intent.putExtra("essenceId", String.valueOf(find("essence", "topicId", post.get("id")).get("id")));
        final ArticleDetails article = Wait.open(ArticleDetails.class, intent);
        // no_comment may not exist until the page has inflated its comment area, so it is checked
        // for null before its visibility.
        Wait.until(() -> article.findViewById(R.id.no_comment) != null && article.findViewById(R.id.no_comment).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, article.findViewById(R.id.edittext_linearLayout).getVisibility());
        // The texts are joined into one string so that "内容未通过审核" is found even as part of a longer
        // text.
        assertFalse(String.join("", Screens.texts(article.getWindow().getDecorView())).contains("内容未通过审核"));
    }
}
