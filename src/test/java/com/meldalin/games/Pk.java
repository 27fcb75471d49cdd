/*
 * Helpers shared by the battle tests. open builds and fully sets up an activity and keeps its
 * controller in the static OPEN list. closeAll destroys those controllers and resumes frames, so
 * it must run after every test, which each tearDown does. until polls a condition while pushing
 * the main looper's simulated clock forward. answerRight, subject, player and lastRecord read rows
 * from the backend's in-memory store tables to find answers and results.
 */
package com.meldalin.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.meldalin.R;
import com.meldalin.activity.PKActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** 对战里的等待和作答：主线程的时钟一步步往前走，网络照常。 */
final class Pk {

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();
    static final int[] OPTIONS = {R.id.result_one, R.id.result_two, R.id.result_three, R.id.result_four};

    private Pk() {
    }

    /** 每 100 毫秒（模拟时间）做一次 step，直到 next 给出非空值（最多 400 秒模拟时间）。 */
    static <T> T until(Callable<T> next, Runnable step) throws Exception {
        // 4000 rounds of 100 ms give 400 simulated seconds; the 5 ms sleeps alone add at least 20
        // real seconds before the timeout.
        for (int i = 0; i < 4000; i++) {
            // The condition is checked first, so if it already holds, the call returns without
            // stepping or moving the clock.
            T t = next.call();
            if (t != null) {
                return t;
            }
            if (step != null) {
                step.run();
            }
            // idleFor runs main-thread tasks due within the next 100 ms; the real sleep gives
            // socket and HTTP threads time to deliver, since they do not follow the simulated
            // clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }

    /** 每道题一能点，就点写着正确答案的那一项。 */
    static void answerRight(Backend backend, PKActivity game) {
        TextView first = (TextView) game.findViewById(R.id.result_one);
        String topic = ((TextView) game.findViewById(R.id.text_topic)).getText().toString();
        // Options are not clickable between questions; this tick then does nothing.
        if (!first.isClickable()) {
            return;
        }
        // The shown topic must exist in gameSubject, or s is null and the next line throws.
        Map<String, Object> s = subject(backend, topic);
        // rightKey, turned into a string, is the key into the option map; the mapped text is what
        // one option shows.
        String right = String.valueOf(((Map<?, ?>) s.get("option")).get(String.valueOf(s.get("rightKey"))));
        for (int id : OPTIONS) {
            TextView option = (TextView) game.findViewById(id);
            // Matching is by shown text, so every option with that text gets clicked.
            if (right.equals(option.getText().toString())) {
                option.performClick();
            }
        }
    }

    /** 题干为 problem 的那道题（store 里的行）。 */
    static Map<String, Object> subject(Backend backend, String problem) {
        for (Map<String, Object> s : backend.store.table("gameSubject")) {
            if (problem.equals(s.get("problem"))) {
                return s;
            }
        }
        return null;
    }

    /** 手指按下再抬起（不能点的控件不响应）。 */
    static void touch(View v) {
        // Down and up share one timestamp at point (1,1); going through dispatchTouchEvent
        // respects clickability, unlike performClick.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 像 app 一样打开一个界面；测试结束时 closeAll 关掉（它们在 EventBus 上的登记也随之撤掉）。 */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible before it
        // is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    static void closeAll() {
        for (ActivityController<?> c : OPEN) {
            // destroy can throw for a screen that has already finished; the rest still get
            // destroyed.
            try {
                c.destroy();
            } catch (RuntimeException e) {
                // 已经关掉的界面
            }
        }
        OPEN.clear();
        // Undoes the frame pause a test may have set, so the next test starts unpaused.
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Returns the gameUser row for userId, or null if none matches.
     */
    static Map<String, Object> player(Backend backend, String userId) {
        for (Map<String, Object> p : backend.store.table("gameUser")) {
            if (userId.equals(p.get("userId"))) {
                return p;
            }
        }
        return null;
    }

    static Map<String, Object> lastRecord(Backend backend) {
        List<Map<String, Object>> records = backend.store.table("gameRecord");
        // Assumes at least one record exists; the newest one is last.
        return records.get(records.size() - 1);
    }
}
