/*
 * Shared launch helpers for the tests. start makes AsyncTask work run inline, launches leaning
 * through setup and idles the main looper, so callers see a finished startup. browser returns that
 * activity, and prefs opens the "analyticspersonals" file that the screens share.
 */
package com.RalneVo.fantasy.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts screens as the app does and runs what they posted to the main thread. */
final class Run {
    static ActivityController<leaning> start() {
        // Tasks run on the calling thread, so whatever they post is already queued when the idle
        // below runs.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ActivityController<leaning> controller = Robolectric.buildActivity(leaning.class).setup();
        // Idling runs the messages that startup posted to the main thread.
        idle();
        return controller;
    }

    static leaning browser() {
        return start().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
    }
}
