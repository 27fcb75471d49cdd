/*
 * Test helpers that open activities through Robolectric and destroy them again. until polls a
 * condition while advancing the main looper's clock, and open records each activity's controller
 * in a static list that closeAll drains.
 */
package com.meldalin.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meldalin.support.Screens;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Screens.waitFor，每轮再让主线程的时钟走 20ms，列表的布局帧和延时的加载才会跑；以及测试里打开的页面，
 * 测试结束时关掉（页面在 onDestroy 里退出 EventBus，否则下一个测试的事件也会发给它们）。
 */
final class Wait {

    /**
     * Static and shared across tests; it is only emptied by closeAll, so callers must run closeAll
     * after each test.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private Wait() {
    }

    static void until(Callable<Boolean> done) throws Exception {
        Screens.waitFor(() -> {
            // Each poll first advances the main looper's clock 20 ms, so delayed posts and layout
            // passes run before the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.call();
        });
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so the returned activity is
        // visible.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            try {
                // A RuntimeException from one controller is swallowed, so the remaining activities
                // are still closed.
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // 已经自己关掉的页面
            }
        }
        // Clears the list so the next test starts with no tracked activities.
        OPENED.clear();
    }
}
