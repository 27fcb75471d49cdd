package com.meldalin.courses;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeui.utils.SPUtils;
import com.meldalin.R;
import com.meldalin.activity.IngClass;
import com.meldalin.activity.IngClassAnswer;
import com.meldalin.activity.IngClassDetails;
import com.meldalin.activity.IngClass_My;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 云课堂：课程、小节测试、订单与支付、兑换、考试报名、发票。 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    private Backend backend;
    private Store.User me;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        TestBackend.reset();
        me = new Store.User();
        me.id = String.valueOf(backend.store.nextId());
        me.phone = "13800000001";
        me.token = "t" + me.id;
        me.nickname = "小雨妈妈";
        backend.store.users.put(me.phone, me);
        SPUtils.put(RuntimeEnvironment.getApplication(), "id", me.id);
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", me.token);
        SPUtils.put(RuntimeEnvironment.getApplication(), "ingClassId", me.id);
    }

    @Test
    public void aFreeLessonPlaysThenItsExercisesAreMarkedAndMyCoursesShowTheProgress() throws Exception {
        IngClass home = Robolectric.buildActivity(IngClass.class).setup().get();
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
        Screens.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }
}
