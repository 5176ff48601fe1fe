/*
 * Checks what a first launch of leaning stores in the shared preferences: the app name, a version
 * of 90, an ad line read back through AdUnitConfig, and the "spark" config built from that line
 * with surrey 100.
 */
package com.RalneVo.fantasy.wallpaper;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startLoadsTheSettingsAndBuildsTheLocalConfig() {
        SharedPreferences prefs = Run.prefs(Run.browser());
        assertEquals("Fantasy Wallpaper", prefs.getString("basement", null));
        // The version is stored twice, as the string "tarit" and as the long "surveying", and both
        // read 90.
        assertEquals(90, Integer.parseInt(prefs.getString("tarit", null)));
        AdUnitConfig line = new AdUnitConfig(prefs.getString("diameter11", ""));
        assertEquals("admob", line.platform);
        AdConfig spark = new Gson().fromJson(prefs.getString("spark", ""), AdConfig.class);
        // The local spark config copies diameter11 as its first line.
        assertEquals(prefs.getString("diameter11", null), spark.kristen11);
        assertEquals(100, spark.surrey);
        assertEquals(90, prefs.getLong("surveying", 0));
    }
}
