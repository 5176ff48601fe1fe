/*
 * Shows a screen in one of three modes, chosen from a launch counter persisted in the
 * "analyticspersonals" preferences: a rating prompt, a store link, or the bezel list of promoted
 * apps. A second button asks AdManager to show or load an ad, and both onCreate and onResume
 * preload ads with the three ids held in the "spark" JSON. The screen coordinates with bezel and
 * with itself through the shared "index" preference: onCreate and onDestroy write bustyIndex, the
 * proceed actions write gemsIndex or let bezel write liensIndex, and onResume finishes the
 * activity when it finds one of those markers. onCreate must run first, since onResume relies on
 * the fields it fills.
 */
package com.RalneVo.fantasy.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class asnblock extends AppCompatActivity {

    /**
     * Same object as this, kept for the anonymous listeners and the review callbacks.
     */
    Activity activity;
    /**
     * Count of rating launches read from "sragvibhushan"; once above zero, onCreate stops using
     * the four-step cycle. When rating starts, only the stored value is incremented, so this field
     * changes on the next onCreate.
     */
    long rateAttempts;
    /**
     * Reset in onCreate, so the first onResume after creation sees 1 and does nothing; onCreate
     * has already preloaded at that point.
     */
    long resumeCount;
    /**
     * Exactly one of these is true after onCreate picks the mode; the proceed button acts on
     * whichever is set.
     */
    boolean rateMode, openLinkMode, showInfo;
    /**
     * Persisted launch counter, incremented once per onCreate; its remainder modulo 4 or 2 selects
     * the mode.
     */
    long setOrSaveCount;
    /**
     * Marker values compared against the "index" preference in onResume.
     */
    String liensIndex, gemsIndex, sesameIndex;
    SharedPreferences prefs;
    String bustyIndex, sarfarazPref, thailandPref, croixPref, arrangingPref;
    /**
     * Set once a review has started; from then on the top button only closes the screen.
     */
    boolean rateStarted = false;

    /**
     * A details value made only of digits is appended to the "diane" prefix, anything else to the
     * "helpdesk" prefix; for example "12345" takes the first path. The resulting URI is opened
     * with a plain ACTION_VIEW intent.
     */
    private void openStoreLink(String details) {
        SharedPreferences appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        String storeUrl;
        if (TextUtils.isDigitsOnly(details)) {
            storeUrl = appState.getString("diane", "") + details;
        } else {
            storeUrl = appState.getString("helpdesk", "") + details;
        }
        Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
        startActivity(storeIntent);
    }

    /**
     * Any failure falls back to openStorePage with the same package name.
     */
    private void requestReview(String rate_pkg) {
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        // The outcome arrives on this listener; only a failed request reaches the store fallback,
        // since the launched flow's result is ignored.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            } else {
                // There was some problem, log or handle the error code.
                Exception exp = task.getException();
                Toast.makeText(activity, Objects.requireNonNull(exp).getMessage(), Toast.LENGTH_SHORT).show();
                openStorePage(activity, rate_pkg);
            }
        });
    }

    /**
     * Builds the "rajasthan" prefix plus appId, then starts the first resolving activity whose
     * package equals the "plone" value. If nothing resolves or no package matches, it opens the
     * "invented" prefix plus appId instead. The prefixes are read from preferences on every call.
     */
    public void openStorePage(Context context, String appId) {
        boolean opened = false;
        SharedPreferences appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        String storePrefix = appState.getString("rajasthan", "");
        String storePackage = appState.getString("plone", "");
        String webPrefix = appState.getString("invented", "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storePrefix + appId));
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resInfo.size() > 0) {
            for (ResolveInfo resolveInfo : resInfo) {
                if (resolveInfo.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                    ComponentName component = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
                    // Targeting the matched activity through setComponent starts it directly,
                    // without a chooser.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setComponent(component);
                    context.startActivity(intent);
                    opened = true;
                    break;
                }
            }
        }
        if (!opened) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + appId));
            context.startActivity(webIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ++resumeCount;
        // Skips the resume that directly follows onCreate; only returns from another screen reach
        // the check below.
        if (resumeCount > 1) {
            boolean active = false;
            SharedPreferences appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
            String currIndex = appState.getString("index", "");
            // "index" equals one of these values when this screen or bezel wrote it before
            // leaving. In that case the screen closes instead of running preload again.
            if (currIndex.equals(liensIndex) || currIndex.equals(sesameIndex) || currIndex.equals(gemsIndex)) {
                active = true;
            }
            if (!active) {
                Gson gson = new Gson();
                // Requires "spark" to hold an AdConfig JSON object. Gson returns null for an empty
                // string, and the field access then throws NullPointerException.
                AdConfig sparkSettings = gson.fromJson(appState.getString("spark", ""), AdConfig.class);
                AdManager.preload(activity, sarfarazPref, sparkSettings.kristen21, arrangingPref, sparkSettings.kristen22, croixPref, sparkSettings.kristen23, false);
            }
            if (active) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resumeCount = 0;

        prefs = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        bustyIndex = prefs.getString("busty", "");
        liensIndex = prefs.getString("liens", "");
        rateAttempts = prefs.getLong("sragvibhushan", 0);
        thailandPref = prefs.getString("thailand", "");
        setOrSaveCount = prefs.getLong("set_or_save_count", 0);
        croixPref = prefs.getString("croix", "");
        sarfarazPref = prefs.getString("sarfaraz", "");
        gemsIndex = prefs.getString("gems", "");
        arrangingPref = prefs.getString("arranging", "");
        sesameIndex = prefs.getString("sesame", "");
        // The counter is incremented and saved before the mode is chosen, so the first launch ever
        // uses 1.
        setOrSaveCount++;
        prefs.edit().putLong("set_or_save_count", setOrSaveCount).apply();
        SharedPreferences appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        // Overwrites any marker left by an earlier visit, so onResume compares against a fresh
        // value.
        appState.edit().putString("index", bustyIndex).apply();
        setContentView(R.layout.collectors);

        Button goToAddFull = findViewById(R.id.roosevelt);
        RatingBar ratingBar = findViewById(R.id.voyer);
        // Hidden by default; only rate mode shows it below.
        ratingBar.setVisibility(View.GONE);

        TextView leftTextView = findViewById(R.id.archive);
        String leftText = prefs.getString("loyola", "");
        leftTextView.setText(leftText);

        TextView rightTextView = findViewById(R.id.coli);
        String rightText = prefs.getString("blackwell", "");
        rightTextView.setText(rightText);

        rateMode = false;
        openLinkMode = false;
        showInfo = false;

        // While showsToday is below 4 and no review was requested, launches cycle in fours: 1 rate, 2
        // link, 3 rate, 4 info, 5 rate again. Otherwise they alternate: odd launches open the link
        // and even launches show info.
        if ((AdManager.showsToday(this, thailandPref) < 4) && rateAttempts == 0) {
            // For example, with showsToday at 2 and no rating yet, count 6 gives 6 % 4 == 2 and so
            // link mode.
            if (setOrSaveCount % 4 == 1) {
                rateMode = true;
            }
            if (setOrSaveCount % 4 == 2) {
                openLinkMode = true;
            }
            if (setOrSaveCount % 4 == 3) {
                rateMode = true;
            }
            if (setOrSaveCount % 4 == 0) {
                showInfo = true;
            }
        } else {
            // In this branch count 7 opens the link and count 8 shows info.
            if (setOrSaveCount % 2 == 1) {
                openLinkMode = true;
            } else {
                showInfo = true;
            }
        }
        // Without ads allowed and before any rating, rate mode overrides the cycle and the ad
        // button is hidden; for example count 2, which would pick link mode, shows the rating
        // prompt instead.
        if (AdManager.adsAllowed == false && rateAttempts == 0) {
            rateMode = true;
            showInfo = false;
            openLinkMode = false;
            goToAddFull.setVisibility(View.GONE);
        }

        if (rateMode) {
            ratingBar.setVisibility(View.VISIBLE);
            // From the fifth launch on, rate mode also hides the ad button; count 5 with no rating
            // and fewer than 4 shows today is such a case.
            if (setOrSaveCount > 4) {
                goToAddFull.setVisibility(View.GONE);
            }
        }

        TextView modeText = findViewById(R.id.tent);
        String contentText = "";
        // Since only one flag is true, only one of these three texts is applied.
        if (openLinkMode) {
            contentText = prefs.getString("hobbies", "");
            modeText.setText(contentText);
        }
        if (showInfo) {
            contentText = prefs.getString("halifax", "");
            modeText.setText(contentText);
        }
        if (rateMode) {
            contentText = prefs.getString("narendra", "");
            modeText.setText(contentText);
        }
        Gson gson = new Gson();
        // Reads the same "spark" JSON that onResume relies on and preloads the three ad ids once
        // per creation.
        AdConfig sparkSettings = gson.fromJson(prefs.getString("spark", ""), AdConfig.class);
        AdManager.preload(activity, sarfarazPref, sparkSettings.kristen21, arrangingPref, sparkSettings.kristen22, croixPref, sparkSettings.kristen23, false);

        Button exitButton = findViewById(R.id.strippers);
        exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                activity.finish();
            }
        });

        String topButtonText = prefs.getString("producers", "");
        goToAddFull.setText(topButtonText);
        goToAddFull.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // After a review has started, this button only closes the screen. Before that,
                // showOrLoad runs, and the screen closes when it returns false.
                if (rateStarted) {
                    activity.finish();
                } else {
                    // The JSON is parsed again on each tap, so an updated "spark" value applies
                    // without recreating the screen.
                    AdConfig sparkSettings = gson.fromJson(prefs.getString("spark", ""), AdConfig.class);
                    boolean executed = AdManager.showOrLoad(activity, sarfarazPref, sparkSettings.kristen21, arrangingPref, sparkSettings.kristen22, croixPref, sparkSettings.kristen23);
                    if (!executed) {
                        activity.finish();
                    }
                }
            }
        });

        Button proceedBtn = findViewById(R.id.blair);
        String btn_text = prefs.getString("mustard", "");
        proceedBtn.setText(btn_text);

        proceedBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (openLinkMode) {
                    SharedPreferences appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    // Writing gemsIndex before leaving makes onResume finish this screen when the
                    // user comes back.
                    appState.edit().putString("index", gemsIndex).apply();
                    String tmpLnk = prefs.getString("optimize", "");
                    openStoreLink(tmpLnk);
                }
                if (showInfo) {
                    // bezel writes liensIndex itself, which has the same effect on return.
                    Intent intent = new Intent(activity, bezel.class);
                    startActivity(intent);
                }
                if (rateMode) {
                    SharedPreferences appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    appState.edit().putString("index", gemsIndex).apply();
                    appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    // The stored count becomes nonzero, so the next onCreate leaves both the
                    // four-step cycle and the ads-not-allowed override.
                    appState.edit().putLong("sragvibhushan", rateAttempts + 1).apply();
                    String packageName = getPackageName();
                    // Below Lollipop the store is opened directly through openStorePage.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageName);
                    } else {
                        openStorePage(activity, packageName);
                    }
                    // The screen turns into a single BACK button; with rateStarted set, its click
                    // only finishes.
                    goToAddFull.setVisibility(View.VISIBLE);
                    goToAddFull.setText("BACK");
                    goToAddFull.setBackgroundResource(R.drawable.retire);
                    ratingBar.setVisibility(View.GONE);
                    modeText.setVisibility(View.GONE);
                    proceedBtn.setVisibility(View.GONE);
                    rateStarted = true;
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Restores bustyIndex before teardown, so a marker written by this screen does not outlive
        // it.
        SharedPreferences appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        appState.edit().putString("index", bustyIndex).apply();
        super.onDestroy();
    }
}
