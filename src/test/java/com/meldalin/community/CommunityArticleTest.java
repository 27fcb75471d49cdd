/*
 * Tests the article detail page and the comment detail page: likes, follows, collections, reports,
 * comments, replies, deleting one's own comment, and taps inside the article's web page. setUp
 * logs the reader in through Accounts.login, puts an author straight into the store's users, and
 * inserts one essence row. The pages are opened with that row's generated id. Results are checked
 * with stored(), which scans a store table for a row matching two fields, and on screen through
 * shown() and replyLink(). tapInPage replays web page clicks by parsing onclick handlers from the
 * loaded HTML and calling the matching method on the page's "a" JavaScript interface.
 */
package com.meldalin.community;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.CommentInfo;
import com.meldalin.activity.MyCollection;
import com.meldalin.activity.OthersHomePage;
import com.meldalin.activity.SkinActivity;
import com.meldalin.activity.ViewPagerActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.WebPages;
import com.meldalin.support.TestBackend;
import com.meldalin.x5webview.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 精选文章：点赞、收藏、关注作者、举报、评论、回复、删除自己的评论。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CommunityArticleTest {

    private Backend backend;
    private Store.User me;
    private Store.User author;
    private Map<String, Object> article;

    @After
    public void tearDown() {
        Wait.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13900000010", "abc12345", "豆豆爸爸");
        author = new Store.User();
        // The author never logs in. The id comes from the store's counter as a string, and the
        // user is keyed by phone.
        author.id = String.valueOf(backend.store.nextId());
        author.phone = "13900000011";
        author.nickname = "康复师李老师";
        backend.store.users.put(author.phone, author);
        article = new LinkedHashMap<>();
        article.put("forumEssenceTitle", "语言训练的三个阶段");
        article.put("forumEssenceText", "先听懂，再模仿，后表达。");
        article.put("forumEssenceAuthid", author.id);
        article.put("forumEssencePubdate", System.currentTimeMillis());
        // insert gives the row the id that open() and the comment helpers read back with
        // article.get("id").
        backend.store.insert("essence", article);
    }

    private ArticleDetails open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetails.class);
        intent.putExtra("essenceId", String.valueOf(article.get("id")));
        final ArticleDetails page = Wait.open(ArticleDetails.class, intent);
        Wait.until(() -> Screens.texts(page.getWindow().getDecorView()).contains("语言训练的三个阶段"));
        // The nickname appears only if the page resolved forumEssenceAuthid to the author added
        // above.
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("康复师李老师"));
        return page;
    }

    private boolean stored(String table, String k1, Object v1, String k2, Object v2) {
        for (Map<String, Object> row : backend.store.table(table)) {
            // Both sides go through String.valueOf, so numeric and string ids compare equal. A
            // missing key reads as "null" and therefore matches only a v1 or v2 that is also null.
            if (String.valueOf(v1).equals(String.valueOf(row.get(k1))) && String.valueOf(v2).equals(String.valueOf(row.get(k2)))) {
                return true;
            }
        }
        return false;
    }

    /** 作者在这篇文章下的评论“欢迎提问”，存进库里。 */
    private Map<String, Object> authorsComment() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("kind", "essence");
        c.put("sourceId", String.valueOf(article.get("id")));
        c.put("userId", author.id);
        c.put("username", author.nickname);
        c.put("note", "欢迎提问");
        c.put("time", System.currentTimeMillis());
        // insert adds the id that openComment passes as commId.
        backend.store.insert("comment", c);
        return c;
    }

    /** 打开评论 c 的详情页。 */
    private CommentInfo openComment(Map<String, Object> c) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentInfo.class);
        // The comment page needs both the essence id and the comment id.
        intent.putExtra("essenceId", String.valueOf(article.get("id")));
        intent.putExtra("commId", String.valueOf(c.get("id")));
        return Wait.open(CommentInfo.class, intent);
    }

    private static PopupWindow popup() {
        // Idles the main looper first so that a popup shown by a posted action exists. The newest
        // popup is then taken from the whole application, not from one page.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 显示着 text 的那个 TextView（不算输入框）。 */
    private static TextView shown(View v, String text) {
        // A hidden view ends the search of its subtree, so text under a GONE parent is never
        // returned.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // EditText is excluded so the typed input cannot match the comment it produced. The search
        // is depth-first in child order, and the first match wins.
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = shown(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** 正文页里第 n 个（从 1 数）onclick 调 a.fn(...) 的参数（&quot; 还原成引号），照页面的点击交给 app 的 "a" 接口。 */
    private static void tapInPage(WebView web, String fn, int n) throws Exception {
        String html = WebPages.page(shadowOf(web).getLastLoadedUrl());
        // Each find() moves to the next onclick="a.fn(...)" match, so with n = 2 call holds the
        // second one. Fewer than n matches fails the assertion.
        Matcher call = Pattern.compile("onclick=\"a\\." + fn + "\\(([^)]*)\\)\"").matcher(html);
        for (int i = 0; i < n; i++) {
            assertTrue(call.find());
        }
        // Every single-quoted piece becomes one argument. For example, a.imgList('x','1') yields x
        // and 1.
        Matcher arg = Pattern.compile("'([^']*)'").matcher(call.group(1).replace("&quot;", "\""));
        ArrayList<String> args = new ArrayList<>();
        while (arg.find()) {
            args.add(arg.group(1));
        }
        Object bridge = shadowOf(web).getJavascriptInterface("a");
        Class<?>[] types = new Class<?>[args.size()];
        Arrays.fill(types, String.class);
        // The bridge method is looked up by name with one String parameter per argument, then
        // invoked as a click in the page would invoke it.
        Method m = bridge.getClass().getMethod(fn, types);
        m.setAccessible(true);
        m.invoke(bridge, args.toArray());
    }

    @Test
    public void thePagesPictureOpensTheViewerWithTheListAndItsVideoThePlayer() throws Exception {
        // Picture list, video flag and video id are added to the stored article map before the
        // page opens.
        article.put("imgList", new ArrayList<>(Arrays.asList("/upload/community/a1.png", "/upload/community/a2.png")));
        article.put("isExistVideo", "1");
        article.put("videoId", "vid-7");
        final ArticleDetails page = open();
        final WebView web = (WebView) ((X5WebView) page.findViewById(R.id.forum_context)).getView();
        // The web view loads asynchronously, and tapInPage needs its last loaded URL.
        Wait.until(() -> shadowOf(web).getLastLoadedUrl() != null);

        tapInPage(web, "imgList", 2);
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(article.get("imgList"), viewer.getStringArrayListExtra("imageList"));
        // The second imgList call in the page opens the viewer with the whole list at position 1,
        // the zero-based index of that second call.
        assertEquals(1, viewer.getIntExtra("position", -1));

        tapInPage(web, "videoId", 1);
        // The player starts later, so it is polled with peek, which leaves the intent queued for
        // the assertions below.
        Wait.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(SkinActivity.class.getName(), shadowOf(page).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("vid-7", shadowOf(page).getNextStartedActivity().getStringExtra("vid"));
    }

    @Test
    public void likeFollowCollectAndReportAreKept() throws Exception {
        ArticleDetails page = open();
        String essenceId = String.valueOf(article.get("id"));
        page.findViewById(R.id.article_Praise_him).performClick();
        // The like is checked in the agree table and then as 已赞 on screen.
        Wait.until(() -> stored("agree", "userId", me.id, "sourceId", essenceId));
        Wait.until(() -> Screens.texts(page.getWindow().getDecorView()).contains("已赞"));

        page.findViewById(R.id.is_attention).performClick();
        Wait.until(() -> stored("attention", "userId", me.id, "targetId", author.id));

        page.findViewById(R.id.go).performClick();
        // R.id.go opens the page's menu popup. Collect must store a row with collectionType "1".
        popup().getContentView().findViewById(R.id.collect).performClick();
        Wait.until(() -> stored("collection", "userId", me.id, "sourceId", essenceId));
        assertTrue(stored("collection", "sourceId", essenceId, "collectionType", "1"));
        // MyCollection is opened with no intent and must still list the article.
        final MyCollection collected = Wait.open(MyCollection.class, null);
        Wait.until(() -> Screens.texts(collected.getWindow().getDecorView()).contains("语言训练的三个阶段"));

        page.findViewById(R.id.go).performClick();
        popup().getContentView().findViewById(R.id.inform).performClick();
        // Report opens a second popup whose confirm stores an inform row with sourceType "1".
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> stored("inform", "sourceId", essenceId, "userId", me.id));
        assertTrue(stored("inform", "sourceId", essenceId, "sourceType", "1"));
    }

    @Test
    public void aReplyOnTheCommentPageIsKeptAndReportingItReportsAComment() throws Exception {
        Map<String, Object> c = authorsComment();
        final CommentInfo info = openComment(c);
        final View root = info.getWindow().getDecorView();
        Wait.until(() -> shown(root, "欢迎提问") != null);

        ((EditText) info.findViewById(R.id.inputContent)).setText("请问几岁开始练");
        info.findViewById(R.id.send).performClick();
        // Sending on the comment page stores an answer row with the reply's text and the reader's
        // id.
        Wait.until(() -> stored("answer", "note", "请问几岁开始练", "userId", me.id));
        Wait.until(() -> replyLink(root) != null);
        // The last link in the first reply text is clicked. Its popup's report then stores an
        // inform row with sourceType "3", unlike the article's "1".
        replyLink(root).onClick(info.findViewById(R.id.mRecyclerView));
        popup().getContentView().findViewById(R.id.btn_inform).performClick();
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        Wait.until(() -> stored("inform", "userId", me.id, "sourceType", "3"));
    }

    @Test
    public void afterTappingSomeoneElsesReplyTheCommentsAuthorStillOpensTheirOwnPage() throws Exception {
        Map<String, Object> c = authorsComment();
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("commId", String.valueOf(c.get("id")));
        // The reply comes from an id that no user in the store has.
        a.put("userId", String.valueOf(backend.store.nextId()));
        a.put("username", "小雨妈妈");
        a.put("note", "我家也是这样");
        a.put("time", System.currentTimeMillis());
        backend.store.insert("answer", a);
        final CommentInfo info = openComment(c);
        final View root = info.getWindow().getDecorView();
        Wait.until(() -> replyLink(root) != null);

        replyLink(root).onClick(info.findViewById(R.id.mRecyclerView));
        // The reply's popup is dismissed before the author is tapped. The author's name must still
        // open OthersHomePage with the author's id.
        popup().dismiss();
        shown(root, author.nickname).performClick();
        Intent profile = shadowOf(info).getNextStartedActivity();
        assertEquals(OthersHomePage.class.getName(), profile.getComponent().getClassName());
        assertEquals(author.id, profile.getStringExtra("friendId"));
    }

    @Test
    public void aSignedOutReaderWhoTriedToReplyCanStillOpenTheCommentsAuthor() throws Exception {
        Map<String, Object> c = authorsComment();
        // Preferences are cleared before the page opens, leaving the reader signed out for this
        // test.
        SPUtils.clear(RuntimeEnvironment.getApplication());
        final CommentInfo info = openComment(c);
        final View root = info.getWindow().getDecorView();
        Wait.until(() -> shown(root, "欢迎提问") != null);

        ((EditText) info.findViewById(R.id.inputContent)).setText("请问几岁开始练");
        info.findViewById(R.id.send).performClick();
        // The send attempt comes first. Tapping the comment's author afterwards must still start
        // the profile with the author's id.
        shown(root, author.nickname).performClick();
        Intent profile = shadowOf(info).getNextStartedActivity();
        assertEquals(OthersHomePage.class.getName(), profile.getComponent().getClassName());
        assertEquals(author.id, profile.getStringExtra("friendId"));
    }

    @Test
    public void tappingMyOwnSecondReplyUnderACommentOffersDelete() throws Exception {
        Map<String, Object> c = authorsComment();
        // The author's reply is inserted first and the reader's second, so the reader's is the
        // second reply.
        for (Store.User u : new Store.User[]{author, me}) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("commId", String.valueOf(c.get("id")));
            a.put("userId", u.id);
            a.put("username", u.nickname);
            a.put("note", u == me ? "我再问一句" : "谢谢关注");
            a.put("time", System.currentTimeMillis());
            backend.store.insert("answer", a);
        }
        final ArticleDetails page = open();
        final View root = page.getWindow().getDecorView();
        Wait.until(() -> shown(root, "欢迎提问") != null);
        // anseerContent2 holds the second reply. Its last ClickableSpan is clicked, and because
        // the reply is the reader's own, the popup must show btn_delete.
        TextView second = (TextView) page.findViewById(R.id.anseerContent2);
        Spanned text = (Spanned) second.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[links.length - 1].onClick(second);
        assertEquals(View.VISIBLE, popup().getContentView().findViewById(R.id.btn_delete).getVisibility());
    }

    /** 评论详情列表里一条回复的正文链接。 */
    private static ClickableSpan replyLink(View v) {
        // Only comment_anseerContent views with spanned text match, and each returns its last
        // link. A matching view with no links yields null, so the search moves on to its siblings.
        if (v instanceof TextView && v.getId() == R.id.comment_anseerContent && ((TextView) v).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) v).getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            return links.length > 0 ? links[links.length - 1] : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ClickableSpan found = replyLink(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCommentGetsAReplyThenIsDeletedAndSendStillWorks() throws Exception {
        final ArticleDetails page = open();
        final View root = page.getWindow().getDecorView();
        final EditText input = (EditText) page.findViewById(R.id.inputContent);
        final View send = page.findViewById(R.id.send);
        // The comment button prepares the input. Idling lets that settle before text is typed.
        page.findViewById(R.id.article_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        input.setText("写得真好");
        send.performClick();
        // A sent comment both clears the input and appears on screen.
        Wait.until(() -> input.length() == 0 && shown(root, "写得真好") != null);

        shown(root, "写得真好").performClick();
        // Tapping one's own comment opens a popup, and reply targets the next send at that
        // comment.
        popup().getContentView().findViewById(R.id.btn_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        input.setText("补充一句");
        send.performClick();
        Wait.until(() -> stored("answer", "note", "补充一句", "userId", me.id));
        // After the reply the input is cleared. Typing again must find send still enabled and
        // clickable.
        Wait.until(() -> input.length() == 0);
        input.setText("还想再说");
        assertTrue(send.isEnabled());
        assertTrue(send.isClickable());

        shown(root, "写得真好").performClick();
        popup().getContentView().findViewById(R.id.btn_delete).performClick();
        // Delete removes the comment from the screen, and the comment table must end up empty.
        Wait.until(() -> shown(root, "写得真好") == null);
        assertEquals(0, backend.store.table("comment").size());
    }
}
