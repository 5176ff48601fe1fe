/*
 * Shows eight rows of promoted apps, each with description and name texts read from the
 * "analyticspersonals" preferences and an icon whose click opens that app's store entry. Store ids
 * are read from preferences at click time, while the URI prefixes and store package are read once
 * in onCreate. The screen writes liensIndex into the shared "index" preference on create and again
 * on destroy, and asnblock.onResume finishes itself when it finds that value after returning.
 */
package com.RalneVo.fantasy.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

/**
 * List of eight rows whose texts come from preferences. Each icon opens a store entry through
 * openStorePage, using its own preference key.
 */
public class bezel extends AppCompatActivity {
    /**
     * Preferences opened in onCreate and read again by every icon listener.
     */
    SharedPreferences prefs;
    /**
     * emptyDefault is the fallback for every lookup; liensIndex is the marker this screen writes
     * into "index".
     */
    String emptyDefault, liensIndex;
    /**
     * Inputs to openStorePage, fixed for the lifetime of the activity.
     */
    String storePrefix, storePackage, webPrefix;

    /**
     * Public with a single View parameter, the signature a layout android:onClick attribute needs;
     * it closes the screen just like the close button.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spas);

        // The close button finishes without writing anything; onDestroy still writes the marker.
        Button closeButton = findViewById(R.id.influenza);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        prefs = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        emptyDefault = "";
        storePrefix = prefs.getString("rajasthan", "");
        // With the empty default no installed package name matches, so openStorePage then always takes
        // the fallback URI.
        storePackage = prefs.getString("plone", emptyDefault);
        liensIndex = prefs.getString("liens", emptyDefault);
        webPrefix = prefs.getString("invented", emptyDefault);

        SharedPreferences appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        // Written on open as well as in onDestroy, so the marker is set even before this activity
        // is torn down.
        appState.edit().putString("index", liensIndex).apply();

        TextView appDescription = findViewById(R.id.burke);
        String appDescriptionText = prefs.getString("chavez", emptyDefault);
        appDescription.setText(appDescriptionText);
        TextView appName = findViewById(R.id.mammalian);
        String appNameText = prefs.getString("moscow", emptyDefault);
        appName.setText(appNameText);
        // The first row has a third label; it and the name labels of rows two to eight all read
        // "shatrughnashatrughan", so they show the same text.
        TextView appNameRec = findViewById(R.id.inspected);
        String appNameRecText = prefs.getString("shatrughnashatrughan", emptyDefault);
        appNameRec.setText(appNameRecText);
        ImageView appIcon = findViewById(R.id.midi);
        appIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The store id is looked up on each click, so an updated preference takes effect
                // without recreating the screen, unlike the prefixes.
                openStorePage(bezel.this, prefs.getString("details", emptyDefault));
            }
        });

        // Rows two to eight repeat the first row's pattern, each with its own description key and
        // store-id key.
        TextView appDescription_2 = findViewById(R.id.akshit);
        String appDescriptionText_2 = prefs.getString("amitabhaamitav", emptyDefault);
        appDescription_2.setText(appDescriptionText_2);
        TextView appName_2 = findViewById(R.id.bikini);
        String appNameText_2 = prefs.getString("shatrughnashatrughan", emptyDefault);
        appName_2.setText(appNameText_2);
        ImageView appIcon_2 = findViewById(R.id.preface);
        appIcon_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reads its own key, "bamboo"; the pattern continues with "pillow", "launched",
                // "financing", "patanjali", "notably" and "instructor" for the rows below.
                openStorePage(bezel.this, prefs.getString("bamboo", emptyDefault));
            }
        });

        TextView appDescription_3 = findViewById(R.id.trance);
        String appDescriptionText_3 = prefs.getString("throttle", emptyDefault);
        appDescription_3.setText(appDescriptionText_3);
        TextView appName_3 = findViewById(R.id.editorials);
        String appNameText_3 = prefs.getString("shatrughnashatrughan", emptyDefault);
        appName_3.setText(appNameText_3);
        ImageView appIcon_3 = findViewById(R.id.cliffs);
        appIcon_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(bezel.this, prefs.getString("pillow", emptyDefault));
            }
        });

        TextView appDescription_4 = findViewById(R.id.shockwave);
        String appDescriptionText_4 = prefs.getString("lending", emptyDefault);
        appDescription_4.setText(appDescriptionText_4);
        TextView appName_4 = findViewById(R.id.jill);
        String appNameText_4 = prefs.getString("shatrughnashatrughan", emptyDefault);
        appName_4.setText(appNameText_4);
        ImageView appIcon_4 = findViewById(R.id.himadri);
        appIcon_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(bezel.this, prefs.getString("launched", emptyDefault));
            }
        });

        TextView appDescription_5 = findViewById(R.id.virtually);
        String appDescriptionText_5 = prefs.getString("gaussian", emptyDefault);
        appDescription_5.setText(appDescriptionText_5);
        TextView appName_5 = findViewById(R.id.grams);
        String appNameText_5 = prefs.getString("shatrughnashatrughan", emptyDefault);
        appName_5.setText(appNameText_5);
        ImageView appIcon_5 = findViewById(R.id.part);
        appIcon_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(bezel.this, prefs.getString("financing", emptyDefault));
            }
        });

        TextView appDescription_6 = findViewById(R.id.stimulated);
        String appDescriptionText_6 = prefs.getString("latafat", emptyDefault);
        appDescription_6.setText(appDescriptionText_6);
        TextView appName_6 = findViewById(R.id.middlesex);
        String appNameText_6 = prefs.getString("shatrughnashatrughan", emptyDefault);
        appName_6.setText(appNameText_6);
        ImageView appIcon_6 = findViewById(R.id.button);
        appIcon_6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(bezel.this, prefs.getString("patanjali", emptyDefault));
            }
        });

        TextView appDescription_7 = findViewById(R.id.reseller);
        String appDescriptionText_7 = prefs.getString("kits", emptyDefault);
        appDescription_7.setText(appDescriptionText_7);
        TextView appName_7 = findViewById(R.id.sudhamay);
        String appNameText_7 = prefs.getString("shatrughnashatrughan", emptyDefault);
        appName_7.setText(appNameText_7);
        ImageView appIcon_7 = findViewById(R.id.romantic);
        appIcon_7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(bezel.this, prefs.getString("notably", emptyDefault));
            }
        });

        TextView appDescription_8 = findViewById(R.id.robots);
        String appDescriptionText_8 = prefs.getString("badge", emptyDefault);
        appDescription_8.setText(appDescriptionText_8);
        TextView appName_8 = findViewById(R.id.saves);
        String appNameText_8 = prefs.getString("shatrughnashatrughan", emptyDefault);
        appName_8.setText(appNameText_8);
        ImageView appIcon_8 = findViewById(R.id.receipts);
        appIcon_8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openStorePage(bezel.this, prefs.getString("instructor", emptyDefault));
            }
        });
        // The background colour is set in code after the layout is inflated, replacing whatever
        // background the layout gives mainLL.
        RelativeLayout mainLL = findViewById(R.id.mainLL);
        mainLL.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onResume() {
        // Only delegates to super; unlike asnblock, this screen has no return logic.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        SharedPreferences appState = getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        // Written before super.onDestroy, repeating the marker so that any change to "index"
        // during this screen's life is replaced when it closes.
        appState.edit().putString("index", liensIndex).apply();
        super.onDestroy();
    }

    /**
     * Same lookup as asnblock.openStorePage, but the prefixes and package come from fields read once in
     * onCreate. Later changes to them only apply after the activity is recreated.
     */
    public void openStorePage(Context context, String appId) {
        boolean opened = false;
        // For example, with two resolving activities, only the one whose package equals
        // storePackage is started, and the loop stops at it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storePrefix + appId));
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        if (resInfo.size() > 0) {
            for (ResolveInfo resolveInfo : resInfo) {
                if (resolveInfo.activityInfo.applicationInfo.packageName.equals(storePackage)) {
                    ComponentName component = new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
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
        // Taken when nothing resolves or none matches; the web intent is started without flags or
        // a component.
        if (!opened) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webPrefix + appId));
            context.startActivity(webIntent);
        }
    }

    /**
     * Nothing is saved on pause; the marker is written only on create and destroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }
}
