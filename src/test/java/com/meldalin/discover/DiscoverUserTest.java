/*
 * Robolectric tests for the Discover flows that need a signed-in user. They cover rating an
 * organization, applying for a missing one, answering the scales and reading their results, and
 * opening the questionnaire. Each test starts and resets the test backend, signs in, and then
 * drives activities with the static helpers from DiscoverTest. Results passed between activities
 * are handed over with receiveResult by hand. Outcomes are checked both on screen and in the rows
 * the backend stored, keyed to the signed-in user's id. Two tests make the backend refuse plain
 * HTTP before a submit to show the request is still stored.
 */
package com.meldalin.discover;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.AlertDialogPublish;
import com.meldalin.activity.EnterInfoActivity;
import com.meldalin.activity.FoundDetails;
import com.meldalin.activity.FoundFindOrganization;
import com.meldalin.activity.FoundScale;
import com.meldalin.activity.FoundScale1;
import com.meldalin.activity.FoundScale11;
import com.meldalin.activity.FoundScale22;
import com.meldalin.activity.FoundScale3;
import com.meldalin.activity.FoundScale33;
import com.meldalin.activity.FoundScale44;
import com.meldalin.activity.FoundScaleMy;
import com.meldalin.activity.FoundScaleTest1;
import com.meldalin.activity.FoundScaleTest2;
import com.meldalin.activity.FoundScaleTest3;
import com.meldalin.activity.FoundScaleTest4;
import com.meldalin.activity.Questionnaire;
import com.meldalin.activity.ReviewSearchActivity;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.WebPages;
import com.meldalin.support.TestBackend;
import com.meldalin.x5webview.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.meldalin.discover.DiscoverTest.idle;
import static com.meldalin.discover.DiscoverTest.latestPopup;
import static com.meldalin.discover.DiscoverTest.open;
import static com.meldalin.discover.DiscoverTest.tapText;
import static com.meldalin.discover.DiscoverTest.texts;
import static com.meldalin.discover.DiscoverTest.waitForRows;
import static com.meldalin.discover.DiscoverTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 发现里要登录的部分：评价机构、入驻申请、量表与结果、我的量表、问卷。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DiscoverUserTest {

    private Backend backend;
    /**
     * The signed-in account. Its id and token appear in expected page addresses and stored rows,
     * and one test swaps its token to make a submit fail.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        user = Accounts.login("13800000012", "secret12", "小雨妈妈");
        // The loop body is empty because each getNextStartedActivity call removes the intent it
        // returns; the loop ends when none are left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 登录页打开的主界面不算
        }
    }

    /** 找机构里点 name，打开它的详情。 */
    private FoundDetails organization(String name) throws Exception {
        // Opens the organization list, waits for name to load, taps its row and builds the details
        // page from the started intent.
        FoundFindOrganization find = Robolectric.buildActivity(FoundFindOrganization.class).setup().get();
        waitForText(find, name);
        tapText(find, name);
        return (FoundDetails) open(find, FoundDetails.class);
    }

    /**
     * Publishing with text but no rating is refused and the form stays open. After a rating and
     * the anonymous switch the form finishes. Its result, handed back to the details page, makes
     * the comment appear, stored with 5 points and the user's id.
     */
    @Test
    public void aRatingOfAnOrganizationShowsInItsCommentList() throws Exception {
        FoundDetails details = organization("星语家园");
        // Index 1 of the org table is expected to be the organization opened above.
        Object orgId = backend.store.table("org").get(1).get("id");
        assertEquals("http://app.portal.example/wap/common/discover/org/detail.do?id=" + orgId,
                shadowOf((WebView) details.findViewById(R.id.mWebView)).getLastLoadedUrl());

        details.findViewById(R.id.publish).performClick();
        // The form is started for a result, so this intent is kept for handing the result back
        // later.
        Intent ask = shadowOf(details).getNextStartedActivityForResult().intent;
        AlertDialogPublish publish = Robolectric.buildActivity(AlertDialogPublish.class, ask).setup().get();
        ((EditText) publish.findViewById(R.id.ed_content)).setText("老师很耐心，孩子愿意去");
        publish.findViewById(R.id.publish).performClick();
        assertEquals("机构评分未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        View stars = publish.findViewById(R.id.ratingBar4);
        // A single ACTION_UP one pixel inside the right edge and halfway down sets the rating at
        // the far end; the store check below expects 5 points.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, stars.getHeight() / 2f, 0));
        publish.findViewById(R.id.switch_button).performClick(); // 匿名
        shadowOf(Looper.getMainLooper()).idle();
        publish.findViewById(R.id.publish).performClick();
        assertTrue(publish.isFinishing());
        // Robolectric does not pass results between activities here, so the form's result code and
        // intent are delivered to the details page by hand.
        shadowOf(details).receiveResult(ask, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());

        waitForText(details, "老师很耐心，孩子愿意去");
        assertTrue(texts(details).contains("匿名"));
        Map<String, Object> c = backend.store.table("orgComment").get(0);
        assertEquals(5, c.get("point"));
        assertEquals(user.id, c.get("userId"));
    }

    /**
     * A search that finds nothing shows the not-found view with the query in quotes. Creating from
     * there opens the entry form page for the signed-in user, whose id appears in the address in
     * the form that codes builds.
     */
    @Test
    public void aMissingOrganizationLeadsToTheEntryFormForTheUser() throws Exception {
        FoundFindOrganization find = Robolectric.buildActivity(FoundFindOrganization.class).setup().get();
        find.findViewById(R.id.tv_review).performClick();
        ReviewSearchActivity review = (ReviewSearchActivity) open(find, ReviewSearchActivity.class);
        EditText name = (EditText) review.findViewById(R.id.editText);
        name.setText("阳光");
        review.findViewById(R.id.tv_search).performClick();
        waitForRows(review, "阳光儿童康复中心");
        name.setText("彩虹");
        review.findViewById(R.id.tv_search).performClick();
        Screens.waitFor(() -> review.findViewById(R.id.ll_isnull).getVisibility() == View.VISIBLE);
        assertEquals("\"彩虹\"", ((TextView) review.findViewById(R.id.tv_institutionsname)).getText().toString());

        review.findViewById(R.id.tv_create).performClick();
        EnterInfoActivity enter = (EnterInfoActivity) open(review, EnterInfoActivity.class);
        X5WebView form = (X5WebView) enter.findViewById(R.id.enter_context);
        String url = loaded(form);
        assertEquals("http://app.care-portal.example/wap/common/discover/org/toAdd.do?publisherId=" + codes(user.id) + "&addType=2", url);
        assertTrue(WebPages.page(url).contains("申请人：小雨妈妈"));
        // The bridge object registered for the page under the name a; its method is then called
        // the way the page's script would call it.
        Object bridge = shadowOf((WebView) form.getView()).getJavascriptInterface("a");
        WebPages.callFromPage(bridge, bridge.getClass().getMethod("showMap", boolean.class), true); // 页面上打开地图时藏起返回键
        assertEquals(View.GONE, enter.findViewById(R.id.back).getVisibility());
    }

    /**
     * The start button shows only before the scale has been taken, and the results button only
     * after. Five yes and five no give a total of 76, the sum of the stored domain scores 30 + 34
     * + 12 + 0 + 0. The result then appears under my scales, with a link carrying the stored
     * assessment id.
     */
    @Test
    public void theBehaviourScaleIsAnsweredScoredAndListedUnderMyScales() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_found).performClick();
        waitForText(main, "儿童早期干预的几个要点");
        main.findViewById(R.id.scale).performClick();
        FoundScale scale = (FoundScale) open(main, FoundScale.class);
        Screens.waitFor(() -> scale.findViewById(R.id.btn_start_testing1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, scale.findViewById(R.id.btn_view_results1).getVisibility());

        scale.findViewById(R.id.btn_start_testing1).performClick();
        FoundScale1 intro = (FoundScale1) open(scale, FoundScale1.class);
        intro.findViewById(R.id.start_testing).performClick();
        FoundScale11 answer = (FoundScale11) open(intro, FoundScale11.class);
        answerAll(answer, "AAAAABBBBB"); // 前五题“是”
        answer.findViewById(R.id.btnViewResults1).performClick();
        // The answer page finishes once the submit is done, and the result page is the intent it
        // started.
        Screens.waitFor(() -> answer.isFinishing());

        FoundScaleTest1 result = (FoundScaleTest1) open(answer, FoundScaleTest1.class);
        // The result text is expected with four leading tab characters.
        waitForText(result, "\t\t\t\t总分 76，得分在较低范围，请继续留意孩子的日常表现。");
        assertTrue(((TextView) result.findViewById(R.id.explains)).getText().toString().contains("结果不能代替医生的诊断"));
        Map<String, Object> assess = backend.store.table("assess").get(0);
        assertEquals(user.id, assess.get("userId"));
        assertEquals("{\"感觉\":30,\"交往\":34,\"生活自理\":12,\"语言\":0,\"运动\":0}", new com.google.gson.Gson().toJson(assess.get("domain")));

        // A freshly built scale page reloads the user's state, so the two buttons swap.
        FoundScale again = Robolectric.buildActivity(FoundScale.class).setup().get();
        Screens.waitFor(() -> again.findViewById(R.id.btn_view_results1).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.btn_start_testing1).getVisibility());
        again.findViewById(R.id.right).performClick();
        FoundScaleMy mine = (FoundScaleMy) open(again, FoundScaleMy.class);
        waitForText(mine, "孤独症儿童行为量表");
        assertTrue(texts(mine).contains("总分 76，得分在较低范围，请继续留意孩子的日常表现。"));
        tapText(mine, "查看结果");
        Intent back = shadowOf(mine).getNextStartedActivity();
        assertEquals(FoundScaleTest1.class.getName(), back.getComponent().getClassName());
        assertEquals(String.valueOf(assess.get("id")), back.getStringExtra("assessId"));
    }

    /**
     * The copied share link must carry type=chat. A submit made while the stored token differs
     * from the one the app sends brings up a dialog, starts nothing and stores nothing. Resending
     * after the token is restored succeeds.
     */
    @Test
    public void theScreeningScaleSharesItsOwnDetailsAndASubmitRefusedByTheServerCanBeSentAgain() throws Exception {
        FoundScale3 intro = Robolectric.buildActivity(FoundScale3.class).setup().get();
        ClipboardManager clip = (ClipboardManager) intro.getSystemService(Context.CLIPBOARD_SERVICE);
        // Retries the open-popup-and-copy pair on every poll until the clipboard text contains
        // type=chat.
        Screens.waitFor(() -> {
            intro.findViewById(R.id.go).performClick();
            latestPopup().getContentView().findViewById(R.id.btnCopylink).performClick();
            return String.valueOf(clip.getText()).contains("type=chat");
        });
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.start_testing).performClick();
        FoundScale33 answer = (FoundScale33) open(intro, FoundScale33.class);
        answerAll(answer, "AABAB");
        String token = user.token;
        // The store's copy of the token is replaced, so the token the app sends no longer matches
        // it.
        user.token = "signed-in-elsewhere";
        answer.findViewById(R.id.btnViewResults1).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The refused submit must not open a result page.
        assertNull(shadowOf(answer).getNextStartedActivity());
        assertTrue(backend.store.table("assess").isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        user.token = token;
        answer.findViewById(R.id.btnViewResults1).performClick();
        Screens.waitFor(() -> answer.isFinishing());
        Map<String, Object> assess = backend.store.table("assess").get(0);
        // The stored answers object has one entry per question: 5 for AABAB.
        assertEquals(5, new JsonParser().parse(String.valueOf(assess.get("answers"))).getAsJsonObject().size());
        FoundScaleTest3 result = (FoundScaleTest3) open(answer, FoundScaleTest3.class);
        // AABAB holds two second-option answers, and the result reports 2 items not passed.
        waitForText(result, "\t\t\t\t有 2 项未通过，建议尽早做进一步筛查。");
    }

    /**
     * Both scales are scored from the option letters. For the rating scale A to D are worth 1 to
     * 4, so ABCDD gives 1 + 2 + 3 + 4 + 4 = 14. For the motive scale the result names the top
     * motive and its points.
     */
    @Test
    public void theRatingAndMotiveScalesAreScoredFromTheirAnswers() throws Exception {
        FoundScale22 cars = Robolectric.buildActivity(FoundScale22.class).setup().get();
        answerAll(cars, "ABCDD"); // 1+2+3+4+4
        cars.findViewById(R.id.btnViewResults1).performClick();
        Screens.waitFor(() -> cars.isFinishing());
        FoundScaleTest2 carsResult = (FoundScaleTest2) open(cars, FoundScaleTest2.class);
        waitForText(carsResult, "\t\t\t\t总分 14，不同较明显，建议尽早就医评估。");

        FoundScale44 mas = Robolectric.buildActivity(FoundScale44.class).setup().get();
        answerAll(mas, "BECA"); // 逃避要求 4 分最高
        mas.findViewById(R.id.btnViewResults1).performClick();
        Screens.waitFor(() -> mas.isFinishing());
        FoundScaleTest4 masResult = (FoundScaleTest4) open(mas, FoundScaleTest4.class);
        waitForText(masResult, "\t\t\t\t主要动因：逃避要求（4 分）。可从这一方面着手调整环境和回应方式。");
    }

    /**
     * The questionnaire address carries the user's id in the form codes builds plus the current
     * token, and the page greets the signed-in user.
     */
    @Test
    public void theQuestionnairePageIsTheUsersOwn() throws Exception {
        Questionnaire page = Robolectric.buildActivity(Questionnaire.class).setup().get();
        String url = loaded((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.mQuestionnaireWebview));
        assertEquals("https://app.carehub.example/wapstage/research/children/index.do?id=" + codes(user.id) + "&token=" + user.token, url);
        assertTrue(WebPages.page(url).contains("您好，小雨妈妈"));
    }

    /**
     * The comment list request completes first, and plain HTTP is refused only just before the
     * form's result reaches the details page. That way only the publish request runs under the
     * refusal, and it must still be stored.
     */
    @Test
    public void anOrganizationCommentIsPublishedWhenPlainHttpIsRefused() throws Exception {
        FoundDetails details = organization("星语家园");
        RecyclerView comments = (RecyclerView) details.findViewById(R.id.mRecyclerView);
        Screens.waitFor(() -> comments.getAdapter() != null); // 页面自己的评论列表请求先回来
        details.findViewById(R.id.publish).performClick();
        Intent ask = shadowOf(details).getNextStartedActivityForResult().intent;
        AlertDialogPublish publish = Robolectric.buildActivity(AlertDialogPublish.class, ask).setup().get();
        ((EditText) publish.findViewById(R.id.ed_content)).setText("老师很耐心，孩子愿意去");
        View stars = publish.findViewById(R.id.ratingBar4);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, stars.getHeight() / 2f, 0));
        publish.findViewById(R.id.publish).performClick();
        assertTrue(publish.isFinishing());

        TestBackend.refusePlainHttp();
        shadowOf(details).receiveResult(ask, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        Screens.waitFor(() -> "发表成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> c = backend.store.table("orgComment").get(0);
        assertEquals("老师很耐心，孩子愿意去", c.get("content"));
        assertEquals(user.id, c.get("userId"));
    }

    @Test
    public void theBehaviourRatingAndScreeningScalesAreSubmittedWhenPlainHttpIsRefused() throws Exception {
        // Each row holds the answer page, its answers, and the type expected on the stored
        // assessment.
        Object[][] scales = {{FoundScale11.class, "AAAAABBBBB", "abc"}, {FoundScale22.class, "ABCDD", "cars"}, {FoundScale33.class, "AABAB", "chat"}};
        for (int i = 0; i < scales.length; i++) {
            @SuppressWarnings("unchecked")
            Activity answer = Robolectric.buildActivity((Class<? extends Activity>) scales[i][0]).setup().get();
            answerAll(answer, (String) scales[i][1]);
            // Refusal is switched on after answering and before each submit, so only the submit
            // runs under it.
            TestBackend.refusePlainHttp();
            answer.findViewById(R.id.btnViewResults1).performClick();
            Screens.waitFor(answer::isFinishing);
            // get(i) relies on each submit appending one row in order to a store that starts the
            // test with no assessments.
            Map<String, Object> assess = backend.store.table("assess").get(i);
            assertEquals(scales[i][2], assess.get("type"));
            assertEquals(user.id, assess.get("userId"));
        }
    }

    /** 一题一题地点：answers 的第 i 个字母是第 i 题选的项（A 为第一项）。 */
    static void answerAll(Activity a, String answers) {
        // Letter A maps to index 0, so only A to E are usable; for example C selects radioButton3.
        int[] buttons = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5};
        for (int i = 0; i < answers.length(); i++) {
            // Lets the previous question's delayed switch finish before the next click.
            shadowOf(Looper.getMainLooper()).idle();
            a.findViewById(buttons[answers.charAt(i) - 'A']).performClick();
            idle(400); // 300 ms 后换下一题
        }
        // After the last answer the results button must be showing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btnViewResults1).getVisibility());
    }

    static String loaded(com.tencent.smtt.sdk.WebView web) {
        // The view's getView result is cast to the platform WebView so the Robolectric shadow can
        // report the last loaded URL.
        return shadowOf((WebView) web.getView()).getLastLoadedUrl();
    }

    /** 页面参数里的用户 id：各字符的编码以下划线相连。 */
    static String codes(String id) {
        // For example, id 12 gives 49_50: the char codes of 1 and 2 joined by an underscore. The
        // separator is added only once something has been written, and an empty id gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        for (char ch : id.toCharArray()) {
            sb.append(sb.length() == 0 ? "" : "_").append((int) ch);
        }
        return sb.toString();
    }
}
