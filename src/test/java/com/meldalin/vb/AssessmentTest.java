/*
 * Robolectric tests that drive the evaluation hub against a test backend and check both what the
 * screens show and what the backend stored. setUp logs in, discards the intents started so far,
 * inserts a child row for that user and only then builds the hub. Each test taps views, takes the
 * intents the Robolectric shadows recorded, builds the next activity from them and, where results
 * matter, passes results back by hand. The page helper finds a fragment's view inside the hub, and
 * row scrolls a RecyclerView and returns the item view at a position.
 */
package com.meldalin.vb;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.VBIndexActivity;
import com.meldalin.activity.VBRadioActivity;
import com.meldalin.activity.VBReportDetails;
import com.meldalin.activity.VbVideoDetails;
import com.meldalin.fragment.CheckReportFragment;
import com.meldalin.fragment.OnlineEvaluationFragment;
import com.meldalin.fragment.VideoRecommendedFragment;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 儿童测评：按篇答题（单选、多选、举例），生成报告，报告页能回到视频推荐；查看报告；推荐视频。 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest {

    /**
     * Kept so tests can read the backend's store tables directly.
     */
    private Backend backend;
    /**
     * The logged-in user; its id and token are checked against URLs and the copied link.
     */
    private Store.User me;
    private VBIndexActivity hub;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        // The first test reads row 0 of vbReport as its own report, which holds only if no earlier
        // rows survive here.
        TestBackend.reset();
        me = Accounts.login("13816000012", "abc12345", "乐乐妈妈");
        // Drains every queued intent, not just the next one, so later getNextStartedActivity calls
        // only see intents this test caused.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 登录页打开的主界面不算
        }
        // The child row must exist before the hub is built; its name is what the report intent
        // later carries as ChildrenName.
        Map<String, Object> child = new LinkedHashMap<>();
        child.put("userId", me.id);
        child.put("name", "乐乐");
        backend.store.insert("child", child);
        hub = Robolectric.buildActivity(VBIndexActivity.class).setup().get();
    }

    @Test
    public void answeringEveryCategoryMakesAReportThatIsListed() throws Exception {
        final View online = page(OnlineEvaluationFragment.class);
        // The start button's label becoming this text is the signal that the evaluation page has
        // loaded.
        Screens.waitFor(() -> "准备好了，开始评估".equals(text(online, R.id.btn_start)));
        online.findViewById(R.id.btn_start).performClick();
        // The hub starts the questionnaire for a result, so the intent is taken from the
        // for-result queue and reused at the end to hand the result back.
        ShadowActivity.IntentForResult start = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(VBRadioActivity.class.getName(), start.intent.getComponent().getClassName());

        final VBRadioActivity radio = Robolectric.buildActivity(VBRadioActivity.class, start.intent).setup().get();
        for (final String question : new String[]{"孩子能自己用勺子吃饭吗？", "孩子能自己完成哪些穿脱？（可举例）",
                "孩子会用语言提要求吗？", "孩子会命名哪些东西？（可举例）"}) {
            // Waiting for the title to match keeps the clicks below from landing on the previous
            // question's options.
            Screens.waitFor(() -> question.equals(text(radio.getWindow().getDecorView(), R.id.tv_title)));
            RecyclerView options = (RecyclerView) radio.findViewById(R.id.recyclerview);
            row(options, 0).findViewById(R.id.cb).performClick();
            // Only the example questions get a second option and an example text, giving 1 + 2 + 1
            // = 4 per category.
            if (question.contains("举例")) {
                row(options, 1).findViewById(R.id.cb).performClick();
                // Runs pending main-thread work so row 0 reflects the clicks before its example
                // field is looked up.
                shadowOf(Looper.getMainLooper()).idle();
                EditText example = (EditText) row(options, 0).findViewById(R.id.et1);
                example.requestFocus();
                example.setText("例子");
                example.clearFocus();
            }
            radio.findViewById(R.id.bt_next).performClick();
        }
        // peek leaves the intent queued, so the get call on the next line still returns it.
        Screens.waitFor(() -> shadowOf(radio).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult report = shadowOf(radio).getNextStartedActivityForResult();
        assertEquals(VBReportDetails.class.getName(), report.intent.getComponent().getClassName());
        Map<String, Object> saved = backend.store.table("vbReport").get(0);
        assertEquals("乐乐", report.intent.getStringExtra("ChildrenName"));
        // The date extra must match the stored one, because the report list entry checked at the
        // end is built from it.
        assertEquals(saved.get("date"), report.intent.getStringExtra("date"));
        // 每篇：单选一项，多选两项，举了一个例子
        assertEquals(4, ((Map<?, ?>) saved.get("scores")).get("自理能力篇"));
        assertEquals(4, ((Map<?, ?>) saved.get("scores")).get("说者行为篇"));

        // 报告页开着 JavaScript，页面的"查看推荐视频"回到评估首页的视频推荐
        VBReportDetails page = Robolectric.buildActivity(VBReportDetails.class, report.intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.forum_context);
        // The Tencent WebView's inner view is cast to the platform WebView so Robolectric's shadow
        // can report its settings, last URL and JavaScript bridges.
        android.webkit.WebView view = (android.webkit.WebView) web.getView();
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("presentationInfoPage.do?userId=" + me.id));
        Object bridge = shadowOf(view).getJavascriptInterface("a");
        // Found with getMethod and made accessible so the call works even when the bridge's class
        // is not public to this package.
        java.lang.reflect.Method open = bridge.getClass().getMethod("openVideoListPage", String.class);
        open.setAccessible(true);
        open.invoke(bridge, "1");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // Robolectric does not carry results between separately built activities, so each result
        // is fed back by hand: report to questionnaire, then questionnaire to hub.
        shadowOf(radio).receiveResult(report.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(radio).getResultCode());
        shadowOf(hub).receiveResult(start.intent, Activity.RESULT_OK, null);

        final View reports = page(CheckReportFragment.class);
        Screens.waitFor(() -> Screens.texts(reports).contains("乐乐评估报告" + saved.get("date")));
    }

    @Test
    public void aRecommendedVideoOpensItsDetails() throws Exception {
        ArrayList<View> tabs = new ArrayList<>();
        hub.getWindow().getDecorView().findViewsWithText(tabs, "视频推荐", View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text is the video tab label.
        tabs.get(0).performClick();
        // Lets the tab switch finish so the fragment lookup below can find the video page.
        shadowOf(Looper.getMainLooper()).idle();
        final View videos = page(VideoRecommendedFragment.class);
        final RecyclerView list = (RecyclerView) videos.findViewById(R.id.recyclerview);
        // Waiting for exactly two items makes position 1 the second video, whose id is checked as
        // v1002.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View video = row(list, 1);
        // 播放凭证的请求只走 https
        TestBackend.refusePlainHttp();
        video.performClick();
        Screens.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent details = shadowOf(hub).getNextStartedActivity();
        assertEquals(VbVideoDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("v1002", details.getStringExtra("vid"));

        VbVideoDetails screen = Robolectric.buildActivity(VbVideoDetails.class, details).setup().get();
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("说者行为：提要求"));
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("李老师"));
    }

    @Test
    public void theCopiedReportLinkHasTheUserAndDateButNotTheToken() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VBReportDetails.class)
                .putExtra("date", "2024-05-06").putExtra("ChildrenName", "乐乐");
        VBReportDetails report = Robolectric.buildActivity(VBReportDetails.class, open).setup().get();
        report.findViewById(R.id.go).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnCopylink).performClick();
        ClipboardManager clipboard = (ClipboardManager) report.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getText().toString();
        assertTrue(link, link.contains("userId=" + me.id) && link.contains("date=2024-05-06"));
        assertFalse(link, link.contains(me.token));
    }

    private View page(Class<? extends Fragment> type) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /**
     * Scrolling first is needed because a view holder only exists for a laid-out position, and the
     * wait covers the layout pass that follows.
     */
    private static View row(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
