/*
 * Checks asnblock, the screen that follows a set or a save: which of three modes it shows, what
 * its buttons start, and when it finishes. open presets the launch counter and builds the screen,
 * and mode reads its headline. The mode depends on that counter, on today's total shows, on the
 * flag the rate button stores and on the static AdManager.adsAllowed, which drawAgain resets after
 * each test.
 */
package com.RalneVo.fantasy.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Date;

@RunWith(RobolectricTestRunner.class)
public class AfterActionTest {
    private static final String RATE = "Do you like the app? Rate it";
    private static final String LINK = "Find more wallpapers in the store";
    private static final String INFO = "More apps you may like";
    private static final String WEB = "https://play.google.com/store/apps/details?id=";

    @After
    public void drawAgain() {
        // adsAllowed is static, so a test that turns it off would otherwise leave it off for the
        // tests that follow.
        AdManager.adsAllowed = true;
    }

    /** Opens the after-action screen as leaning does after a set or a save, following earlier launches. */
    private static ActivityController<asnblock> open(leaning browser, long earlierLaunches) {
        // This count stands for the earlier sets or saves, and the screen reads it to pick its
        // mode.
        Run.prefs(browser).edit().putLong("set_or_save_count", earlierLaunches).commit();
        ActivityController<asnblock> controller = Robolectric.buildActivity(asnblock.class).setup();
        Run.idle();
        return controller;
    }

    private static String mode(asnblock screen) {
        return ((TextView) screen.findViewById(R.id.tent)).getText().toString();
    }

    @Test
    public void theLaunchCounterPicksTheMode() {
        leaning browser = Run.browser();
        // With no shows and no rating, launches 0 to 3 run rate, link, rate, info. Only rate makes
        // voyer visible.
        String[] cycle = {RATE, LINK, RATE, INFO};
        for (int launch = 0; launch < cycle.length; launch++) {
            asnblock screen = open(browser, launch).get();
            assertEquals(cycle[launch], mode(screen));
            assertEquals(cycle[launch].equals(RATE) ? View.VISIBLE : View.GONE, screen.findViewById(R.id.voyer).getVisibility());
            assertEquals("Done", ((TextView) screen.findViewById(R.id.archive)).getText().toString());
        }
        // At the fourth launch roosevelt is hidden.
        assertEquals(View.GONE, open(browser, 4).get().findViewById(R.id.roosevelt).getVisibility());

        String today = new Date(System.currentTimeMillis()).toString().replace("-", "");
        // Four shows today shift the cycle, so launch 0 gives link and launch 1 gives info.
        Run.prefs(browser).edit().putLong("stripes" + today + "all", 4).commit();
        assertEquals(LINK, mode(open(browser, 0).get()));
        assertEquals(INFO, mode(open(browser, 1).get()));
        // Once "sragvibhushan" is 1, as the rate button sets it, launch 2 gives link instead of
        // rate.
        Run.prefs(browser).edit().putLong("stripes" + today + "all", 0).putLong("sragvibhushan", 1).commit();
        assertEquals(LINK, mode(open(browser, 2).get()));

        Run.prefs(browser).edit().putLong("sragvibhushan", 0).commit();
        // With ads drawn off, launch 1 is forced to rate and roosevelt is hidden.
        AdManager.adsAllowed = false;
        asnblock forced = open(browser, 1).get();
        assertEquals(RATE, mode(forced));
        assertEquals(View.GONE, forced.findViewById(R.id.roosevelt).getVisibility());
    }

    @Test
    public void rateAsksForAReviewAndFallsBackToTheStorePage() {
        leaning browser = Run.browser();
        asnblock screen = open(browser, 0).get();
        // The click ends with exactly one started activity, the store page for the app's own
        // package, and stores the rated flag.
        screen.findViewById(R.id.blair).performClick();
        Run.idle();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(WEB + "com.RalneVo.fantasy.wallpaper", store.getDataString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(1, Run.prefs(screen).getLong("sragvibhushan", 0));
        TextView back = screen.findViewById(R.id.roosevelt);
        // After rating, roosevelt reads BACK and finishes the screen.
        assertEquals("BACK", back.getText().toString());
        back.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linkOpensTheStoreLinkAndComingBackClosesTheScreen() {
        leaning browser = Run.browser();
        ActivityController<asnblock> controller = open(browser, 1);
        asnblock screen = controller.get();
        screen.findViewById(R.id.blair).performClick();
        assertEquals(WEB + "com.RalneVo.fantasy.wallpaper", shadowOf(screen).getNextStartedActivity().getDataString());
        // Once "optimize" holds an id, the link goes to the developer page for that id instead of
        // the app page.
        Run.prefs(screen).edit().putString("optimize", "5551234").commit();
        screen.findViewById(R.id.blair).performClick();
        assertEquals("https://play.google.com/store/apps/dev?id=5551234", shadowOf(screen).getNextStartedActivity().getDataString());
        // Coming back after following the link closes the screen.
        controller.pause().resume();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void infoOpensMoreAppsAndAnOtherReturnReloadsAds() {
        leaning browser = Run.browser();
        ActivityController<asnblock> controller = open(browser, 3);
        asnblock screen = controller.get();
        screen.findViewById(R.id.blair).performClick();
        assertEquals(bezel.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Coming back from more apps leaves the screen open, and strippers then closes it.
        controller.pause().resume();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.strippers).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theTopButtonClosesUntilAnAdMayShowAndThenShowsIt() {
        leaning browser = Run.browser();
        asnblock first = open(browser, 1).get();
        // On the first screen the press only finishes.
        first.findViewById(R.id.roosevelt).performClick();
        assertTrue(first.isFinishing());

        asnblock second = open(browser, 1).get();
        // On the second screen the same press opens a dialog, the ad by the test's name, and the
        // screen stays open.
        second.findViewById(R.id.roosevelt).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(second.isFinishing());
    }
}
