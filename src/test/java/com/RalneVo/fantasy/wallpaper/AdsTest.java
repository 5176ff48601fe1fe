/*
 * Drives the ad flow of leaning through AdManager under Robolectric and checks it through the
 * counters kept in the shared preferences. browserWith rewrites the stored AdConfig before a fresh
 * launch, and request repeats the three-step call that binding thumbnails makes. shownAd and
 * closeAd read the ad dialog. Counters sit under a key made of counter name, day and id, so count
 * must build the day string the same way. Tests issue requests in order: in these scenarios a
 * request that starts a load shows nothing, and the next request shows what loaded.
 */
package com.RalneVo.fantasy.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * java.sql.Date prints as year-month-day with dashes. Dropping the dashes gives the
     * eight-digit day that sits between the counter name and the id in each key.
     */
    private static final String TODAY = new Date(System.currentTimeMillis()).toString().replace("-", "");

    /** Starts the browser with the stored config changed first, as a fetched one would be. */
    private static leaning browserWith(Consumer<AdConfig> change) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        // The first launch stores the default config under "spark". That config is then read back,
        // changed and committed, so the second launch through Run.browser reads the changed one.
        Robolectric.buildActivity(leaning.class).setup();
        AdConfig config = new Gson().fromJson(prefs.getString("spark", ""), AdConfig.class);
        change.accept(config);
        prefs.edit().putString("spark", new Gson().toJson(config)).commit();
        return Run.browser();
    }

    /** The browser's ad request, as binding many thumbnails makes it. */
    private static boolean request(leaning browser) {
        AdConfig config = new Gson().fromJson(Run.prefs(browser).getString("spark", ""), AdConfig.class);
        // Each of the three config lines goes with its id, browse1 to browse3. The flag returned
        // is true when a load was started, which is how the tests tell a new load from a hit on an
        // ad that was already loaded.
        boolean started = AdManager.showOrLoad(browser, "browse1", config.kristen11, "browse2", config.kristen12, "browse3", config.kristen13);
        // Idling runs whatever the call posted to the main looper before the caller inspects the
        // dialog or the counters.
        Run.idle();
        return started;
    }

    private static ViewGroup shownAd() {
        // Only a dialog that is still showing counts. Its content's first child is the ad layout,
        // whose child 0 is the label and child 1 the close control.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) : null;
    }

    /** Closes the shown ad and tells which one it was. */
    private static String closeAd() {
        ViewGroup ad = shownAd();
        assertNotNull(ad);
        ad.getChildAt(1).performClick();
        Run.idle();
        // The label is read from the layout already held, after the close. Its text starts with
        // "Ad" followed by the source, and the tests match it by prefix.
        return ((TextView) ad.getChildAt(0)).getText().toString();
    }

    private static long count(leaning browser, String counter, String id) {
        // A counter that was never written reads as 0.
        return Run.prefs(browser).getLong(counter + TODAY + id, 0);
    }

    @Test
    public void sweepingTheGalleryShowsAnAdAndComingBackLoadsTheNext() {
        ActivityController<leaning> controller = Run.start();
        leaning browser = controller.get();
        Gallery gallery = browser.findViewById(R.id.whether);
        int last = gallery.getCount() - 1;
        // End to end and back, a few times at most, until an ad shows.
        for (int step = 1; step <= 6 * last && shownAd() == null; step++) {
            // For last = 3, steps 1 to 6 select 1, 2, 3, 2, 1, 0. Here step / last picks the
            // direction and step % last the offset, so the gallery swings end to end within the 6
            // * last bound.
            gallery.setSelection(step / last % 2 == 0 ? step % last : last - step % last);
            Run.idle();
        }
        ViewGroup ad = shownAd();
        assertNotNull(ad);
        // While an ad shows, "index" reads "ad". Each show is counted under "stripes" for both the
        // id and "all", and the show uses up the loaded ad object.
        assertEquals("ad", Run.prefs(browser).getString("index", null));
        assertEquals(1, count(browser, "stripes", "browse1"));
        assertEquals(1, count(browser, "stripes", "all"));
        assertNull(AdManager.adMobAd);

        // A tap on the label counts as a click under "lame", again for both the id and "all".
        ad.getChildAt(0).performClick();
        assertEquals(1, count(browser, "lame", "browse1"));
        assertEquals(1, count(browser, "lame", "all"));
        assertTrue(closeAd().startsWith("Ad\nAdMob"));

        // A pause and resume stands for coming back to the browser, and that return loads the next
        // ad.
        controller.pause().resume();
        Run.idle();
        assertNotNull(AdManager.adMobAd);
    }

    @Test
    public void comingBackToTheBrowserLoadsTheThirdStepUnderItsOwnId() {
        ActivityController<leaning> controller = Run.start();
        leaning browser = controller.get();
        // Five shows today put browse1 and browse2 at their cap, so the resume has to load under
        // browse3.
        Run.prefs(browser).edit().putLong("stripes" + TODAY + "browse1", 5).putLong("stripes" + TODAY + "browse2", 5).commit();
        controller.pause().resume();
        Run.idle();
        // The return loaded the third step's ad, so this request finds it and starts no load.
        assertFalse(request(browser));
    }

    @Test
    public void anIdAtItsShowOrClickCapIsSkippedForTheNextStep() {
        leaning browser = Run.browser();
        Run.prefs(browser).edit().putLong("stripes" + TODAY + "browse1", 5).commit();
        // With browse1 capped, the first request starts a load under the next id and shows
        // nothing. The second request shows that ad.
        assertTrue(request(browser));
        assertNull(shownAd());
        request(browser);
        assertTrue(closeAd().startsWith("Ad\nAudience Network 111111111111111_222222222222222"));

        // Five clicks today cap browse2 as well, so the same pair of requests falls through to
        // browse3.
        Run.prefs(browser).edit().putLong("lame" + TODAY + "browse2", 5).commit();
        request(browser);
        request(browser);
        assertTrue(closeAd().startsWith("Ad\nUnity interstitial"));

        // With all three ids capped, no load can start.
        Run.prefs(browser).edit().putLong("stripes" + TODAY + "browse3", 5).commit();
        assertFalse(request(browser));
    }

    @Test
    public void aUnityAdLoadsAgainAfterEachShowAndEachShowCountsOnce() {
        // Only the first line is replaced. Each close starts a new load, so every later request
        // shows an ad and adds exactly one to both counters.
        leaning browser = browserWith(config -> config.kristen11 = "9, 9, 0, 1, 1, 91, unity, 77#band");
        request(browser);
        assertNull(shownAd());
        for (int shown = 0; shown < 3; shown++) {
            request(browser);
            assertTrue(closeAd().startsWith("Ad\nUnity band"));
            assertEquals(shown + 1, count(browser, "stripes", "browse1"));
            assertEquals(shown + 1, count(browser, "stripes", "all"));
        }
    }

    @Test
    public void aMalformedIdIsCappedForTheDayAndTheNextStepLoads() {
        // The test treats this id as malformed: its show counter is already 9999 for the day after
        // launch, and requests move on to the next step.
        leaning browser = browserWith(config -> config.kristen11 = "5, 5, 0, 1, 1, 91, admob, pub-1");
        assertEquals(9999, count(browser, "stripes", "browse1"));
        request(browser);
        request(browser);
        assertTrue(closeAd().startsWith("Ad\nAudience Network"));

        leaning again = browserWith(config -> config.kristen11 = "5, 5, 0, 1, 1, 91, audience, 12-34");
        assertEquals(9999, count(again, "stripes", "browse1"));
    }

    @Test
    public void spacingAndSlotDecideWhenALoadedAdShows() {
        // With the fourth field set to 2, a loaded ad shows on every other request: no, yes, no,
        // yes.
        leaning browser = browserWith(config -> config.kristen11 = "5, 5, 0, 2, 1, 91, admob, ca-app-pub-1/2");
        boolean[] shows = {false, true, false, true};
        for (boolean show : shows) {
            request(browser);
            assertEquals(show, shownAd() != null);
            if (show) {
                closeAd();
            }
        }

        // With the sixth field at 1 instead of 91, three requests show nothing.
        leaning below = browserWith(config -> config.kristen11 = "5, 5, 0, 1, 1, 1, admob, ca-app-pub-1/2");
        for (int i = 0; i < 3; i++) {
            request(below);
        }
        assertNull(shownAd());
    }

    @Test
    public void theDrawAndTheNetworkNameDecideWhetherAnAdLoads() {
        // A surrey of 0 draws ads off for the session, so no request starts a load.
        leaning none = browserWith(config -> config.surrey = 0);
        assertFalse(AdManager.adsAllowed);
        assertFalse(request(none));

        leaning unknown = browserWith(config -> {
            config.surrey = 100;
            config.charming = "on";
            config.kristen11 = "5, 5, 0, 1, 1, 91, other, 1";
        });
        // An unknown platform name still counts as a started load, but it only shows a toast and
        // leaves nothing loading.
        assertTrue(request(unknown));
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
        assertNull(shownAd());
        // Nothing is left loading, so the next request tries again.
        ShadowToast.reset();
        // Resetting the toast first makes this assertion prove that the second attempt raised a
        // toast of its own.
        assertTrue(request(unknown));
        assertEquals("Unknown ad network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cruzReadsTheEightFieldsAndRejectsBrokenLines() {
        // The fifth field 0 comes out as 1, and the platform is lowercased while the id keeps its
        // case. The third field is not checked.
        AdUnitConfig line = new AdUnitConfig(" 10, 20, 30, 40, 0, 5, Unity, 12#Ab");
        assertEquals(10, line.setTimeSeconds);
        assertEquals(20, line.disableTimeSeconds);
        assertEquals(40, line.frequencySeconds);
        assertEquals(1, line.startTimeSeconds);
        assertEquals(5, line.startTimeRandSeconds);
        assertEquals("unity", line.platform);
        assertEquals("12#Ab", line.index);
        // A field that isn't a number, a missing eighth field and an empty field each leave the id
        // empty.
        assertEquals("", new AdUnitConfig("x, 20, 30, 40, 0, 5, unity, 1").index);
        assertEquals("", new AdUnitConfig("10, 20, 30, 40, 0, 5, unity").index);
        assertEquals("", new AdUnitConfig("10, 20, 30, 40, 0, , unity, 1").index);
    }
}
