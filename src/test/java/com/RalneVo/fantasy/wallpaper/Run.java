package com.RalneVo.fantasy.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts screens as the app does and runs what they posted to the main thread. */
final class Run {
    static leaning browser() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        leaning activity = Robolectric.buildActivity(leaning.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
    }
}
