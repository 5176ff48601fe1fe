/*
 * Checks bezel, the more-apps list. Its rows show text from the stored settings, and each row's
 * control opens its app in the store. Run.browser runs first so that those settings are already
 * stored. With no store app known, receipts opens the web page; once a store app is registered for
 * the market link, preface sends its intent to that app.
 */
package com.RalneVo.fantasy.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private static String text(bezel screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheSettingsAndIconsOpenTheirApps() {
        Run.browser();
        bezel screen = Robolectric.buildActivity(bezel.class).setup().get();
        assertEquals("Fantasy Wallpaper", text(screen, R.id.mammalian));
        assertEquals("Dragons, castles and magic", text(screen, R.id.burke));
        assertEquals("Our app", text(screen, R.id.saves));
        assertEquals("Space and planets", text(screen, R.id.robots));
        // Opening this screen sets "index" to "more".
        assertEquals("more", Run.prefs(screen).getString("index", null));

        // No activity resolves the market link yet, so the click opens the web store page.
        screen.findViewById(R.id.receipts).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.RalneVo.space",
                shadowOf(screen).getNextStartedActivity().getDataString());

        // Registering a store activity for the exact market link lets the package manager resolve
        // it, and the click then targets that package.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.RalneVo.night.sky")), store);
        screen.findViewById(R.id.preface).performClick();
        Intent app = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.RalneVo.night.sky", app.getDataString());
        assertEquals("com.android.vending", app.getComponent().getPackageName());
    }

    @Test
    public void backAndCloseBothCloseIt() {
        Run.browser();
        bezel screen = Robolectric.buildActivity(bezel.class).setup().get();
        // influenza and exits each finish the screen.
        screen.findViewById(R.id.influenza).performClick();
        assertTrue(screen.isFinishing());
        bezel again = Robolectric.buildActivity(bezel.class).setup().get();
        again.findViewById(R.id.exits).performClick();
        assertTrue(again.isFinishing());
    }
}
