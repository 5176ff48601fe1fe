/*
 * Loads and shows interstitial ads through AdMob, Audience Network or Unity Ads, with every piece
 * of state in static fields and every counter in the "analyticspersonals" preferences.
 * loadSettings fills those preferences from a raw resource. start then runs setUp, stores a local
 * config JSON when none is stored, and applies it; when online it also compares a Firebase version
 * number and may replace the stored config with the remote one. preload and showOrLoad each walk a
 * three-step waterfall of ids and settings strings and pick the first candidate under its daily
 * show and click caps; startLoad loads it on the network its platform names, and showAd shows it,
 * spaced by holdBack's per-id request counter. The load callbacks share the loading, showing and
 * loaded flags with isLoaded and showAd, and some load failures mark the failed id as capped for
 * the day and rerun the last waterfall.
 */
package com.RalneVo.fantasy.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * All members are static, so the app tracks one load and one show at a time; each startLoad
 * overwrites the fields that the earlier load's callbacks still read.
 */
public class AdManager {



    /**
     * Handle to the loaded AdMob interstitial. It is null before a load, after the ad has been
     * shown, after a failed load, and from the start of every startLoad.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd adMobAd;
    /**
     * Built anew for each AdMob load.
     */
    private static AdRequest adRequest;
    /**
     * Default for numeric settings that are read as strings; it comes from the "boeing" setting,
     * so a missing numeric key parses this value instead.
     */
    private static String numberFallback;
    private static String covington;
    /**
     * Default for every string preference read; the "is anything stored" checks compare against
     * it.
     */
    private static String emptyDefault;
    /**
     * Appended to some error log messages; read from the "baldev" setting.
     */
    private static String logSuffix;
    /**
     * Platform name that routes a load or show to AdMob; it is compared with
     * AdUnitConfig.platform.
     */
    private static String adMobName;
    private static FirebaseDatabase database;
    /**
     * Version read from the "classes" child in the database, or localVersion when that child is
     * absent.
     */
    private static Long remoteVersion;
    /**
     * Parsed from the "tarit" setting, which also gives the slot count in setUp; locally built
     * configs are tagged with this version.
     */
    private static long localVersion;
    /**
     * The six waterfall fields hold the arguments of the last preload call, so the load-failure
     * callbacks can call preload again with the same chain.
     */
    private static String waterfallId2;
    private static String waterfallId1;
    private static String waterfallLine1;
    private static String waterfallLine3;
    private static String waterfallId3;
    /**
     * Platform of the latest load, or null after preload finds no candidate; isLoaded returns
     * false while it is null.
     */
    private static String loadedPlatform;
    private static String waterfallLine2;
    /**
     * Candidate picked by the last preload or showOrLoad; both methods write it.
     */
    private static AdUnitConfig pickedConfig;
    /**
     * Network unit id of the latest load, taken from AdUnitConfig.index; for Unity it has the form
     * gameId#placementId.
     */
    private static String loadedUnitId;
    private static SharedPreferences loadPrefs;
    /**
     * Activity the load and click callbacks use for preferences, toasts and showAd; startLoad,
     * isLoaded and showOrLoad replace it.
     */
    private static Activity currentActivity;
    /**
     * Application context for the toasts in showAd and isLoaded; only showOrLoad sets it.
     */
    private static Context showContext;
    private static boolean loading;
    /**
     * Platform name that routes to Audience Network.
     */
    private static String audienceNetworkName;
    /**
     * True while an ad is being shown; showAd sets it and the show callbacks clear it.
     */
    private static boolean showing;
    /**
     * Activity the Firebase callbacks use; start sets it.
     */
    private static Activity configActivity;
    private static Context loadContext;
    private static long recurringTime;
    /**
     * Platform name that routes to Unity Ads.
     */
    private static String unityName;
    private static boolean showFirstLoad;
    /**
     * Waterfall id picked by showOrLoad, or a single space when none was picked.
     */
    private static String pickedId;
    /**
     * Waterfall id picked by preload, or a single space when none was picked.
     */
    private static String preloadId;
    private static AdUnitConfig preloadConfig;
    /**
     * Settings of the latest load; the load callbacks pass its start, frequency and startTimeRand
     * values to holdBack.
     */
    private static AdUnitConfig loadedConfig;
    private static int springs;
    /**
     * Result of the percentage draw in applyConfig; preload and showOrLoad pick no ad while it is false.
     */
    public static boolean adsAllowed;
    /**
     * showOnLoad flag of the call that started the latest load; the failure retries pass it on to
     * preload.
     */
    private static boolean showLoaded;
    /**
     * Number of loads started since the last setUp.
     */
    private static int loadsStarted;
    private static boolean scar;
    /**
     * Activity the current network load was started with.
     */
    private static Activity loadActivity;
    /**
     * Set only by AdMob's onAdLoaded and cleared at the start of each load.
     */
    private static boolean adMobLoaded;
    /**
     * Waterfall id of the latest load. The daily "stripes" counters and holdBack are keyed by it,
     * unlike loadedUnitId, which is the network's own id.
     */
    private static String loadedId;
    /**
     * Id given to the last showAd call; the click callbacks count clicks against it.
     */
    private static String shownId;
    /**
     * Set when a Unity placement finishes loading, cleared when a Unity show starts or a new load
     * begins.
     */
    private static boolean unityLoaded;
    private static boolean errorToasts;
    /**
     * Audience Network interstitial; null before a load and after a dismissal, click or error.
     */
    private static InterstitialAd audienceNetworkAd;
    private static Activity showActivity;
    /**
     * Created only when a Unity load is started with a well-formed id; isLoaded treats null as not
     * loaded for Unity.
     */
    private static IUnityAdsShowListener unityShowListener;
    /**
     * Version of the config JSON stored under "spark"; start compares it with remoteVersion.
     */
    private static Long storedVersion;

    /**
     * Both Unity ids are split from loadedUnitId in startLoad; showAd shows unityPlacementId.
     */
    private static String unityGameId = "";
    private static String unityPlacementId = "";



    /**
     * Initializes AdMob and Audience Network, reads the network names and limits from preferences,
     * and resets the load, show and debug flags. Must run before preload or showOrLoad, which compare
     * against the names read here.
     */
    public static void setUp(Activity activity)
    {

        // Both SDK initializations are only started here; the AdMob completion callback does
        // nothing, so no step below waits for it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AudienceNetworkAds.initialize(activity);

        // emptyDefault is assigned before the reads below because they use it as their default.
        emptyDefault = "";
        covington = "-";
        SharedPreferences prefs = activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        numberFallback=prefs.getString("boeing",emptyDefault);
        // Integer.parseInt throws NumberFormatException when "tarit" and "boeing" are both
        // missing, because both then yield an empty string, and setUp stops here. With "tarit" at
        // 5, every slot drawn below is 1..5 and localVersion is 5.
        int slots=Integer.parseInt(prefs.getString("tarit",numberFallback));
        localVersion =Long.parseLong(prefs.getString("tarit",numberFallback));
        // Ids that are missing from the preferences read as empty, so their slots all go to the
        // plain key "lengthy" and the last one written wins.
        String retroId=prefs.getString("retro",emptyDefault);
        String antiguaId=prefs.getString("antigua",emptyDefault);
        String resumeId=prefs.getString("resume",emptyDefault);
        String nissanId=prefs.getString("nissan",emptyDefault);
        String aliasesId=prefs.getString("aliases",emptyDefault);
        String arrangingId=prefs.getString("arranging",emptyDefault);
        String denseId=prefs.getString("dense",emptyDefault);
        String prudentialId=prefs.getString("prudential",emptyDefault);
        String imperialId=prefs.getString("imperial",emptyDefault);
        String neutralId=prefs.getString("neutral",emptyDefault);
        String bassId=prefs.getString("bass",emptyDefault);
        String myrtleId=prefs.getString("myrtle",emptyDefault);
        String maniaId=prefs.getString("mania",emptyDefault);
        String  croixId=prefs.getString("croix",emptyDefault);
        String apparatusId=prefs.getString("apparatus",emptyDefault);
        String albumsId=prefs.getString("albums",emptyDefault);
        String spheresId=prefs.getString("spheres",emptyDefault);
        String sarfarazId=prefs.getString("sarfaraz",emptyDefault);
        // adsAllowed starts as true, so ads are allowed until applyConfig makes its draw.
        adsAllowed=true;
        loading =false;
        showing=false;
        errorToasts=false;

        // These three counters go back to zero on every setUp.
        SharedPreferences.Editor editor=prefs.edit();
        editor.putLong("seller", 0);
        editor.putLong("glowing",0);
        editor.putLong("proliant",0);

        // Every id gets a fresh random slot on each setUp, and holdBack compares it with the
        // startTimeRandSeconds threshold. With 5 slots and a threshold of 3, only ids that drew 1
        // or 2 can pass holdBack during this run.
        Random rand=new Random();
        // nextInt needs slots above zero and returns 0..slots-1, so each slot lands in
        // 1..slots.
        long slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+retroId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+neutralId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+denseId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+myrtleId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+antiguaId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+albumsId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+resumeId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+apparatusId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+imperialId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+spheresId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+aliasesId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+sarfarazId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+arrangingId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+prudentialId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+nissanId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+maniaId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+bassId, slot);
        slot=rand.nextInt(slots)+1;
        editor.putLong("lengthy"+croixId, slot);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so holdBack sees the new slots right away.
        editor.apply();
        // isLoaded reports nothing as loaded until startLoad raises this again.
        loadsStarted=0;
        logSuffix=prefs.getString("baldev",emptyDefault);
        numberFallback=prefs.getString("boeing",emptyDefault);
        adMobName=prefs.getString("paper",emptyDefault);
        // The "philippine" setting must be numeric, or the fallback must be; a non-number throws
        // here after the slots have already been written.
        springs=Integer.parseInt(prefs.getString("philippine",numberFallback));
        audienceNetworkName=prefs.getString("assignment",emptyDefault);
        unityName=prefs.getString("deep",emptyDefault);
        storedVersion=Long.valueOf(0);
        // "spark" holds the config JSON and "surveying" its version; the version is read only when
        // some JSON is present.
        String storedConfig=prefs.getString("spark",emptyDefault);
        if(!storedConfig.equals(emptyDefault))
        {
            storedVersion=Long.valueOf(prefs.getLong(  "surveying",0));
        }
        // storedVersion is zero when no config JSON or version is stored yet; storeLocalConfig then builds one from
        // the local settings, and the local version localVersion is used.
        if(storedVersion==0)
        {
            storeLocalConfig(activity);

            storedVersion=localVersion;
        }

    }



    /**
     * Returns true only when there is an active network and it reports connected; with no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    private static boolean isOnline(Activity activity) {

        ConnectivityManager cm = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }



    // Decodes the raw settings resource and stores its key/value pairs in the preferences
    public static void loadSettings(Activity activity)
    {
        // Writes into the same preferences file that every other method reads, so those keys come
        // from this resource.
        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);

        BufferedReader buffreader = null;
        InputStream input = null;
        try {

            // The char buffer is sized by input.available() and filled by one read call, so the
            // text is whatever that single read returns.
            input = activity.getResources().openRawResource(R.raw.tactics);
            buffreader = new BufferedReader(new InputStreamReader(input));
            char[] chars =new char[input.available()];
            buffreader.read(chars);
            // The reader is closed again in the finally block; closing a BufferedReader that is
            // already closed has no effect.
            buffreader.close();
            String data=new String(chars);
            String key = "com.RalneVo.fantasy.wallpapergoogle";
            // The decode key is the hex string xorToHex makes from these two strings, so both must
            // stay unchanged for the resource to decode.
            data=xorFromHex(data,xorToHex(key,"repapllaw.ysatnaf.srepapllaWysatnaF.moc"));

            SharedPreferences.Editor editor=prefs.edit();
            // Each decoded line must hold a quoted key and then a quoted value. Splitting on the
            // double quote puts the key at index 1 and the value at index 3, so "k" : "v" splits
            // into "", k, " : ", v.
            String[] lines=data.split("\n");
            for(int i=0;i<lines.length;i++)
            {
                String[] parts=lines[i].split("\"");
                if(parts.length>3)
                {
                    // If a key appears on two lines, the later value overwrites the earlier one in
                    // the same editor.
                    editor.putString(parts[1],parts[3]);
                }

            }
            editor.apply();



        } catch (IOException ie) {
            // Only IOException is caught here; the reader is still closed by the finally block.
            Log.e("ContentValues", ie.getMessage());
        } finally {
            if (buffreader != null) {
                try {
                    buffreader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

    }




    public static long showsToday(Activity activity, String id) {
        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        Date date=new Date(System.currentTimeMillis());
        // java.sql.Date.toString gives yyyy-mm-dd; with the dashes removed, the key is "stripes"
        // plus eight date digits plus id, so the count starts again each calendar day. Returns 0
        // when nothing was counted today.
        String key=date.toString();

        if(key==null)
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            java.util.Date now = new java.util.Date();
            key=format.format(now);
        }
        key=key.replace("-","");
        key="stripes"+key+id;


        // Reads the counters that showAd increments, and the 9999 that the load-failure callbacks
        // write.
        return prefs.getLong(key ,0);
    }


    /**
     * Parses the stored config, makes the ads-allowed draw, sets errorToasts and starts the first
     * waterfall from the config's three settings strings.
     */
    private static void applyConfig( Activity activity)
    {
        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        Gson gson=new Gson();
        // The "spark" JSON is present here because setUp and start call storeLocalConfig whenever
        // no version is stored.
        String json=prefs.getString("spark",emptyDefault);
        AdConfig config=gson.fromJson(json , AdConfig.class);
        Random rand=new Random();

        // draw is 1..100, so surrey acts as a percentage: with surrey=30, adsAllowed is true on
        // about 30 of every 100 draws, and ads are considered only then.
        long draw=rand.nextInt(100)+1;
        if(draw>config.surrey)
        {
            adsAllowed=false;
        }
        else
        {
            adsAllowed=true;
        }
        // charming comes from the "fisherman" setting for a local config, or from the database for
        // a fetched one, and is matched against the "viraj" setting.
        String toastsOnValue=prefs.getString("viraj",emptyDefault);
        // errorToasts turns on the Toast messages for errors throughout the class.
        if(config.charming.equals(toastsOnValue))
        {
            errorToasts=true;
        }
        else
        {
            errorToasts=false;
        }
        // The waterfall ids come from the "resume", "neutral" and "prudential" settings, and their
        // settings strings from kristen11, kristen12 and kristen13.
        String neutralId=prefs.getString("neutral",emptyDefault);
        String prudentialId=prefs.getString("prudential",emptyDefault);
        String  resumeId= prefs.getString("resume",emptyDefault);
        // This runs on every start and again each time fetchRemoteConfig stores a newer config;
        // showFirstLoad decides whether the ad is shown as soon as it arrives.
        preload(activity,resumeId,config.kristen11,neutralId,config.kristen12,prudentialId,config.kristen13,showFirstLoad);
    }


    /**
     * Starts one interstitial load for a waterfall candidate and returns before it finishes; the
     * result arrives through the network callbacks built below, which read the fields set here.
     */
    private static void startLoad(AdUnitConfig line, Activity activity,String id,boolean showOnLoad)
    {
        // loading blocks a second load while one is in flight; every load callback, on success or
        // failure, clears it again.
        if(loading)
        {
            return;
        }

        loading=true;
        // These fields are written before any network call because the callbacks read them later,
        // and they stay until the next startLoad overwrites them.
        loadPrefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        currentActivity= activity;
        showLoaded=showOnLoad;
        // line.index is the network's unit id; id is the waterfall id that the daily counters and
        // holdBack use.
        loadedUnitId = line.index;
        // isLoaded reports nothing as loaded until at least one load has been started.
        loadsStarted = loadsStarted + 1;
        recurringTime = line.recurringTimeSeconds;
        loadedConfig = line;
        loadedPlatform=line.platform;
        loadContext= activity.getApplicationContext();
        loadActivity = activity;
        loadedId=id;

        try {
            // All three networks' handles and ready flags are cleared first, because only the ad
            // from the latest load may be shown and isLoaded reads these.
            adMobAd =null;
            unityShowListener=null;
            audienceNetworkAd =null;
            unityLoaded=false;
            adMobLoaded=false;
            scar=false;
            // The network is chosen by comparing loadedPlatform with the names read in setUp: adMobName
            // loads through AdMob, audienceNetworkName through Audience Network, unityName through Unity, and
            // anything else loads nothing.
            if (loadedPlatform.equals(adMobName)) {

                // Registers the listed test device ids with AdMob before every AdMob request.
                List<String> testDeviceIds = Arrays.asList("your device id should go here");
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);

                adRequest = new AdRequest.Builder().build();

                // One callback object serves the shown ad; it is attached in onAdLoaded before any
                // show can happen.
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An AdMob interstitial can be shown only once; dropping the
                                // reference makes isLoaded report false, so the next request
                                // loads a fresh one.
                                adMobAd =null;
                            }
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                loading=false;
                                // Clearing showing lets showAd show the next ad.
                                showing=false;
                            }
                            // A failed show clears both flags, so the next request can load or
                            // show again.
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                loading=false;
                                showing=false;
                                // Called when fullscreen content failed to show.
                            }
                            public void onAdClicked() {

                                // Uses currentActivity, which is the activity that startLoad,
                                // isLoaded or showOrLoad set last, not necessarily the one the ad
                                // was loaded with.
                                SharedPreferences prefs = currentActivity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=prefs.edit();

                                // java.sql.Date.toString gives year-month-day with dashes, and
                                // removing them below leaves eight digits, so each day gets fresh
                                // click keys.
                                Date date=new Date(System.currentTimeMillis());
                                String today=date.toString();
                                if(today==null) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    java.util.Date now = new java.util.Date();
                                    today = format.format(now);
                                }

                                today=today.replace("-","");
                                // Clicks are counted per day under "lame" plus the date digits
                                // plus the id last shown, and again under the id stored at
                                // "thailand"; clicksToday reads these keys for the daily click cap.
                                String key="lame"+today+shownId;
                                editor.putLong(key,prefs.getLong(key,0)+1);
                                key="lame"+today+prefs.getString("thailand",emptyDefault);
                                editor.putLong(key,prefs.getLong(key,0)+1);
                                editor.apply();

                                // A click also clears showing, so another showAd call is no longer
                                // blocked by the guard.
                                showing=false;
                                // Called when a click is recorded for an ad.
                            }
                        };
                InterstitialAdLoadCallback interstitialAdLoadCallback =
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                // The handle is kept only after a successful load; isLoaded needs
                                // both it and adMobLoaded.
                                adMobAd = interstitialAd;
                                loading=false;
                                adMobLoaded=true;
                                adMobAd.setFullScreenContentCallback(fullScreenContentCallback);
                                // showLoaded is the showOnLoad flag of the call that started this load;
                                // when set, the ad is shown as soon as it arrives, subject to the
                                // spacing in holdBack.
                                if(showLoaded) {
                                    // holdBack raises this id's request counter even when it
                                    // answers hold, so an ad that arrives counts as one request.
                                    Boolean hold = holdBack(currentActivity, loadedId, loadedConfig.startTimeSeconds, loadedConfig.frequencySeconds, loadedConfig.startTimeRandSeconds);
                                    if(!hold) {

                                        // loadedConfig.platform is AdMob's name here, so showAd
                                        // takes the AdMob branch for this ad.
                                        showAd(currentActivity, loadedConfig.platform, loadedId);
                                    }

                                }

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // loading is cleared first so that the retry's startLoad below is
                                // not turned away by the loading guard.
                                loading=false;
                                // Handle the error
                                adMobAd =null;
                                Log.i("reset",loadAdError.getMessage());
                                // Only error codes 1 and 3 lead to the cap and the retry; any
                                // other code just leaves the ad cleared until the next preload or
                                // showOrLoad.
                                if(loadAdError.getCode()== 3||loadAdError.getCode()== 1) {
                                    SharedPreferences.Editor editor=currentActivity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE).edit();

                                    Date date=new Date(System.currentTimeMillis());

                                    String key=date.toString();
                                    if(key==null) {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                        java.util.Date now = new java.util.Date();
                                        key = format.format(now);
                                    }
                                    key=key.replace("-","");
                                    // The key matches the one showsToday builds for loadedId, so
                                    // the next preload reads 9999 for this id.
                                    key="stripes"+key+loadedId;
                                    // Setting today's show counter to 9999 makes the shows <
                                    // setTimeSeconds test in preload fail for this id for the rest of
                                    // the day whenever setTimeSeconds is at most 9999.
                                    editor.putLong(key,9999);
                                    editor.apply();

                                    // Reruns the waterfall with the arguments of the last preload
                                    // call; the failed id now looks capped, so the next id in the
                                    // chain gets loaded.
                                    preload(currentActivity, waterfallId1, waterfallLine1, waterfallId2, waterfallLine2, waterfallId3, waterfallLine3, showLoaded);

                                }

                            }
                        };

                // The ad unit id is loadedUnitId; the result arrives in
                // interstitialAdLoadCallback.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(loadActivity, loadedUnitId, adRequest, interstitialAdLoadCallback);

            } else if (loadedPlatform.equals(audienceNetworkName)) {

                // Built with the network unit id; isLoaded asks this object whether its ad is
                // loaded.
                audienceNetworkAd = new InterstitialAd(loadActivity, loadedUnitId);
                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        showing=false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        showing=false;
                        // Dropping the handle after a dismissal makes isLoaded return false, so
                        // the next request loads again.
                        audienceNetworkAd =null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        showing=false;
                        audienceNetworkAd =null;
                        // Ad error callback
                        loading=false;
                        System.out.println(adError.getErrorMessage());
                        if(errorToasts) {
                            Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Only these five error codes lead to the same daily cap and waterfall
                        // retry as the AdMob failure path; any other error just clears the ad.
                        if( adError.getErrorCode()== 1001 ||adError.getErrorCode()== 1002 || adError.getErrorCode()== 1011 || adError.getErrorCode()== 1012 || adError.getErrorCode()== 1203) {
                            SharedPreferences.Editor editor=currentActivity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE).edit();

                            Date date=new Date(System.currentTimeMillis());

                            String key=date.toString();
                            if(key==null) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                java.util.Date now = new java.util.Date();
                                key = format.format(now);
                            }

                            key=key.replace("-","");
                            key="stripes"+key+loadedId;
                            editor.putLong(key,9999);
                            editor.apply();

                            // If all three candidates are capped or empty by now, preload picks
                            // nothing and clears loadedUnitId and loadedPlatform.
                            preload(currentActivity, waterfallId1, waterfallLine1, waterfallId2, waterfallLine2, waterfallId3, waterfallLine3, showLoaded);

                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // No separate loaded flag is kept for this network; isLoaded asks
                        // audienceNetworkAd.isAdLoaded() instead.
                        loading=false;
                        // Interstitial ad is loaded and ready to be displayed

                        if(showLoaded) {

                            Boolean hold=holdBack(currentActivity,loadedId,loadedConfig.startTimeSeconds,loadedConfig.frequencySeconds,loadedConfig.startTimeRandSeconds);

                            if(!hold) {

                                showAd(currentActivity, loadedConfig.platform, loadedId);
                            }
                        }
                    }


                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences prefs = currentActivity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor=prefs.edit();

                        Date date=new Date(System.currentTimeMillis());
                        String today=date.toString();
                        if(today==null) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            java.util.Date now = new java.util.Date();
                            today = format.format(now);
                        }

                        today=today.replace("-","");
                        String key="lame"+today+shownId;
                        editor.putLong(key,prefs.getLong(key,0)+1);
                        key="lame"+today+prefs.getString("thailand",emptyDefault);
                        editor.putLong(key,prefs.getLong(key,0)+1);
                        editor.apply();

                        // After a click the handle is dropped, so this ad is never offered for a
                        // second show.
                        audienceNetworkAd =null;
                        showing=false;


                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                        // The impression already clears showing, before the ad is dismissed.
                        showing=false;
                        // Ad impression logged callback
                    }
                };

                // The listener is attached through the load config, so every callback above
                // belongs to this load only.
                audienceNetworkAd.loadAd(audienceNetworkAd.buildLoadAdConfig().withAdListener(listener).build());
            } else if (loadedPlatform.equals(unityName)) {
                // Unity ids come as "gameId#placementId"
                String ids[]=loadedUnitId.split("#");
                unityGameId="";
                unityPlacementId="";
                // Any other shape leaves unityGameId and unityPlacementId empty and starts no Unity load.
                if(ids.length==2)
                {
                    unityGameId=ids[0];
                    unityPlacementId=ids[1];

                    // Every show callback clears showing; only onUnityAdsShowStart also clears
                    // unityLoaded, so the placement must load again before isLoaded reports it.
                    unityShowListener = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowClick(String placementId) {

                            // Unity clicks are counted under the same "lame" keys as the other
                            // networks' clicks.
                            showing=false;

                            SharedPreferences prefs = currentActivity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);

                            SharedPreferences.Editor editor=prefs.edit();

                            Date date=new Date(System.currentTimeMillis());
                            String today=date.toString();
                            if(today==null) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                java.util.Date now = new java.util.Date();
                                today = format.format(now);
                            }

                            today=today.replace("-","");
                            String key="lame"+today+shownId;
                            editor.putLong(key,prefs.getLong(key,0)+1);
                            key="lame"+today+prefs.getString("thailand",emptyDefault);
                            editor.putLong(key,prefs.getLong(key,0)+1);
                            editor.apply();

                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {

                            showing=false;
                            unityLoaded=false;
                            // Called when an Ad starts showing on the screen
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            // Called when an ad completes playing and can be hidden
                            showing=false;
                        }

                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            // Called when an ad fails to show
                            showing=false;
                        }
                    };
                    // Unity keeps no ad object, so this listener only sets flags and may show the
                    // ad.
                    IUnityAdsLoadListener loadListener=(new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {

                            // unityLoaded is what isLoaded reports as loaded for Unity, since no
                            // Unity ad object is kept.
                            unityLoaded=true;
                            loading=false;

                            if(showLoaded) {

                                Boolean hold=holdBack(currentActivity,loadedId,loadedConfig.startTimeSeconds,loadedConfig.frequencySeconds,loadedConfig.startTimeRandSeconds);

                                if(!hold) {
                                    showAd(currentActivity, loadedConfig.platform, loadedId);
                                }

                            }

                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            // Unlike the other two networks, a Unity load failure neither caps the
                            // id nor reruns the waterfall.
                            loading=false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);


                        }
                    });
                    // The load waits until initialization completes, and then reads
                    // unityPlacementId from the static field, not from a value captured when the
                    // load started.
                    IUnityAdsInitializationListener initListener=new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            UnityAds.load(unityPlacementId, loadListener);

                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

                            // A failed initialization only clears loading, so a later request may
                            // try again.
                            loading=false;
                        }
                    };


                    // Unity is initialized with test mode off on every Unity load, using the game
                    // id parsed above.
                    UnityAds.initialize(loadActivity, unityGameId, false, initListener);
                }
                else
                {
                    // A malformed Unity id still clears loading, so later loads are not blocked.
                    loading=false;
                }



            }

            else
            {
                // An unknown platform starts no load; the message shown comes from the "auction"
                // setting.
                loading=false;
                if (errorToasts) {
                    SharedPreferences prefs = loadContext.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    Toast.makeText(loadContext, prefs.getString("auction", emptyDefault), Toast.LENGTH_LONG).show();
                }
            }



        } catch (Exception ex) {
            // Any exception thrown while setting up a load clears loading, so later loads are not
            // blocked by it.
            loading=false;
            System.out.println(ex.getMessage());
            Log.e("update", ex.getMessage()+logSuffix);
            if (errorToasts) {
                Toast.makeText(loadContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }



    // Counts this request and returns false when the ad may be shown now
    private static Boolean holdBack(Activity activity, String id, Long start, Long frequency, Long slotThreshold)
    {
        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();

        // The "creamy" counter has no date in its key and nothing in this class resets it, so the
        // spacing carries over across days and runs.
        String countKey="creamy"+id;

        Long count=Long.valueOf(prefs.getLong(countKey ,0));


        count++;
        editor.putLong(countKey,count);
        editor.apply();




        // The slot is the random value that setUp stored for this id on this run.
        String slotKey="lengthy"+id;

        // Zero when no slot is stored for this id, which passes any positive slotThreshold.
        Long slot= Long.valueOf(activity.getSharedPreferences("analyticspersonals",Context.MODE_PRIVATE).getLong(slotKey,0));

        // This value is negative until count passes start; the count>start test comes first, so
        // the modulo is only worked out once that test holds.
        Long sinceStart=count-start-1;





        // Show only once more than start requests have been counted, then on every frequency-th
        // request after that, and only while this id's slot stays below slotThreshold. With start=2 and
        // frequency=3 the counter values 3, 6 and 9 pass (3-2-1=0, 6-2-1=3, 9-2-1=6) and every other
        // call returns true. frequency must not be zero here.
        if (count>start&&sinceStart%(frequency)==0&&slot<slotThreshold)
        {
            return false;
        }





        return true;

    }


    /**
     * Returns the id given to the last showAd call, or null if showAd has not run.
     */
    public static String lastShownId()
    {
        return shownId;
    }


    /**
     * Shows the loaded ad of the named platform and counts the show for today under loadedId and
     * under the id stored at "thailand"; when no ad is present nothing is counted.
     */
    private static void showAd(Activity activity, String platform, String id)
    {

        SharedPreferences prefs = activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);


        // shownId is set before any check, so it changes even when nothing ends up being shown.
        shownId =id;

        try {

            // The "sesame" value is copied under "index" each time a show is tried on a present
            // ad, even when the showing guard then returns.
            String adMarker = prefs.getString("sesame", emptyDefault);


            if (platform.equals(adMobName)) {
                // A null handle means nothing is loaded, so the call does nothing and counts
                // nothing.
                if (adMobAd !=null) {
                    prefs.edit().putString("index", adMarker).apply();
                    // showing stays true from here until a callback of the shown ad clears it, so a
                    // second call while an ad is up returns before counting or showing.
                    if(showing)
                    {
                        return;
                    }
                    showing = true;

                    SharedPreferences.Editor editor=prefs.edit();
                    Date date=new Date(System.currentTimeMillis());
                    String today=date.toString();
                    if(today==null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        java.util.Date now = new java.util.Date();
                        today = format.format(now);
                    }
                    today=today.replace("-","");
                    // The show counter read by showsToday goes up before show is called, so a show that
                    // then fails still uses up one of today's shows.
                    String key="stripes"+today+loadedId;
                    editor.putLong(key,prefs.getLong(key,0)+1);
                    // The second counter goes up on every show, whatever loadedId is.
                    key="stripes"+today+prefs.getString("thailand",emptyDefault);
                    editor.putLong(key,prefs.getLong(key,0)+1);
                    editor.apply();

                    // The show callbacks attached in startLoad clear showing again.
                    adMobAd.show(activity);

                }

            } else if (platform.equals(audienceNetworkName)) {

                // Same steps as the AdMob branch: store the marker, check showing, count, then
                // show.
                if (audienceNetworkAd !=null)
                {
                    prefs.edit().putString("index", adMarker).apply();
                    if(showing)
                    {
                        return;
                    }

                    showing =true;


                    SharedPreferences.Editor editor=prefs.edit();
                    Date date=new Date(System.currentTimeMillis());
                    String today=date.toString();
                    if(today==null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        java.util.Date now = new java.util.Date();
                        today = format.format(now);
                    }
                    today=today.replace("-","");
                    String key="stripes"+today+loadedId;
                    editor.putLong(key,prefs.getLong(key,0)+1);
                    key="stripes"+today+prefs.getString("thailand",emptyDefault);
                    editor.putLong(key,prefs.getLong(key,0)+1);
                    editor.apply();


                    // Shows the ad loaded by the Audience Network branch of startLoad.
                    audienceNetworkAd.show();


                }
            }

            else if(platform.equals(unityName)){

                // The Unity branch checks for no ready ad before it counts and shows; callers
                // check isLoaded first.
                prefs.edit().putString("index", adMarker).apply();
                if(showing)
                {
                    return;
                }

                showing =true;


                SharedPreferences.Editor editor=prefs.edit();
                Date date=new Date(System.currentTimeMillis());
                String today=date.toString();
                if(today==null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    java.util.Date now = new java.util.Date();
                    today = format.format(now);
                }
                today=today.replace("-","");
                String key="stripes"+today+loadedId;
                editor.putLong(key,prefs.getLong(key,0)+1);
                key="stripes"+today+prefs.getString("thailand",emptyDefault);
                editor.putLong(key,prefs.getLong(key,0)+1);
                editor.apply();


                // unityShowListener is the listener built by the latest Unity load, so the show
                // callbacks there clear showing.
                UnityAds.show(activity, unityPlacementId ,new UnityAdsShowOptions(), unityShowListener);
            }



            else {
                // An unknown platform shows nothing; with errorToasts on, the "auction" message is
                // shown using showContext.
                if (errorToasts) {
                    Toast.makeText(showContext, prefs.getString("auction", emptyDefault), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            // Errors are logged and, when errorToasts is on, shown as a toast; the method does not
            // throw.
            Log.e("update", ex.getMessage());
            if (errorToasts) {
                Toast.makeText(showContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    // Tells whether the ad of this network and id is already loaded
    private static boolean isLoaded(Activity activity , String platform, String id)
    {

        // currentActivity is replaced even when this returns false, so later callbacks use this activity.
        currentActivity=activity;
        // loadedPlatform is null before any load and after a preload that found no candidate.
        if(loadedPlatform==null)
        {
            return false;
        }
        if(!loadedPlatform.equals(platform))
        {
            return false;
        }
        // loadedUnitId is the id of the most recent load; an ad loaded for any other id is treated as
        // not loaded.
        if(!loadedUnitId.equals(id))
        {
            return false;
        }


        // loadActivity is null until the first startLoad.
        if(loadActivity==null)
        {
            return false;
        }

        if(currentActivity==null)
        {
            return false;
        }

        try {


            // setUp resets loadsStarted to zero, so nothing counts as loaded after a new start
            // until a load begins.
            if(loadsStarted==0)
            {

                return false;
            }

            if (platform.equals(adMobName)) {
                if(adMobAd ==null)
                {
                    return false;
                }
                // adMobLoaded is set only in onAdLoaded, while adMobAd is also cleared once the ad is
                // shown.
                return adMobLoaded;


            } else if (platform.equals(audienceNetworkName)) {

                if(audienceNetworkAd==null)
                {
                    return false;
                }

                // The SDK itself reports whether this interstitial finished loading.
                return audienceNetworkAd.isAdLoaded();

            }
            else if (platform.equals(unityName)) {
                if(unityShowListener==null)
                {
                    return false;
                }
                // For Unity the listener check above only proves a load was started; unityLoaded
                // says whether it finished.
                return unityLoaded;

            }
            return false;


        }
        catch (Exception ex) {
            Log.e("update", ex.getMessage() + logSuffix);
            if (errorToasts) {
                Toast.makeText(showContext, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            // Any exception here counts as not loaded, so the caller starts a new load.
            return false;
        }
    }


    /**
     * Three-step waterfall: each id comes with an encoded settings string parsed by AdUnitConfig, and the
     * first candidate under its daily caps is loaded. A null settings string is treated as empty
     * and so never wins. Returns true only when a load was started.
     */
    public static boolean preload(Activity activity, String id1,String line1,String id2,String line2,String id3,String line3,boolean showOnLoad)
    {
        boolean started=false;

        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);

        // These fields let the load-failure callbacks call preload again with the same chain; null
        // lines are replaced by empty strings in the fields too.
        waterfallId1=id1;
        waterfallLine1=line1;
        waterfallLine3=line3;
        waterfallId3=id3;
        waterfallLine2=line2;
        waterfallId2=id2;

        if(waterfallLine1==null)
        {
            waterfallLine1="";
        }
        // An empty index in the parsed AdUnitConfig means the step has no ad unit and is skipped.
        AdUnitConfig config1 = new AdUnitConfig(waterfallLine1);
        if(waterfallLine2==null)
        {
            waterfallLine2="";
        }
        AdUnitConfig config2 = new AdUnitConfig(waterfallLine2);
        if(waterfallLine3==null)
        {
            waterfallLine3="";
        }
        AdUnitConfig config3 = new AdUnitConfig(waterfallLine3);

        // adsAllowed comes from the percentage draw in applyConfig; while it is false no ad is picked
        // and this returns false.
        if(adsAllowed) {


            String id=id1;
            long shows=showsToday(activity,id);
            long clicks=clicksToday(activity,id);
            // Both are reset on each call, so a call that picks nothing leaves preloadConfig null.
            preloadConfig =null;
            preloadId =" ";




            // The first candidate wins if it has an id and today's show and click counts for its
            // id are both under its setTimeSeconds and disableTimeSeconds caps; otherwise the next
            // candidate is checked against its own id's counters.
            if (!config1.index.equals("") && shows < config1.setTimeSeconds && clicks < config1.disableTimeSeconds) {

                // For example, with setTimeSeconds 5 and id1 already shown 5 times today, the test
                // 5 < 5 fails and id2 is checked instead.
                preloadConfig = config1;

                preloadId =id;

            }
            else
            {
                id=id2;
                shows=showsToday(activity,id);
                clicks=clicksToday(activity,id);



                if (!config2.index.equals("") && shows < config2.setTimeSeconds && clicks < config2.disableTimeSeconds) {

                    preloadConfig = config2;

                    preloadId =id;

                }
                else
                {
                    // waterfallId3 holds id3, which was stored above.
                    id=waterfallId3;
                    shows=showsToday(activity,id);
                    clicks=clicksToday(activity,id);

                    if (!config3.index.equals("") && shows < config3.setTimeSeconds && clicks < config3.disableTimeSeconds) {

                        preloadConfig = config3;

                        preloadId =id;

                    }

                }

            }

            if(preloadConfig !=null)
            {


                // pickedConfig is shared with showOrLoad, so this overwrites that method's last
                // pick.
                pickedConfig = preloadConfig;
                // started becomes true whenever a candidate is picked, even if the loading guard
                // in startLoad then turns the load away.
                startLoad(preloadConfig, activity, preloadId,showOnLoad);


                started=true;

            }
            else
            {
                // With these cleared, isLoaded returns false until another load is started.
                loadedUnitId=null;
                loadedPlatform=null;
            }

        }

        return started;


    }


    // XORs the value with the repeated key and returns the result as hex
    private static String xorToHex(String value, String key) {

        String hex = "";
        // The key is doubled until it is at least as long as the value, so there is a key
        // character for every position. A 3-character key and a 10-character value grow the key to
        // 6 and then 12.
        while (key.length() < value.length()) {
            key += key;
        }

        for (int i = 0; i < value.length(); i++) {

            Integer z = Integer.valueOf(value.charAt(i));
            Integer t = Integer.valueOf(key.charAt(i));
            z = z ^ t;
            // Each XORed character becomes two lowercase hex digits, with a leading zero added
            // when needed, as long as the result is at most 0xff.
            String l = Integer.toHexString(z);
            if (l.length() < 2) {
                l = "0" + l;
            }

            if (i == 0) {
                hex = l;
            } else {
                hex = hex + l;
            }


        }

        return hex;
    }


    // Decodes a hex string by XORing each byte with the repeated key
    private static String xorFromHex(String value, String key) {


        StringBuilder plain = new StringBuilder();


        // One key character is used per decoded byte, so the key only needs to reach half the hex
        // length.
        while (key.length() < value.length() / 2) {
            key += key;
        }
        // The hex length must be even, because each step takes two digits and an odd length makes
        // substring fail on the last pair.
        for (int k = 0; k < value.length(); k += 2) {

            // A pair that is not hex throws NumberFormatException.
            int i = Integer.parseInt(value.substring(k, k + 2), 16);


            // Each byte is XORed with key character k/2 and added as one char.
            plain.append(Character.toString((char) (i ^ key.charAt(k / 2))));


        }

        return plain.toString();


    }




    /**
     * Uses the same day key as showsToday but with the "lame" prefix, which the click callbacks
     * increment; it returns 0 when no click was counted today.
     */
    private static long clicksToday(Activity activity, String id) {
        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        Date date=new Date(System.currentTimeMillis());
        String key=date.toString();

        if(key==null)
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            java.util.Date now = new java.util.Date();
            key=format.format(now);
        }
        key=key.replace("-","");
        key="lame"+key+id;


        return prefs.getLong(key ,0);

    }




    /**
     * Entry point: runs setUp, makes sure a config is stored, applies it, and when online checks
     * Firebase for a newer config. The version check finishes later, so the first waterfall always
     * uses the stored config.
     */
    public static void start(Activity activity,boolean showOnLoad)
    {

        setUp(activity);
        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        // showFirstLoad is the showOnLoad flag that applyConfig passes to its preload call.
        showFirstLoad=showOnLoad;
        // Repeats the check setUp made, so storedVersion is read again here.
        storedVersion=Long.valueOf(0);
        configActivity=activity;

        String storedConfig=prefs.getString("spark",emptyDefault);
        if(!storedConfig.equals(emptyDefault))
        {
            storedVersion=Long.valueOf(prefs.getLong(  "surveying",0));
        }
        if(storedVersion==0)
        {
            storeLocalConfig(activity);

            storedVersion=localVersion;
        }
        // applyConfig runs before any network check, so the draw and the first preload use the
        // stored config.
        applyConfig(activity);
        if (isOnline(activity)) {
            try {


                remoteVersion= null;
                // Firebase is initialized on each online start, before getInstance is called.
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                // The database path is the "prev" setting followed by "titten"; publishLocalConfig and fetchRemoteConfig
                // use the same path.
                String path=prefs.getString("prev",emptyDefault)+prefs.getString("titten",emptyDefault);
                // The reference is for the whole config path; only its "classes" child is read
                // here.
                DatabaseReference myRef = database.getReference(path);

                // The "classes" child holds the version number, the same field
                // RemoteConfig.classes that publishLocalConfig writes.
                myRef.child("classes").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // getValue gives null when the child does not exist.
                        remoteVersion = dataSnapshot.getValue(Long.class);
                        // With no remote version, publishLocalConfig writes the local default config under
                        // version localVersion, and that version is then compared.
                        if(remoteVersion==null)
                        {
                            publishLocalConfig(configActivity);
                            remoteVersion=Long.valueOf(localVersion);
                        }



                        // Only a strictly newer version is fetched. With stored version 3, a
                        // remote 4 is fetched and a remote 3 is ignored.
                        if(remoteVersion>storedVersion)
                        {
                            fetchRemoteConfig(configActivity);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // A cancelled read leaves the stored config in place.
                        if (errorToasts) {
                            Toast.makeText(configActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });


            } catch (Exception e) {
                // Errors while setting up the read leave the stored config in place.
                if (errorToasts) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }


        }

    }


    /**
     * Builds an AdConfig from the local settings and stores it as JSON under "spark", with
     * localVersion under "surveying".
     */
    private static void storeLocalConfig(Activity activity)
    {
        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        AdConfig config=new AdConfig();
        // "sullivan", "liver", "germany" and "dulal" must hold numbers; Long.parseLong throws on a
        // missing (empty) value, and nothing here catches it.
        config.lawmakers =Long.parseLong(prefs.getString("sullivan",emptyDefault));
        config.kristen14=prefs.getString("diameter14","");
        config.kristen35=prefs.getString("diameter35","");
        config.funds =Long.parseLong(prefs.getString("liver",emptyDefault));
        config.excludes =prefs.getString("travelers",emptyDefault);
        config.kristen31=prefs.getString("diameter31","");
        config.kristen26=prefs.getString("diameter26","");
        config.kristen23=prefs.getString("diameter23","");
        config.kristen21=prefs.getString("diameter21","");
        config.kristen12=prefs.getString("diameter12","");
        config.gabon =Long.parseLong(prefs.getString("germany",emptyDefault));
        config.kristen13=prefs.getString("diameter13","");
        config.charming =prefs.getString("fisherman",emptyDefault);
        config.kristen16=prefs.getString("diameter16","");
        config.kristen33=prefs.getString("diameter33","");
        // pulses is always zero in a locally built config.
        config.pulses =0L;
        config.kristen11=prefs.getString("diameter11","");
        config.kristen36=prefs.getString("diameter36","");
        config.kristen15=prefs.getString("diameter15","");
        config.cares =prefs.getString("optimize",emptyDefault);
        // surrey is the percentage that applyConfig's draw compares against.
        config.surrey =Long.parseLong(prefs.getString("dulal",emptyDefault));
        config.kristen22=prefs.getString("diameter22","");
        config.kristen24=prefs.getString("diameter24","");
        config.kristen32=prefs.getString("diameter32","");
        config.prediction =prefs.getString("distress",emptyDefault);
        config.kristen34=prefs.getString("diameter34","");
        config.kristen25=prefs.getString("diameter25","");

        Gson gson=new Gson();
        // The JSON is what applyConfig parses back into an AdConfig.
        String json=gson.toJson(config);

        SharedPreferences.Editor editor=prefs.edit();

        // The version is stored next to the JSON so the next start reads storedVersion from "surveying"
        // instead of rebuilding.
        editor.putLong("surveying",localVersion);
        editor.putString("spark",json);
        editor.apply();


    }


    /**
     * Publishes the same locally built config, with localVersion as its version, at the database
     * path; it is called only when the remote version is missing.
     */
    private static void publishLocalConfig(Activity activity)
    {
        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        AdConfig config=new AdConfig();


        // The fields are the same ones storeLocalConfig sets, read from the same settings keys.
        config.cares =prefs.getString("optimize",emptyDefault);
        config.pulses =0L;
        config.kristen24=prefs.getString("diameter24","");
        config.excludes =prefs.getString("travelers",emptyDefault);
        config.kristen21=prefs.getString("diameter21","");
        config.kristen34=prefs.getString("diameter34","");
        config.kristen33=prefs.getString("diameter33","");
        config.kristen26=prefs.getString("diameter26","");
        config.charming =prefs.getString("fisherman",emptyDefault);
        config.kristen32=prefs.getString("diameter32","");
        config.kristen14=prefs.getString("diameter14","");
        config.kristen23=prefs.getString("diameter23","");
        config.kristen35=prefs.getString("diameter35","");
        config.kristen15=prefs.getString("diameter15","");
        // These parseLong calls throw on missing settings, just as in storeLocalConfig.
        config.surrey =Long.parseLong(prefs.getString("dulal",emptyDefault));
        config.funds =Long.parseLong(prefs.getString("liver",emptyDefault));
        config.kristen25=prefs.getString("diameter25","");
        config.kristen22=prefs.getString("diameter22","");
        config.kristen13=prefs.getString("diameter13","");
        config.kristen31=prefs.getString("diameter31","");
        config.lawmakers =Long.parseLong(prefs.getString("sullivan",emptyDefault));
        config.kristen12=prefs.getString("diameter12","");
        config.prediction =prefs.getString("distress",emptyDefault);
        config.kristen36=prefs.getString("diameter36","");
        config.gabon =Long.parseLong(prefs.getString("germany",emptyDefault));
        config.kristen11=prefs.getString("diameter11","");
        config.kristen16=prefs.getString("diameter16","");
        // classes carries the version and courses the config, the shape fetchRemoteConfig reads
        // back.
        RemoteConfig remote =new RemoteConfig();
        remote.classes =localVersion;
        remote.courses =config;
        // database was set in start; this method is called only from start's database callback.
        DatabaseReference myRef=database.getReference(prefs.getString("prev",emptyDefault)+prefs.getString("titten",emptyDefault));
        // The write finishes later; start compares localVersion right away without waiting for it.
        myRef.setValue(remote);


    }



    /**
     * Same three-step waterfall as preload, but when the picked ad is already loaded it is shown at
     * once, subject to holdBack, instead of being loaded again. Returns true when a load was started
     * or a show was attempted.
     */
    public static boolean showOrLoad(Activity activity,String id1,String line1, String id2, String line2, String id3, String line3)
    {


        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        // currentActivity is replaced first, so any callback that runs after this uses this
        // activity.
        currentActivity=activity;

        if(line1==null)
        {
            line1="";
        }
        // A null line is treated as empty, so that step never wins.
        AdUnitConfig config1 = new AdUnitConfig(line1);

        if(line2==null)
        {
            line2="";
        }
        AdUnitConfig config2 = new AdUnitConfig(line2);

        if(line3==null)
        {
            line3="";
        }
        AdUnitConfig config3=new AdUnitConfig(line3);

        if(adsAllowed) {


            String id=id1;

            long shows=showsToday(activity,id);
            long clicks=clicksToday(activity,id);
            // pickedConfig is reset on every call and shared with preload.
            pickedConfig = null;
            pickedId =" ";






            if (!config1.index.equals("") && shows < config1.setTimeSeconds && clicks < config1.disableTimeSeconds) {


                pickedConfig = config1;

                // pickedId is the waterfall id; holdBack and showAd are keyed by it.
                pickedId =id;

            }
            else
            {
                id=id2;
                shows=showsToday(activity,id);
                clicks=clicksToday(activity,id);

                if (!config2.index.equals("") && shows < config2.setTimeSeconds && clicks < config2.disableTimeSeconds) {


                    pickedConfig = config2;

                    pickedId =id;

                }
                else
                {
                    id=id3;
                    shows=showsToday(activity,id);
                    clicks=clicksToday(activity,id);


                    if (!config3.index.equals("") && shows < config3.setTimeSeconds && clicks < config3.disableTimeSeconds) {

                        pickedConfig = config3;

                        pickedId =id;

                    }

                }

            }

            if(pickedConfig !=null)
            {


                // isLoaded compares pickedConfig.index with loadedUnitId, the network's unit id,
                // not with the waterfall id.
                if(!isLoaded(activity, pickedConfig.platform,pickedConfig.index)) {

                    // showOnLoad is true here, so the load callback shows the ad as soon as it
                    // arrives if holdBack allows.
                    startLoad(pickedConfig, activity,pickedId,true);
                    // Returns true even if the loading guard turns this load away.
                    return true;
                }
                else
                {
                    // holdBack counts this request even when it returns true and nothing is shown.
                    Boolean hold=holdBack(activity,pickedId,pickedConfig.startTimeSeconds,pickedConfig.frequencySeconds,pickedConfig.startTimeRandSeconds);
                    if(!hold) {
                        try {
                            // showContext is set here so that showAd's error toasts have a
                            // context.
                            showActivity = activity;
                            showContext = activity.getApplicationContext();
                            showAd(activity,pickedConfig.platform,pickedId);


                            return true;
                        }
                        catch(Exception ex)
                        {
                            Log.e("update", ex.getMessage()+logSuffix);
                            if (errorToasts) {
                                Toast.makeText(showContext, ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            // A show that throws here returns false, so the caller knows nothing
                            // was shown.
                            return false;

                        }
                    }




                }

            }

        }

        // Returns false when ads are not allowed, when no candidate is under its caps, or when
        // holdBack holds a loaded ad back.
        return false;

    }





    /**
     * Reads the whole object at the config path once and, if it parses as a RemoteConfig, replaces
     * the stored config and its version.
     */
    private static void fetchRemoteConfig(Activity activity)
    {
        SharedPreferences prefs=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        String path=prefs.getString("prev",emptyDefault)+prefs.getString("titten",emptyDefault);
        DatabaseReference myRef=database.getReference(path);
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                // getValue gives null when nothing is stored at the path, and then nothing
                // changes.
                RemoteConfig remote=dataSnapshot.getValue(RemoteConfig.class);
                if(remote!=null)
                {
                    SharedPreferences prefs=configActivity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor=prefs.edit();
                    Gson gson=new Gson();
                    // Stores the fetched config and its version, then applyConfig redoes the draw
                    // and starts a new waterfall with them.
                    String json=gson.toJson(remote.courses);
                    // The JSON stored here replaces what storeLocalConfig wrote, and the next
                    // start uses it.
                    editor.putString("spark",json);
                    // Storing the remote version means the next start fetches only when the
                    // database holds a higher one.
                    editor.putLong("surveying",remote.classes);
                    editor.apply();

                    applyConfig(configActivity);
                }



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // This toast is shown whether or not errorToasts is on.
                Toast.makeText(configActivity,databaseError.getMessage(),Toast.LENGTH_LONG).show();

            }
        });


    }

}
