/*
 * Robolectric tests for the Discover screens that need no login, run against a test backend on a
 * tall screen so a whole page of results is laid out. Each test builds activities, drives them
 * through the static helpers at the bottom, and polls with Screens.waitFor until asynchronous
 * loads show the expected texts. Started activities are checked by consuming intents from the
 * activity shadow and, where needed, building the next activity from that intent. The helpers are
 * static so that DiscoverUserTest can reuse them for the logged-in flows.
 */
package com.meldalin.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.FoundDetails;
import com.meldalin.activity.FoundFindHospital;
import com.meldalin.activity.FoundFindOrganization;
import com.meldalin.activity.FoundLibrary;
import com.meldalin.activity.FoundLibrarySearch;
import com.meldalin.activity.FoundOrganization;
import com.meldalin.activity.FoundSubject;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 发现：发现页、机构与医院的查找、详情、资源库（不需要登录的部分）。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // 长屏：一页的结果都在屏上
public class DiscoverTest {

    /**
     * Kept so tests can read ids from the backend's store and insert rows into it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        // Runs after start in every test and before any activity is built.
        TestBackend.reset();
    }

    /**
     * Walks from the hub into the library and the organization page. Each header control must
     * start exactly one activity of the expected class. Tapping an article must pass the id of the
     * store's fourth article as the string extra articleId.
     */
    @Test
    public void theHubShowsRecommendedArticlesAndOpensOrganizationsWhoseHeaderLeadsOn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_found).performClick();
        // The hub fills its list asynchronously, so the test polls for a recommended title instead
        // of checking right after setup.
        waitForText(main, "儿童早期干预的几个要点");
        assertFalse(texts(main).contains("感统训练常见问题解答")); // 不是推荐的

        main.findViewById(R.id.more).performClick();
        assertNext(main, FoundLibrary.class);
        main.findViewById(R.id.Organization).performClick();
        // open consumes the started intent and builds the organization page from it, so that
        // page's own taps are checked separately from the hub's.
        FoundOrganization org = (FoundOrganization) open(main, FoundOrganization.class);
        waitForText(org, "感统训练常见问题解答");
        org.findViewById(R.id.click_organization).performClick();
        assertNext(org, FoundFindOrganization.class);
        org.findViewById(R.id.click_findhospital).performClick();
        assertNext(org, FoundFindHospital.class);
        org.findViewById(R.id.more).performClick();
        assertNext(org, FoundLibrary.class);

        tapText(org, "感统训练常见问题解答");
        Intent details = shadowOf(org).getNextStartedActivity();
        assertEquals(FoundDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(backend.store.table("article").get(3).get("id")), details.getStringExtra("articleId"));
    }

    /**
     * Each filter narrows or reorders the same list. The province leaves two rows, the two sort
     * items flip their order, and the lodging and age filters leave one row. A later name search
     * for a row those filters exclude finds nothing, which shows the filters stay in force.
     */
    @Test
    public void organizationsAreFoundByNameProvinceOrderAgeAndExtraFilters() throws Exception {
        FoundFindOrganization find = Robolectric.buildActivity(FoundFindOrganization.class).setup().get();
        waitForRows(find, "阳光儿童康复中心", "星语家园", "蓝天特教学校", "成长树训练营");

        pickInPopup(find, R.id.main_tab1, R.id.pop_listview_left, "广东省");
        waitForRows(find, "星语家园", "蓝天特教学校");
        tapInPopup(find, R.id.main_tab2, R.id.item3); // 信息完善度高
        waitForRows(find, "蓝天特教学校", "星语家园");
        tapInPopup(find, R.id.main_tab2, R.id.item2); // 评分最高
        waitForRows(find, "星语家园", "蓝天特教学校");

        tapInPopup(find, R.id.main_tab3, R.id.more2); // 解决食宿
        latestPopup().getContentView().findViewById(R.id.age3).performClick(); // 7-12岁：选了的筛选仍然有效
        latestPopup().getContentView().findViewById(R.id.complete).performClick();
        waitForRows(find, "蓝天特教学校");

        // The search is submitted through the IME search action, as the keyboard would submit it.
        EditText name = (EditText) find.findViewById(R.id.editText);
        name.setText("星语");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(find, "没有找到相关机构");
        // With no result the list is hidden and only the empty-state text remains.
        assertEquals(View.GONE, find.findViewById(R.id.mRecyclerView).getVisibility());
    }

    /**
     * After a province that matches nothing, switching back to the whole country must show the
     * match again. That only works if the new query starts from the first page. After reset, one
     * tap on the lodging filter selects it rather than toggling it off, so two rows return.
     */
    @Test
    public void afterAQueryThatMatchesNothingTheNextQueryStartsAtTheFirstPageAndResetClearsTheFilters() throws Exception {
        FoundFindOrganization find = Robolectric.buildActivity(FoundFindOrganization.class).setup().get();
        waitForText(find, "成长树训练营");
        tapInPopup(find, R.id.main_tab3, R.id.more2); // 解决食宿
        latestPopup().getContentView().findViewById(R.id.more3).performClick(); // 教学特色
        latestPopup().getContentView().findViewById(R.id.complete).performClick();
        waitForRows(find, "蓝天特教学校");

        pickInPopup(find, R.id.main_tab1, R.id.pop_listview_left, "上海市");
        waitForText(find, "没有找到相关机构");
        pickInPopup(find, R.id.main_tab1, R.id.pop_listview_left, "全国");
        waitForRows(find, "蓝天特教学校");

        tapInPopup(find, R.id.main_tab3, R.id.reset);
        latestPopup().getContentView().findViewById(R.id.more2).performClick(); // 重置后一点就选上
        latestPopup().getContentView().findViewById(R.id.complete).performClick();
        waitForRows(find, "星语家园", "蓝天特教学校");
    }

    /**
     * The level filter combines with the province, and the keyword search keeps the level. With a
     * top level chosen the keyword matches nothing until the level is set back to all.
     */
    @Test
    public void hospitalsAreFoundByKeywordProvinceAndLevelAndOpenTheirDetails() throws Exception {
        FoundFindHospital find = Robolectric.buildActivity(FoundFindHospital.class).setup().get();
        waitForRows(find, "北京晨光儿童医院", "广州向阳医院", "深圳海湾医院", "上海青禾医院");

        pickInPopup(find, R.id.main_tab1, R.id.pop_listview_left, "广东省");
        waitForRows(find, "广州向阳医院", "深圳海湾医院");
        pickInPopup(find, R.id.main_tab2, R.id.listview, "三级甲等");
        waitForRows(find, "深圳海湾医院");

        EditText key = (EditText) find.findViewById(R.id.editText);
        key.setText("向阳");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(find, "没有找到相关医院");
        pickInPopup(find, R.id.main_tab2, R.id.listview, "全部");
        waitForText(find, "广州向阳医院");

        tapText(find, "广州向阳医院");
        Intent next = shadowOf(find).getNextStartedActivity();
        // Tapping a hospital passes the code extra 2 and an articleId. The detail page built from
        // that intent must load the hospital detail address for that id.
        assertEquals("2", next.getStringExtra("code"));
        FoundDetails details = Robolectric.buildActivity(FoundDetails.class, next).setup().get();
        WebView web = (WebView) details.findViewById(R.id.mWebView);
        assertEquals("http://app.portal.example/wap/common/discover/hospital/detail.do?id=" + next.getStringExtra("articleId"),
                shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, details.findViewById(R.id.publish).getVisibility()); // 只有机构可以评价
    }

    /**
     * Checks four things: the ranking tab orders articles by page view, the subject tab loads only
     * once it becomes the current page, a subject lists only its own articles, and the search page
     * matches on title.
     */
    @Test
    public void theLibraryRanksArticlesLoadsSubjectsWhenShownAndSearchesByTitle() throws Exception {
        FoundLibrary library = Robolectric.buildActivity(FoundLibrary.class).setup().get();
        // Advances the main looper clock so delayed work posted during setup runs before polling
        // starts.
        idle(600);
        waitForText(library, "儿童早期干预的几个要点");
        List<String> ranked = texts(library);
        assertTrue(ranked.indexOf("儿童早期干预的几个要点") < ranked.indexOf("早期干预从什么时候开始")); // 128 > 72

        ((ViewPager) library.findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(600);
        waitForText(library, "家庭康复");
        tapText(library, "早期干预");
        Intent subjectIntent = shadowOf(library).getNextStartedActivity();
        assertEquals(FoundSubject.class.getName(), subjectIntent.getComponent().getClassName());
        FoundSubject subject = Robolectric.buildActivity(FoundSubject.class, subjectIntent).setup().get();
        idle(600);
        waitForText(subject, "在游戏中练习眼神交流");
        // The self-care article must not be listed under this subject, although the title search
        // below finds it.
        assertFalse(texts(subject).contains("在家里练习生活自理"));
        tapText(subject, "早期干预从什么时候开始");
        Intent details = shadowOf(subject).getNextStartedActivity();
        FoundDetails page = Robolectric.buildActivity(FoundDetails.class, details).setup().get();
        // Only the prefix is compared, so whatever value follows clickCount is left unchecked.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl().startsWith(
                "http://app.portal.example/wap/common/discover/article/detail.do?id=" + details.getStringExtra("articleId") + "&clickCount="));

        // Tapping the library's search field opens a separate search page instead of editing in
        // place.
        library.findViewById(R.id.editText).performClick();
        FoundLibrarySearch search = (FoundLibrarySearch) open(library, FoundLibrarySearch.class);
        EditText key = (EditText) search.findViewById(R.id.editText);
        key.setText("生活");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForText(search, "在家里练习生活自理");
        assertFalse(texts(search).contains("在游戏中练习眼神交流"));
    }

    /**
     * Adds 80 articles so the ranking needs a second page. The second load must add exactly total
     * minus 50 items: with 84 rows in all it adds 34, so nothing from the first fifty repeats and
     * nothing is skipped.
     */
    @Test
    public void theRankingsNextPageBringsTheArticlesAfterTheFirstFifty() throws Exception {
        for (int i = 1; i <= 80; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("title", "排行文章" + i);
            a.put("identify", "方法");
            a.put("pageView", 1000 + i);
            a.put("recommend", false);
            backend.store.insert("article", a);
        }
        int total = backend.store.table("article").size();
        FoundLibrary library = Robolectric.buildActivity(FoundLibrary.class).setup().get();
        idle(600);
        RecyclerView list = null;
        // Looks up the ranking fragment's own list; if more than one FoundRanking is present, the
        // loop keeps the last one found.
        for (android.support.v4.app.Fragment f : library.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.meldalin.fragment.FoundRanking) {
                list = (RecyclerView) f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        // An effectively final copy is needed because the lambdas below cannot capture the
        // reassigned list.
        RecyclerView ranking = list;
        // The first page is counted only once more than 50 items are present.
        Screens.waitFor(() -> ranking.getAdapter() != null && ranking.getAdapter().getItemCount() > 50);
        int firstPage = ranking.getAdapter().getItemCount();
        Screens.waitFor(() -> {
            // Each poll scrolls down, then advances the clock by 1100 ms so a delayed next-page
            // load can run before the count is checked again.
            ranking.scrollBy(0, 2000);
            idle(1100);
            return ranking.getAdapter().getItemCount() > firstPage;
        });
        assertEquals(total - 50, ranking.getAdapter().getItemCount() - firstPage); // 第 2 页接着前 50 条，不重复
    }

    /**
     * Gives the subject 30 extra articles so a second page exists, then scrolls until the loading
     * text shows that page's request is in flight. The activity is destroyed at that point, and
     * the test passes if the late response and the 1500 ms of idling after it throw nothing.
     */
    @Test
    public void leavingASubjectWhileItsNextPageLoadsDoesNotCrash() throws Exception {
        Object early = null;
        for (Map<String, Object> m : backend.store.table("subject")) {
            // If several subjects share this name, the last one's id is used.
            if ("早期干预".equals(m.get("name"))) {
                early = m.get("id");
            }
        }
        for (int i = 1; i <= 30; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("title", "训练笔记" + i);
            a.put("identify", "方法");
            a.put("pageView", i);
            a.put("recommend", false);
            a.put("subId", early);
            backend.store.insert("article", a);
        }
        // The subject id travels as a string extra together with the subject's name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoundSubject.class)
                .putExtra("subId", String.valueOf(early)).putExtra("name", "早期干预");
        ActivityController<FoundSubject> c = Robolectric.buildActivity(FoundSubject.class, intent).setup();
        RecyclerView list = (RecyclerView) c.get().findViewById(R.id.mRecyclerView);
        // Waits for the first load to fill more than 20 items before scrolling.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 20);
        Screens.waitFor(() -> {
            list.scrollBy(0, 2000);
            // A short idle lets the scroll trigger the next-page request without giving its
            // response time to arrive.
            idle(10);
            return texts(c.get()).contains("正在加载...");
        });
        // Tears the activity down through pause, stop and destroy while the request is still
        // pending.
        c.pause().stop().destroy();
        idle(1500);
    }

    // ---------------------------------------------------------------- helpers

    static List<String> texts(Activity a) {
        // Reads texts only from the activity window's decor view.
        return Screens.texts(a.getWindow().getDecorView());
    }

    static void waitForText(Activity a, String text) throws Exception {
        Screens.waitFor(() -> texts(a).contains(text));
    }

    /**
     * Every organization and hospital name that the row checks look for; shown ignores any other
     * text on screen.
     */
    static final List<String> NAMES = Arrays.asList("阳光儿童康复中心", "星语家园", "蓝天特教学校", "成长树训练营",
            "北京晨光儿童医院", "广州向阳医院", "深圳海湾医院", "上海青禾医院");

    /** 等列表里的机构或医院正好是 names，按这个顺序。 */
    static void waitForRows(Activity a, String... names) throws Exception {
        // The match is exact and ordered, so an extra, missing or reordered name keeps it waiting.
        Screens.waitFor(() -> shown(a).equals(Arrays.asList(names)));
    }

    /**
     * Keeps the known names in the order their texts come, repeats included.
     */
    static List<String> shown(Activity a) {
        List<String> out = new ArrayList<>();
        for (String t : texts(a)) {
            if (NAMES.contains(t)) {
                out.add(t);
            }
        }
        return out;
    }

    static void idle(long ms) {
        // Advances the main looper's clock by ms and runs the tasks that fall due in that time, so
        // code waiting on a delay can be stepped through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 点显示 text 的那一行（它或它最近的可点的上级）。 */
    static void tapText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs from the matching text view to the nearest ancestor with a click listener,
        // because the click may be handled by the row rather than by the label.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        v.performClick();
        // Runs the work the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        // Views that are invisible or gone are skipped along with their children, so a text on a
        // page not being shown cannot be tapped.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against the CharSequence as it is, so spanned text still matches.
        // Matching is exact, not by substring.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            // The search is depth first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static PopupWindow latestPopup() {
        // Returns the last popup shown in the application, which is the one the latest tab click
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 点开 tab 的下拉，点其中的 item。 */
    static void tapInPopup(Activity a, int tab, int item) {
        a.findViewById(tab).performClick();
        // The item is looked up in the popup's content view rather than the activity, because the
        // popup has its own view tree.
        latestPopup().getContentView().findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 点开 tab 的下拉，在其列表里选显示 label 的一行。 */
    static void pickInPopup(Activity a, int tab, int listId, String label) {
        a.findViewById(tab).performClick();
        ListView list = (ListView) latestPopup().getContentView().findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Row views are built fresh from the adapter, so every row can be checked even if it
            // is not laid out on screen.
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, label) != null) {
                // performItemClick calls the list's item-click listener with the row's position
                // and id, as a real tap would.
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A label the list lacks fails the test at once instead of timing out later.
        throw new AssertionError("no row " + label);
    }

    /** 上一步启动的页面是 cls：把它打开。 */
    static Activity open(Activity from, Class<? extends Activity> cls) {
        // Consuming the intent here means later checks see only activities started afterwards.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static void assertNext(Activity from, Class<? extends Activity> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The second call checks that the click started exactly one activity.
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
