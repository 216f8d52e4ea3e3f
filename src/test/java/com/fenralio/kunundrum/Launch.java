/*
 * A single Robolectric test that acts as a manual run. It launches the activity, sends one back
 * press, prints whether the activity is finishing, and tears everything down.
 */
package com.fenralio.kunundrum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import android.view.KeyEvent;

/**
 * Starts the app under Robolectric as Android would and prints what it logs:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        // Every log entry goes straight to standard output, unfiltered, unlike KiwiTest, which
        // keeps only three tags.
        ShadowLog.stream = System.out;
        ActivityController<CoronaActivity> controller = Robolectric.buildActivity(CoronaActivity.class).setup();
        CoronaActivity activity = controller.get();
        // A down event followed by an up event makes one full key press through normal dispatch.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        System.out.println("finishing: " + activity.isFinishing());
        // destroy calls onExiting on the runtime listeners, so their exit logging shows up too.
        controller.pause().stop().destroy();
    }
}
