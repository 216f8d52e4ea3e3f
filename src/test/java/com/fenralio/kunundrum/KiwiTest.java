/*
 * Robolectric tests that start the app's CoronaActivity and check what it and the kiwi Lua plugin
 * log. A fresh activity is created before each test. lua() clears the captured log, runs a Lua
 * chunk that requires plugin.kiwi in that activity's runtime, and returns only the messages logged
 * during that chunk. This lets each test compare an exact call trace. The tests cover lifecycle
 * forwarding, the back key, argument defaults and checks, and calls made after the activity is
 * gone.
 */
package com.fenralio.kunundrum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KiwiTest {
    private ActivityController<CoronaActivity> controller;

    @Before
    public void launch() {
        // setup() runs create, start, postCreate, resume and visible. The log therefore already
        // holds the launch calls before any test body runs.
        controller = Robolectric.buildActivity(CoronaActivity.class).setup();
    }

    private static List<String> log() {
        // The tag must match one of the three names in full. Only the messages are kept, in the
        // order they were logged.
        return ShadowLog.getLogs().stream().filter(l -> l.tag.matches("Crittercism|Aggregator|KiwiPlugin"))
                .map(l -> l.msg).collect(Collectors.toList());
    }

    private List<String> lua(String chunk) {
        // Clearing first leaves out the launch entries and earlier chunks, so the result is
        // exactly this chunk's output.
        ShadowLog.clear();
        // The prefix gives every chunk a local named kiwi, so a test writes only the calls.
        controller.get().getRuntime().getLuaState().run("local kiwi = require 'plugin.kiwi' " + chunk, "test");
        return log();
    }

    @Test
    public void launchSetsUpCrashReportingThenRoutesTheLifecycle() {
        controller.pause().stop();
        List<String> log = log();
        assertEquals("Kunundrum", controller.get().getTitle());
        // The first three entries come from launch: crash reporting is set up with the placeholder
        // id, then the aggregator is built with debug false, then started.
        assertEquals(List.of("initialize(YOUR_CRITTERCISM_APP_ID)",
                "Aggregator(com.fenralio.kunundrum.CoronaActivity, false)", "onStart()"), log.subList(0, 3));
        // onResume comes from setup(), and onPause and onStop come from the pause().stop() above.
        assertEquals(List.of("onResume()", "onPause()", "onStop()"), log.subList(log.size() - 3, log.size()));
    }

    @Test
    public void backKeyClosesAnAdThatIsUpBeforeTheActivity() {
        lua("kiwi.showXpromoAd(1)");
        // The ad shown just before is still up, so this press is expected to close it without
        // finishing the activity.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void requireGivesTheThreeFunctions() {
        lua("assert(type(kiwi) == 'table' and kiwi.showAd and kiwi.showXpromoAd and kiwi.hideXpromoAd)");
    }

    @Test
    public void showAdPassesLocationAndLevelWithTheirDefaults() {
        // With arguments missing, the location id arrives as nil and is printed as null, and the
        // level defaults to 0. A call with no location at all goes to the no-argument showAd.
        assertEquals(List.of("showAd(shop, s1, 3)", "showAd(shop, null, 0)", "showAd()"),
                lua("kiwi.showAd('shop', 's1', 3) kiwi.showAd('shop') kiwi.showAd()"));
    }

    @Test
    public void showXpromoAdNeedsANumberLevel() {
        // A non-number level must raise a Lua error so that pcall returns false. Only the valid
        // call reaches the aggregator.
        assertEquals(List.of("showXpromoAd(4)"), lua("kiwi.showXpromoAd(4) assert(not pcall(kiwi.showXpromoAd, 'x'))"));
    }

    @Test
    public void hideXpromoAdReachesTheAggregator() {
        assertEquals(List.of("hideXpromoAd()"), lua("kiwi.hideXpromoAd()"));
    }

    @Test
    public void withNoRunningActivityTheFunctionsOnlyLogTheFailure() {
        // After destroy, the activity that the plugin looks up is gone. Each function is expected
        // to log the failure instead of calling the aggregator.
        controller.pause().stop().destroy();
        String failed = "Failed to get corona.CoronaActivity";
        assertEquals(List.of(failed, failed, failed), lua("kiwi.showAd('shop') kiwi.showXpromoAd(1) kiwi.hideXpromoAd()"));
    }
}
