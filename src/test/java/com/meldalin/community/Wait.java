package com.meldalin.community;

import android.os.Looper;

import com.meldalin.support.Screens;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Screens.waitFor，每轮再让主线程的时钟走 20ms，列表的布局帧和延时的加载才会跑。 */
final class Wait {

    private Wait() {
    }

    static void until(Callable<Boolean> done) throws Exception {
        Screens.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return done.call();
        });
    }
}
