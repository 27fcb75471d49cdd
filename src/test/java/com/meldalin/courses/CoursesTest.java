package com.meldalin.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.MainActivity;
import com.meldalin.R;
import com.meldalin.activity.IngClass;
import com.meldalin.activity.IngClassAnswer;
import com.meldalin.activity.IngClassDetails;
import com.meldalin.activity.IngClass_My;
import com.meldalin.activity.IngClass_MyOrder;
import com.meldalin.activity.Redeem;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.Map;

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
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        me = Accounts.login("13800000001", "pass1234", "小雨妈妈");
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
        tap(details, "第一章 认识孤独症");
        tap(details, "早期信号");
        tap(details, "早期信号有哪些");
        Intent toAnswer = waitForStart(details);
        assertEquals(IngClassAnswer.class.getName(), toAnswer.getComponent().getClassName());

        IngClassAnswer answer = Robolectric.buildActivity(IngClassAnswer.class, toAnswer).setup().get();
        tap(answer, "A：叫名字没有反应");
        tap(answer, "B：尽早做专业评估");
        answer.findViewById(R.id.btn_submit).performClick();
        waitFor(answer, () -> "再答一遍".equals(((TextView) answer.findViewById(R.id.btn_submit)).getText().toString()));
        assertTrue(answer.findViewById(R.id.btn_playnext).isEnabled());
        assertEquals(100, progress().get("correctRate"));

        answer.findViewById(R.id.btn_repeat_look).performClick();
        assertTrue(answer.isFinishing());
        assertEquals(1101, shadowOf(answer).getResultCode());
        shadowOf(details).receiveResult(toAnswer, 1101, null);
        assertEquals(IngClassAnswer.class.getName(), waitForStart(details).getComponent().getClassName());

        home.findViewById(R.id.action_a).performClick();
        Intent toMy = shadowOf(home).getNextStartedActivity();
        assertEquals(IngClass_My.class.getName(), toMy.getComponent().getClassName());
        IngClass_My my = Robolectric.buildActivity(IngClass_My.class, toMy).setup().get();
        Screens.waitFor(() -> texts(my).contains("孤独症儿童家长必修课"));
        assertTrue(texts(my).contains("已学50%"));
    }

    @Test
    public void aWrongAnswerIsMarkedAndRewatchingGivesUpTheChancesLeft() throws Exception {
        Intent toAnswer = new Intent(RuntimeEnvironment.getApplication(), IngClassAnswer.class)
                .putExtra("videoId", String.valueOf(row("courseVideo", "title", "早期信号有哪些").get("id")));
        IngClassAnswer answer = Robolectric.buildActivity(IngClassAnswer.class, toAnswer).setup().get();
        tap(answer, "B：爱吃甜食");
        tap(answer, "B：尽早做专业评估");
        answer.findViewById(R.id.btn_submit).performClick();
        waitFor(answer, () -> "再答一遍".equals(((TextView) answer.findViewById(R.id.btn_submit)).getText().toString()));
        assertEquals(50, progress().get("correctRate"));
        assertFalse(answer.findViewById(R.id.btn_playnext).isEnabled());
        ((RecyclerView) answer.findViewById(R.id.mRecyclerView)).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.mipmap.icon_answerselecterror, mark(answer, "1.下列哪一项是孤独症的早期信号？"));
        assertEquals(R.mipmap.icon_answerselectcorrect, mark(answer, "2.发现早期信号后应当怎么做？"));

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
        home.findViewById(R.id.action_b).performClick();
        Intent toRedeem = shadowOf(home).getNextStartedActivity();
        assertEquals(Redeem.class.getName(), toRedeem.getComponent().getClassName());
        Redeem redeem = Robolectric.buildActivity(Redeem.class, toRedeem).setup().get();
        ((EditText) redeem.findViewById(R.id.et_redeem_code)).setText("YKT20260001");
        redeem.findViewById(R.id.btn_redeem).performClick();
        waitFor(redeem, () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("您的课程已兑换成功，快去我的课程观看吧!"));
        assertEquals(me.id, row("courseCoupon", "code", "YKT20260001").get("userId"));

        dialog.findViewById(R.id.btn_right).performClick();
        Intent toMy = shadowOf(redeem).getNextStartedActivity();
        assertEquals(IngClass_My.class.getName(), toMy.getComponent().getClassName());
        IngClass_My my = Robolectric.buildActivity(IngClass_My.class, toMy).setup().get();
        waitFor(my, () -> texts(my).contains("感统训练实操课"));
    }

    @Test
    public void aUsedCodeAndAnUnknownCodeAreRefused() throws Exception {
        row("courseCoupon", "code", "YKT20260002").put("userId", "someone else");
        Redeem redeem = Robolectric.buildActivity(Redeem.class).setup().get();
        EditText code = redeem.findViewById(R.id.et_redeem_code);
        code.setText("YKT2026000");
        assertFalse(redeem.findViewById(R.id.btn_redeem).isEnabled());
        code.setText("YKT20260002");
        redeem.findViewById(R.id.btn_redeem).performClick();
        waitFor(redeem, () -> "已被使用".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("YKT20269999");
        redeem.findViewById(R.id.btn_redeem).performClick();
        waitFor(redeem, () -> "兑换码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("someone else", row("courseCoupon", "code", "YKT20260002").get("userId"));
        assertTrue(backend.store.table("myCourse").isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void buyingAPaidCourseLeavesAnUnpaidOrderAndWeChatPaySaysItIsNotInstalled() throws Exception {
        buy("感统训练实操课", R.id.iv_pay1);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        Map<String, Object> order = row("courseOrder", "orderName", "感统训练实操课");
        assertEquals(0, order.get("paid"));
        assertEquals(me.id, order.get("userId"));

        IngClass_MyOrder orders = Robolectric.buildActivity(IngClass_MyOrder.class).setup().get();
        tap(orders, "支付");
        payWith(R.id.iv_pay1);
        waitFor(orders, () -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(orders).contains(String.valueOf(order.get("orderCode"))));
    }

    @Test
    public void alipayLeavesTheOrderUnpaidAndAPaidOrderShowsInTheRecord() throws Exception {
        buy("感统训练实操课", R.id.iv_pay2);
        Map<String, Object> order = row("courseOrder", "orderName", "感统训练实操课");
        IngClass_MyOrder orders = Robolectric.buildActivity(IngClass_MyOrder.class).setup().get();
        tap(orders, "支付");
        payWith(R.id.iv_pay2);
        waitFor(orders, () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.get("paid"));
        assertTrue(texts(orders).contains(String.valueOf(order.get("orderCode"))));

        order.put("paid", 1); // 付款只能由测试代码做
        IngClass_MyOrder again = Robolectric.buildActivity(IngClass_MyOrder.class).setup().get();
        RecyclerView record = ((ViewPager) again.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.mRecyclerView);
        waitFor(again, () -> Screens.texts(record).contains(String.valueOf(order.get("orderCode"))));
        RecyclerView unpaid = ((ViewPager) again.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.mRecyclerView);
        assertFalse(Screens.texts(unpaid).contains(String.valueOf(order.get("orderCode"))));
    }

    /** 在课程详情页点"立即购买"，用 payButton 付款（stand-in 答未付）。 */
    private void buy(String course, int payButton) throws Exception {
        Intent toDetails = new Intent(RuntimeEnvironment.getApplication(), IngClassDetails.class)
                .putExtra("classId", String.valueOf(row("course", "name", course).get("id"))).putExtra("isFreee", 0);
        IngClassDetails details = Robolectric.buildActivity(IngClassDetails.class, toDetails).setup().get();
        TextView buy = details.findViewById(R.id.tv_buy);
        waitFor(details, () -> buy.getVisibility() == View.VISIBLE);
        assertEquals("立即购买  ￥ " + row("course", "name", course).get("realFee"), buy.getText().toString());
        buy.performClick();
        payWith(payButton);
        waitFor(details, () -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static void payWith(int payButton) {
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pay.isShowing());
        ShadowToast.reset();
        pay.getContentView().findViewById(payButton).performClick();
    }

    /** 点首页圈子菜单里名为 name 的一项。 */
    private static void menu(Activity main, String name) throws Exception {
        View root = main.getWindow().getDecorView();
        waitFor(main, () -> find(root, name) != null);
        ((View) find(root, name).getParent()).findViewById(R.id.item).performClick();
    }

    /** 题目那一行的对错标记（图的资源 id）。 */
    private static int mark(Activity a, String question) {
        View row = (View) find(a.getWindow().getDecorView(), question).getParent();
        View mark = row.findViewById(R.id.iv_isCorrect);
        assertEquals(View.VISIBLE, mark.getVisibility());
        return shadowOf(mark.getBackground()).getCreatedFromResId();
    }

    private Map<String, Object> row(String table, String key, Object value) {
        for (Map<String, Object> r : backend.store.table(table)) {
            if (value.equals(r.get(key))) {
                return r;
            }
        }
        throw new AssertionError("no " + key + "=" + value + " in " + table);
    }

    private Map<String, Object> progress() {
        List<Map<String, Object>> rows = backend.store.table("videoProgress");
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** Screens.waitFor，超时时说出界面上的文字和最后的提示。 */
    private static void waitFor(Activity a, Callable<Boolean> done) throws Exception {
        try {
            Screens.waitFor(done);
        } catch (AssertionError e) {
            throw new AssertionError("timed out on " + texts(a) + ", toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static List<String> texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** 等 text 出现，点它所在的那一行（列表项）或它自己。 */
    private static void tap(Activity a, String text) throws Exception {
        View root = a.getWindow().getDecorView();
        try {
            Screens.waitFor(() -> find(root, text) != null || scroll(root));
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + Screens.texts(root));
        }
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 列表往下翻一屏（找不到要点的行时）；总是 false。 */
    private static boolean scroll(View v) {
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
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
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
        final Intent[] next = new Intent[1];
        waitFor(a, () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
