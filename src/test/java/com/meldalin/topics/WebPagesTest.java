/*
 * Robolectric tests for screens that open web pages. A click records an intent, a WebviewLayout is
 * built from it, and the test reads which URL its web view last loaded. The level test seeds
 * sign-in rows and checks the level shown before following both buttons. The ad test scrolls the
 * home list to an ad row, opens it, and checks that the backend stored a view record for it.
 */
package com.meldalin.topics;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.MyLevel;
import com.meldalin.activity.WebviewLayout;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.meldalin.x5webview.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 网页：我的等级的两个按钮各自打开自己的页；首页帖子间的广告打开广告详情并记一次浏览。 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.reset();
    }

    /**
     * The layout holds an X5WebView; its getView result is cast to the platform WebView so the
     * Robolectric shadow can report the last URL passed to it.
     */
    private static String loaded(WebviewLayout page) {
        WebView web = (WebView) ((X5WebView) page.findViewById(R.id.webview)).getView();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void myLevelShowsTheLevelFromSignInsAndEachButtonOpensItsOwnPage() throws Exception {
        Store.User me = Accounts.login("13700100013", "secret1", "阿梅");
        // Twenty-one sign-in rows for the logged-in user, each worth 5 exp, from which the 我的 tab
        // derives its level.
        for (int i = 0; i < 21; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("userId", me.id);
            day.put("day", "2026-11-" + (i + 1));
            day.put("exp", 5);
            backend.store.insert("signIn", day);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        // The level label is filled after an asynchronous load, so the click waits until it reads
        // exactly LV.2.
        Screens.waitFor(() -> "LV.2".contentEquals(((TextView) main.findViewById(R.id.lv)).getText()));
        main.findViewById(R.id.lv).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyLevel.class.getName(), open.getComponent().getClassName());

        final MyLevel level = Robolectric.buildActivity(MyLevel.class, open).setup().get();
        Screens.waitFor(() -> Screens.texts(level.getWindow().getDecorView()).contains("95"));
        assertTrue(Screens.texts(level.getWindow().getDecorView()).contains("LV.2"));

        // Each getNextStartedActivity call consumes one recorded start, so each button's intent is
        // read right after its own click.
        level.findViewById(R.id.all_Privilege).performClick();
        WebviewLayout privilege = Robolectric.buildActivity(WebviewLayout.class, shadowOf(level).getNextStartedActivity()).setup().get();
        assertTrue(Screens.texts(privilege.getWindow().getDecorView()).contains("了解等级特权"));
        // Only the path suffix is checked, so the host part of the URL can differ.
        assertTrue(loaded(privilege).endsWith("/common/expAndLevel/levelPrivilege.do"));

        level.findViewById(R.id.right).performClick();
        WebviewLayout rules = Robolectric.buildActivity(WebviewLayout.class, shadowOf(level).getNextStartedActivity()).setup().get();
        assertTrue(Screens.texts(rules.getWindow().getDecorView()).contains("经验规则"));
        assertTrue(loaded(rules).endsWith("/common/expAndLevel/expRule.do"));
    }

    @Test
    public void theAdBetweenHomePostsOpensItsPageAndCountsTheView() throws Exception {
        // Three posts give the home list enough rows for the ad to appear after the third one.
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("forumEssenceTitle", "首页帖" + i);
            post.put("forumEssenceText", "内容" + i);
            post.put("forumEssenceAuthname", "编辑部");
            post.put("isExistVideo", "0");
            backend.store.insert("essence", post);
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = main.getWindow().getDecorView();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.mRecyclerView);
        // Scrolls 200 px per poll until the ad's title is on screen; Rows.tap only finds visible
        // views.
        Screens.waitFor(() -> { // 广告在第三条帖子之后
            list.scrollBy(0, 200);
            return Screens.texts(root).contains("新手指南：如何发帖和投稿");
        });
        Rows.tap(root, "新手指南：如何发帖和投稿");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewLayout.class.getName(), open.getComponent().getClassName());

        // Logging in after the tap but before the ad page is built means the page is created with
        // a logged-in user, which the share step relies on.
        Accounts.login("13700100023", "secret2", "阿兰");
        WebviewLayout ad = Robolectric.buildActivity(WebviewLayout.class, open).setup().get();
        // The exact URL carries the ad id and the show type that the view record below must match.
        assertEquals("http://app.service.example/common/ad/adDetail.do?id=1&showType=2", loaded(ad));
        // The view is recorded asynchronously after the page opens, so the test waits for the
        // first row.
        Screens.waitFor(() -> !backend.store.table("views").isEmpty());
        assertEquals("ad", backend.store.table("views").get(0).get("kind"));
        // The sourceId is stored as the string 1, matching the id in the loaded URL.
        assertEquals("1", backend.store.table("views").get(0).get("sourceId"));

        // From here the test backend runs under refusePlainHttp, and the share button must still
        // end with a popup window.
        TestBackend.refusePlainHttp(); // 登录后点分享：用户的 token 只走 TLS
        ad.findViewById(R.id.go).performClick();
        Screens.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
    }
}
