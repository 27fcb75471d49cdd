/*
 * Robolectric tests for the course area: lessons and exercises, course types, redeem codes, orders
 * and payment, the exam page, and invoices. setUp starts and resets the test backend, logs a user
 * in and drains the activity starts the login left queued. Tests move between screens by hand:
 * trigger a click, take the next started intent from the shadow, assert its target class, then
 * build that activity from the intent. Assertions read screen texts and backend tables directly,
 * and some tests edit rows, such as marking an order paid. Private helpers find views by exact
 * visible text, scroll lists until a text appears and poll with failure messages.
 */
package com.meldalin.courses;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.Bill_OrderListActivity;
import com.meldalin.activity.Bill_historyListActivity;
import com.meldalin.activity.IngClass;
import com.meldalin.activity.IngClassAnswer;
import com.meldalin.activity.IngClassDetails;
import com.meldalin.activity.IngClassKnowDetails;
import com.meldalin.activity.IngClassStudyDetails;
import com.meldalin.activity.IngClass_My;
import com.meldalin.activity.IngClass_MyOrder;
import com.meldalin.activity.KaoShiApply;
import com.meldalin.activity.MakebillActivity;
import com.meldalin.activity.MyBillActivity;
import com.meldalin.activity.Redeem;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.WebPages;
import com.meldalin.support.TestBackend;
import com.meldalin.utils.Tools;
import com.meldalin.wxapi.WXPayEntryActivity;
import com.meldalin.x5webview.X5WebView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 云课堂：课程、小节测试、订单与支付、兑换、考试报名、发票。 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    private Backend backend;
    /**
     * Logged-in user from setUp; its id and token appear in expected URLs and in the userId fields
     * of rows.
     */
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13912130013", "pass1234", "小雨妈妈");
        // Each call removes one queued start. The loop ends at null, so later
        // getNextStartedActivity calls see only starts caused by the test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 登录页打开的页面不算
        }
    }

    @Test
    public void aFreeLessonPlaysThenItsExercisesAreMarkedAndMyCoursesShowTheProgress() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu(main, "课程");
        Intent toClass = shadowOf(main).getNextStartedActivity();
        assertEquals(IngClass.class.getName(), toClass.getComponent().getClassName());
        IngClass home = Robolectric.buildActivity(IngClass.class, toClass).setup().get();
        tap(home, "孤独症儿童家长必修课");
        Intent toDetails = shadowOf(home).getNextStartedActivity();
        assertEquals(IngClassDetails.class.getName(), toDetails.getComponent().getClassName());

        IngClassDetails details = Robolectric.buildActivity(IngClassDetails.class, toDetails).setup().get();
        // Chapter, then section, then exercise. tap idles the looper after each click so the rows
        // expanded by one tap exist before the next lookup.
        tap(details, "第一章 认识孤独症");
        tap(details, "早期信号");
        tap(details, "早期信号有哪些");
        // The answer screen is not started at once on the tap, so this polls for the start instead
        // of reading it once.
        Intent toAnswer = waitForStart(details);
        assertEquals(IngClassAnswer.class.getName(), toAnswer.getComponent().getClassName());

        IngClassAnswer answer = Robolectric.buildActivity(IngClassAnswer.class, toAnswer).setup().get();
        // One correct option for each of the two questions gives correctRate 100 and enables the
        // next-video button.
        tap(answer, "A：叫名字没有反应");
        tap(answer, "B：尽早做专业评估");
        answer.findViewById(R.id.btn_submit).performClick();
        // The submit button's label changes to "再答一遍" once the answers have been marked.
        waitFor(answer, () -> "再答一遍".equals(((TextView) answer.findViewById(R.id.btn_submit)).getText().toString()));
        assertTrue(answer.findViewById(R.id.btn_playnext).isEnabled());
        assertEquals(100, progress().get("correctRate"));

        // Rewatching after a full score finishes the answer screen with result code 1101 and no
        // confirmation dialog.
        answer.findViewById(R.id.btn_repeat_look).performClick();
        assertTrue(answer.isFinishing());
        assertEquals(1101, shadowOf(answer).getResultCode());
        // Hands result 1101 back to the details screen as if the answer screen had returned, and
        // details reacts by opening the answer screen again.
        shadowOf(details).receiveResult(toAnswer, 1101, null);
        assertEquals(IngClassAnswer.class.getName(), waitForStart(details).getComponent().getClassName());

        // home is still alive from the start of the test; action_a opens the user's own courses.
        home.findViewById(R.id.action_a).performClick();
        Intent toMy = shadowOf(home).getNextStartedActivity();
        assertEquals(IngClass_My.class.getName(), toMy.getComponent().getClassName());
        IngClass_My my = Robolectric.buildActivity(IngClass_My.class, toMy).setup().get();
        Screens.waitFor(() -> texts(my).contains("孤独症儿童家长必修课"));
        assertTrue(texts(my).contains("已学50%"));
    }

    @Test
    public void theMenuListsTheCoursesOfItsType() throws Exception {
        IngClass home = Robolectric.buildActivity(IngClass.class).setup().get();
        tap(home, "每日新知");
        seen(home, "孩子什么时候开口");
        ((RecyclerView) home.findViewById(R.id.mRecyclerView)).scrollToPosition(0);
        tap(home, "公益课程");
        tap(home, "孤独症儿童家长必修课");
        // After switching to the free type, the paid course must no longer be listed.
        assertFalse(texts(home).contains("感统训练实操课"));
        Intent toDetails = shadowOf(home).getNextStartedActivity();
        assertEquals(IngClassDetails.class.getName(), toDetails.getComponent().getClassName());
        // getIntExtra defaults to 0, so this also fails if the isFreee extra is missing.
        assertEquals(1, toDetails.getIntExtra("isFreee", 0));
    }

    @Test
    public void todaysOfferOpensTheCoursePageAndTheGuidancePage() throws Exception {
        IngClass home = Robolectric.buildActivity(IngClass.class).setup().get();
        tap(home, "家庭康复训练入门");
        home.getWindow().getDecorView().findViewById(R.id.tv_details).performClick();
        Intent toInfo = shadowOf(home).getNextStartedActivity();
        assertEquals(IngClassKnowDetails.class.getName(), toInfo.getComponent().getClassName());
        IngClassKnowDetails info = Robolectric.buildActivity(IngClassKnowDetails.class, toInfo).setup().get();
        // X5WebView wraps a platform WebView; getView exposes it so Robolectric's shadow can
        // report the last loaded URL.
        android.webkit.WebView web = (android.webkit.WebView) ((X5WebView) info.findViewById(R.id.forum_context)).getView();
        // The page body is fetched on the test side; it is passed as the assertion message so a
        // failure shows the page.
        String page = WebPages.page(shadowOf(web).getLastLoadedUrl());
        assertTrue(page, page.contains("给家长的十节康复课") && page.contains("a.videoTypeFun('23')"));
        // The bridge object registered under the name "a"; videoTypeFun("23") is invoked by
        // reflection, the same call the page's course link makes.
        Object js = shadowOf(web).getJavascriptInterface("a"); // 页面上的课程链接
        java.lang.reflect.Method open = js.getClass().getMethod("videoTypeFun", String.class);
        open.setAccessible(true);
        open.invoke(js, "23");
        Intent toCourse = shadowOf(info).getNextStartedActivity();
        assertEquals(IngClassDetails.class.getName(), toCourse.getComponent().getClassName());
        IngClassDetails course = Robolectric.buildActivity(IngClassDetails.class, toCourse).setup().get();
        // The chapter title proves that the course with id 23 loaded.
        seen(course, "第一章 认识康复"); // 这门课（不是"课程不存在"）的目录

        home.getWindow().getDecorView().findViewById(R.id.tv_study).performClick();
        Intent toGuide = shadowOf(home).getNextStartedActivity();
        assertEquals(IngClassStudyDetails.class.getName(), toGuide.getComponent().getClassName());
        IngClassStudyDetails guide = Robolectric.buildActivity(IngClassStudyDetails.class, toGuide).setup().get();
        String url = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) guide.findViewById(R.id.forum_context)).getView()).getLastLoadedUrl();
        // The guide page is loaded with the logged-in user's id as its userId parameter, and the
        // page content must show that user's nickname.
        assertEquals("http://www.training-site.example/app/train/course/mountGuardInfo.do?userId=" + me.id, url);
        assertTrue(WebPages.page(url).contains("小雨妈妈"));
    }

    @Test
    public void aWrongAnswerIsMarkedAndRewatchingGivesUpTheChancesLeft() throws Exception {
        // Opens the answer screen directly, with videoId taken from the courseVideo row of the
        // exercise.
        Intent toAnswer = new Intent(RuntimeEnvironment.getApplication(), IngClassAnswer.class)
                .putExtra("videoId", String.valueOf(row("courseVideo", "title", "早期信号有哪些").get("id")));
        IngClassAnswer answer = Robolectric.buildActivity(IngClassAnswer.class, toAnswer).setup().get();
        // One wrong answer out of two gives correctRate 50 and keeps the next-video button
        // disabled.
        tap(answer, "B：爱吃甜食");
        tap(answer, "B：尽早做专业评估");
        answer.findViewById(R.id.btn_submit).performClick();
        waitFor(answer, () -> "再答一遍".equals(((TextView) answer.findViewById(R.id.btn_submit)).getText().toString()));
        assertEquals(50, progress().get("correctRate"));
        assertFalse(answer.findViewById(R.id.btn_playnext).isEnabled());
        ((RecyclerView) answer.findViewById(R.id.mRecyclerView)).scrollToPosition(0);
        // Scrolling back and idling makes sure the first question's row is bound before mark reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.icon_answerselecterror, mark(answer, "1.下列哪一项是孤独症的早期信号？"));
        assertEquals(R.mipmap.icon_answerselectcorrect, mark(answer, "2.发现早期信号后应当怎么做？"));

        // With a wrong answer, rewatching asks for confirmation and states the chances left.
        // Confirming finishes the screen with 1101 and raises viewNum to 1.
        answer.findViewById(R.id.btn_repeat_look).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.content)).getText().toString().contains("还有2次答题机会"));
        dialog.findViewById(R.id.btn_right).performClick();
        waitFor(answer, answer::isFinishing);
        assertEquals(1101, shadowOf(answer).getResultCode());
        assertEquals(1, progress().get("viewNum"));
    }

    @Test
    public void aCodeTheServerHoldsRedeemsItsCourseIntoMyCourses() throws Exception {
        IngClass home = Robolectric.buildActivity(IngClass.class).setup().get();
        // action_b opens the redeem screen.
        home.findViewById(R.id.action_b).performClick();
        Intent toRedeem = shadowOf(home).getNextStartedActivity();
        assertEquals(Redeem.class.getName(), toRedeem.getComponent().getClassName());
        Redeem redeem = Robolectric.buildActivity(Redeem.class, toRedeem).setup().get();
        ((EditText) redeem.findViewById(R.id.et_redeem_code)).setText("YKT20260001");
        redeem.findViewById(R.id.btn_redeem).performClick();
        waitFor(redeem, () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("您的课程已兑换成功，快去我的课程观看吧!"));
        // A successful redeem writes the current user's id into the coupon row.
        assertEquals(me.id, row("courseCoupon", "code", "YKT20260001").get("userId"));

        // The dialog's right button leads to the user's courses, where the redeemed course must
        // now be listed.
        dialog.findViewById(R.id.btn_right).performClick();
        Intent toMy = shadowOf(redeem).getNextStartedActivity();
        assertEquals(IngClass_My.class.getName(), toMy.getComponent().getClassName());
        IngClass_My my = Robolectric.buildActivity(IngClass_My.class, toMy).setup().get();
        waitFor(my, () -> texts(my).contains("感统训练实操课"));
    }

    @Test
    public void aUsedCodeAndAnUnknownCodeAreRefused() throws Exception {
        // Marks this coupon as already used by another user before the screen opens.
        row("courseCoupon", "code", "YKT20260002").put("userId", "someone else");
        Redeem redeem = Robolectric.buildActivity(Redeem.class).setup().get();
        EditText code = redeem.findViewById(R.id.et_redeem_code);
        // A code one character shorter than the others leaves the redeem button disabled, so no
        // request is sent.
        code.setText("YKT2026000");
        assertFalse(redeem.findViewById(R.id.btn_redeem).isEnabled());
        code.setText("YKT20260002");
        redeem.findViewById(R.id.btn_redeem).performClick();
        waitFor(redeem, () -> "已被使用".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("YKT20269999");
        redeem.findViewById(R.id.btn_redeem).performClick();
        waitFor(redeem, () -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempts must leave the coupon's owner unchanged, add no course and show no
        // success dialog.
        assertEquals("someone else", row("courseCoupon", "code", "YKT20260002").get("userId"));
        assertTrue(backend.store.table("myCourse").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buyingAPaidCourseLeavesAnUnpaidOrderAndWeChatPaySaysItIsNotInstalled() throws Exception {
        // The first pay button is WeChat Pay. WeChat is not installed on the Robolectric device,
        // so a toast appears and the order stays unpaid.
        buy("感统训练实操课", R.id.iv_pay1);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = row("courseOrder", "orderName", "感统训练实操课");
        assertEquals(0, order.get("paid"));
        assertEquals(me.id, order.get("userId"));

        IngClass_MyOrder orders = Robolectric.buildActivity(IngClass_MyOrder.class).setup().get();
        // Retrying from the order list gives the same toast, and the order's code is still listed.
        tap(orders, "支付");
        payWith(R.id.iv_pay1);
        waitFor(orders, () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(orders).contains(String.valueOf(order.get("orderCode"))));
    }

    @Test
    public void weChatPayAnswersReachTheScreensThatWaitForThem() throws Exception {
        buy("感统训练实操课", R.id.iv_pay1);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // onResp is called directly with a cancelled response: it shows the failure toast and
        // finishes the entry screen.
        entry.onResp(cancelled);
        assertEquals("微信支付失败，请重试。", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // A success response goes to a fresh entry screen, because the first one has already
        // finished.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        assertEquals("微信支付成功。", ShadowToast.getTextOfLatestToast());
        // 课程详情随即重新加载（带加载框）：等它回来，免得回答落到下一个测试里
        waitFor(entry, () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndAPaidOrderShowsInTheRecord() throws Exception {
        // The second pay button; the payment fails with a toast and the order stays unpaid.
        buy("感统训练实操课", R.id.iv_pay2);
        Map<String, Object> order = row("courseOrder", "orderName", "感统训练实操课");
        IngClass_MyOrder orders = Robolectric.buildActivity(IngClass_MyOrder.class).setup().get();
        tap(orders, "支付");
        payWith(R.id.iv_pay2);
        waitFor(orders, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.get("paid"));
        assertTrue(texts(orders).contains(String.valueOf(order.get("orderCode"))));

        order.put("paid", 1); // 付款只能由测试代码做
        // A fresh orders screen, because the first one loaded its lists before the order was
        // marked paid.
        IngClass_MyOrder again = Robolectric.buildActivity(IngClass_MyOrder.class).setup().get();
        // Pages are taken by child index: 1 is the paid record and 0 is the unpaid list. The paid
        // order must show only in page 1.
        RecyclerView record = ((ViewPager) again.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.mRecyclerView);
        waitFor(again, () -> Screens.texts(record).contains(String.valueOf(order.get("orderCode"))));
        RecyclerView unpaid = ((ViewPager) again.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.mRecyclerView);
        assertFalse(Screens.texts(unpaid).contains(String.valueOf(order.get("orderCode"))));
    }

    @Test
    public void theExamPageLoadsForTheUserAndItsLinkOpensTheClassroom() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The exam entry sits in the same home menu as the course entry.
        menu(main, "考试申请");
        Intent toExam = shadowOf(main).getNextStartedActivity();
        assertEquals(KaoShiApply.class.getName(), toExam.getComponent().getClassName());
        KaoShiApply exam = Robolectric.buildActivity(KaoShiApply.class, toExam).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) exam.findViewById(R.id.mApplyWebview)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL carries Tools.getEasemobUsername(me.id) as its id and the user's token.
        assertEquals("https://app.demo-site.example/wap/common/exam/list.do?id=" + Tools.getEasemobUsername(me.id) + "&token=" + me.token, url);
        String page = WebPages.page(url);
        assertTrue(page, page.contains("小雨妈妈") && page.contains("康复师上岗考试") && page.contains("a.GoToYKT("));

        Object js = shadowOf(web).getJavascriptInterface("a");
        java.lang.reflect.Method goToYKT = js.getClass().getMethod("GoToYKT", String.class);
        goToYKT.setAccessible(true);
        // An empty argument is enough for GoToYKT to start IngClass.
        goToYKT.invoke(js, "");
        assertEquals(IngClass.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anInvoiceForAPaidOrderGoesToTheDefaultAddressAndIsListed() throws Exception {
        // Stores a default address so the invoice screen can prefill the recipient and the area.
        address();
        buy("感统训练实操课", R.id.iv_pay2);
        Map<String, Object> order = row("courseOrder", "orderName", "感统训练实操课");
        order.put("paid", 1); // 付款只能由测试代码做

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_my).performClick();
        // Lets the tab switch finish before my_bill is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_bill).performClick();
        Intent toBill = shadowOf(main).getNextStartedActivity();
        assertEquals(MyBillActivity.class.getName(), toBill.getComponent().getClassName());
        MyBillActivity bill = Robolectric.buildActivity(MyBillActivity.class, toBill).setup().get();
        bill.findViewById(R.id.my_makebill).performClick();
        Intent toList = shadowOf(bill).getNextStartedActivity();
        MakebillActivity make = applyFor(toList, "感统训练实操课");
        // The area text joins the default address's province, city and township descriptions:
        // "北京市" + "北京市" + "东城区".
        assertEquals("北京市北京市东城区", ((TextView) make.findViewById(R.id.text_userarea)).getText().toString());
        assertEquals("王丽", ((TextView) make.findViewById(R.id.edit_username)).getText().toString());
        ((EditText) make.findViewById(R.id.edit_useraddress)).setText("建国路1号3单元");
        Button apply = make.findViewById(R.id.button_makebill);
        // This label means the apply step also asks for a payment. The unpaid "发票邮费" order
        // asserted below is what that payment leaves behind.
        assertEquals("立即支付并开票", apply.getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // butterknife 的点击去抖到下一轮消息才放开
        apply.performClick();
        // Applying opens the pay popup; the second pay button then fails.
        waitFor(make, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        payWith(R.id.iv_pay2);
        waitFor(make, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // The invoice row is saved even though the payment failed. It takes the province and
        // township codes from the default address and the detail address typed here.
        Map<String, Object> invoice = row("invoice", "title", "小雨的公司");
        assertEquals("建国路1号3单元", invoice.get("consigneeDetailAddress"));
        assertEquals("北京市", invoice.get("consigneeProvinceDesc"));
        assertEquals("110000", invoice.get("consigneeProvince"));
        assertEquals("110101", invoice.get("consigneeTownship"));
        assertEquals("培训费", invoice.get("contentDesc"));
        assertEquals(0, row("courseOrder", "orderName", "发票邮费").get("paid"));

        bill.findViewById(R.id.my_billhistory).performClick();
        Bill_historyListActivity history = Robolectric.buildActivity(Bill_historyListActivity.class,
                shadowOf(bill).getNextStartedActivity()).setup().get();
        waitFor(history, () -> texts(history).contains("小雨的公司"));
        // Reopens the order list with the same intent; linear_no showing means no order is left to
        // invoice.
        Bill_OrderListActivity list = Robolectric.buildActivity(Bill_OrderListActivity.class, toList).setup().get();
        waitFor(list, () -> list.findViewById(R.id.linear_no).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theAreaIsPickedOnTheFirstTapAndAFailedApplyShowsNoSuccess() throws Exception {
        buy("康复师上岗认证班", R.id.iv_pay2);
        row("courseOrder", "orderName", "康复师上岗认证班").put("paid", 1);
        // Picks the order once; both attempts reuse the same intent to the invoice screen.
        Intent toMake = pick(new Intent(RuntimeEnvironment.getApplication(), Bill_OrderListActivity.class), "康复师上岗认证班");
        for (int attempt = 0; attempt < 2; attempt++) {
            MakebillActivity make = fill(toMake); // 第二次：回到已申请过的开票页再申请
            ((EditText) make.findViewById(R.id.edit_username)).setText("王丽");
            ((EditText) make.findViewById(R.id.edit_userphone)).setText("13800000001");
            shadowOf(Looper.getMainLooper()).idle();
            // The area picker must open on the first tap. Its positive button accepts the
            // preselected area, giving "北京市北京市东城区".
            make.findViewById(R.id.text_userarea).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(picker.isShowing());
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("北京市北京市东城区", ((TextView) make.findViewById(R.id.text_userarea)).getText().toString());
            ((EditText) make.findViewById(R.id.edit_useraddress)).setText("建国路1号");
            // Forgets the picker dialog, so the latest-dialog checks below see only dialogs raised
            // by applying.
            ShadowDialog.reset();
            Button apply = make.findViewById(R.id.button_makebill);
            // Without a default address stored, the button applies with no payment step.
            assertEquals("立即开票", apply.getText().toString());
            shadowOf(Looper.getMainLooper()).idle();
            apply.performClick();
            if (attempt == 0) {
                // The first attempt shows a dialog with alert_btn and stores the invoice with
                // township code 110101.
                waitFor(make, () -> ShadowDialog.getLatestDialog() != null);
                assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn));
                assertEquals("110101", row("invoice", "title", "小雨的公司").get("consigneeTownship"));
            } else {
                // 同一订单再申请：stand-in 答失败，不显示成功
                for (int i = 0; i < 50; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(20);
                }
                assertNull(ShadowDialog.getLatestDialog());
                // The repeated application must not add a second invoice row.
                assertEquals(1, backend.store.table("invoice").size());
            }
        }
    }

    /** 我的默认收货地址（地址是用户在地址页存下的）。 */
    private void address() {
        // The default address row (isDefault 1), with region codes and their descriptions.
        Map<String, Object> a = new java.util.LinkedHashMap<>();
        a.put("userId", me.id);
        a.put("recipients", "王丽");
        a.put("phone", "13800000001");
        a.put("province", "110000");
        a.put("provinceDesc", "北京市");
        a.put("city", "110100");
        a.put("cityDesc", "北京市");
        a.put("township", "110101");
        a.put("townshipDesc", "东城区");
        a.put("detailAddress", "建国路1号");
        a.put("isDefault", 1);
        backend.store.insert("address", a);
    }

    /** 在开票列表勾选 orderName 的订单，下一步，填抬头和发票明细，返回开票页。 */
    private static MakebillActivity applyFor(Intent toList, String orderName) throws Exception {
        // Runs pick, then fill on the intent pick returns.
        return fill(pick(toList, orderName));
    }

    /** 在开票列表勾选 orderName 的订单，点下一步：返回打开开票页的 Intent。 */
    private static Intent pick(Intent toList, String orderName) throws Exception {
        Bill_OrderListActivity list = Robolectric.buildActivity(Bill_OrderListActivity.class, toList).setup().get();
        View root = list.getWindow().getDecorView();
        // Waits for the order's name; the name's parent row holds the checkbox.
        waitFor(list, () -> find(root, orderName) != null);
        View row = (View) find(root, orderName).getParent();
        row.findViewById(R.id.checkbox_billitem).performClick();
        list.findViewById(R.id.text_next).performClick();
        Intent toMake = shadowOf(list).getNextStartedActivity();
        assertEquals(MakebillActivity.class.getName(), toMake.getComponent().getClassName());
        return toMake;
    }

    /** 打开开票页，填抬头，选发票明细。 */
    private static MakebillActivity fill(Intent toMake) throws Exception {
        MakebillActivity make = Robolectric.buildActivity(MakebillActivity.class, toMake).setup().get();
        // Runs the posted startup work before the form is filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) make.findViewById(R.id.edit_billhead)).setText("小雨的公司");
        make.findViewById(R.id.text_billdetails).performClick();
        // The detail choices appear in a popup list; item 0 is "培训费".
        ListView contents = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.billdetail_list);
        shadowOf(contents).performItemClick(0);
        assertEquals("培训费", ((TextView) make.findViewById(R.id.text_billdetails)).getText().toString());
        return make;
    }

    /** 在课程详情页点"立即购买"，用 payButton 付款（stand-in 答未付）。 */
    private void buy(String course, int payButton) throws Exception {
        // Opens the course's details directly, with classId from the course table and isFreee 0.
        Intent toDetails = new Intent(RuntimeEnvironment.getApplication(), IngClassDetails.class)
                .putExtra("classId", String.valueOf(row("course", "name", course).get("id"))).putExtra("isFreee", 0);
        IngClassDetails details = Robolectric.buildActivity(IngClassDetails.class, toDetails).setup().get();
        TextView buy = details.findViewById(R.id.tv_buy);
        waitFor(details, () -> buy.getVisibility() == View.VISIBLE);
        // The buy label is "立即购买", two spaces, "￥ " and the course's realFee.
        assertEquals("立即购买  ￥ " + row("course", "name", course).get("realFee"), buy.getText().toString());
        buy.performClick();
        payWith(payButton);
        // payWith has cleared earlier toasts, so any toast here comes from this payment.
        waitFor(details, () -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static void payWith(int payButton) {
        // The pay choice is the application's latest popup window; it must be showing before its
        // button is clicked.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        // Clears old toasts so callers waiting on a toast text match only the reply to this
        // payment.
        ShadowToast.reset();
        pay.getContentView().findViewById(payButton).performClick();
    }

    /** 点首页圈子菜单里名为 name 的一项。 */
    private static void menu(Activity main, String name) throws Exception {
        View root = main.getWindow().getDecorView();
        // The menu label's parent holds the clickable item view.
        waitFor(main, () -> find(root, name) != null);
        ((View) find(root, name).getParent()).findViewById(R.id.item).performClick();
    }

    /** 题目那一行的对错标记（图的资源 id）。 */
    private static int mark(Activity a, String question) {
        View row = (View) find(a.getWindow().getDecorView(), question).getParent();
        View mark = row.findViewById(R.id.iv_isCorrect);
        assertEquals(View.VISIBLE, mark.getVisibility());
        // The shadow reports the resource id the background drawable was created from, which tests
        // compare with the right and wrong icons.
        return shadowOf(mark.getBackground()).getCreatedFromResId();
    }

    /**
     * Linear scan returning the first row whose key equals value; value must not be null. Tests
     * call put on the returned map to change stored state, such as marking an order paid.
     */
    private Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : backend.store.table(table)) {
            if (value.equals(r.get(key))) {
                return r;
            }
        }
        // No match fails the test, naming the key, the value and the table.
        throw new AssertionError("no " + key + "=" + value + " in " + table);
    }

    private Map<String, Object> progress() {
        List<Map<String, Object>> rows = backend.store.table("videoProgress");
        // Exactly one progress row is expected; more or fewer fails here.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** Screens.waitFor，超时时说出界面上的文字和最后的提示。 */
    private static void waitFor(Activity a, Callable<Boolean> done) throws Exception {
        try {
            Screens.waitFor(done);
        } catch (AssertionError e) {
            // Replaces the timeout with the screen's texts and the last toast; the original error
            // is not kept as the cause.
            throw new AssertionError("timed out on " + texts(a) + ", toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static List<String> texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** 等 text 出现，点它所在的那一行（列表项）或它自己。 */
    private static void tap(Activity a, String text) throws Exception {
        View v = seen(a, text);
        // Climbs to the nearest clickable ancestor, so tapping a label inside a list row clicks
        // the row. It stops at the root if nothing is clickable.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idling runs work that the click handler posted before the next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 等 text 出现（需要时把列表往下翻），返回显示它的 view。 */
    private static View seen(Activity a, String text) throws Exception {
        View root = a.getWindow().getDecorView();
        try {
            // scroll always returns false, so each poll scrolls every list further until the text
            // is found or the wait times out.
            Screens.waitFor(() -> find(root, text) != null || scroll(root));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + Screens.texts(root));
        }
        return find(root, text);
    }

    /** 列表往下翻一屏（找不到要点的行时）；总是 false。 */
    private static boolean scroll(View v) {
        // Scrolls each RecyclerView 400 px and recurses into other groups, so nested lists are
        // scrolled too.
        if (v instanceof RecyclerView) {
            v.scrollBy(0, 400);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i));
            }
        }
        return false;
    }

    private static View find(View v, String text) {
        // A view that is not VISIBLE hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match on the whole text; the first match in depth-first child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent waitForStart(Activity a) throws Exception {
        // A one-element array lets the lambda keep the intent it took. getNextStartedActivity
        // removes the intent from the queue, so calling it again would return the next start
        // instead.
        final Intent[] next = new Intent[1];
        waitFor(a, () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
