/*
 * Drives the launcher screen under Robolectric against the local test backend and prints the
 * visible texts of each screen it reaches. It starts the backend, builds Atartup and drains the
 * main looper. If the agreement dialog is showing, it prints the dialog's texts, then either stops
 * or, when the agree property is "yes", taps OK. After that, up to four times, it advances virtual
 * time, takes the next started intent, builds that activity, prints its texts and taps a guide
 * start button if the screen has one.
 */
package com.meldalin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meldalin.activity.Atartup;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app's launcher screen under Robolectric with the
 * backend stand-in running and prints what each screen shows. With -Dagree=yes it taps
 * "同意并继续" on the agreement dialog and follows the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        Activity screen = Robolectric.buildActivity(Atartup.class).setup().get();
        // Runs the queued main-looper tasks so a dialog shown during setup is already up before
        // ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== " + screen.getClass().getSimpleName() + ", dialog: " + Screens.texts(dialog.getWindow().getDecorView()));
            if (!"yes".equals(System.getProperty("agree"))) {
                System.out.println("(run with -Dagree=yes to accept the agreement)");
                return;
            }
            dialog.findViewById(R.id.bt_ok).performClick();
        }
        // At most four hops; the loop ends early once a screen starts nothing further.
        for (int i = 0; i < 4; i++) {
            // Three seconds of virtual time lets starts that the app posts with a delay fire
            // before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            // The target class is loaded by name from the intent and built with that same intent,
            // so the new screen receives its extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            final Activity shown = screen;
            if (shown instanceof MainActivity) {
                // MainActivity fills its content asynchronously, so this polls until more than
                // eight texts are visible before printing.
                Screens.waitFor(() -> Screens.texts(shown.getWindow().getDecorView()).size() > 8);
            }
            System.out.println("== " + shown.getClass().getSimpleName() + ": " + Screens.texts(shown.getWindow().getDecorView()));
            // Only screens with a guide start button have this view; clicking it gives the next
            // pass a started intent to follow.
            View start = shown.findViewById(R.id.guide_start);
            if (start != null) {
                start.performClick();
            }
        }
    }
}
