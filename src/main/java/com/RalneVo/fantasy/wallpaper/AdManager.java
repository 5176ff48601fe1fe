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
 * Picks an interstitial from AdMob, Audience Network or Unity through a three-step waterfall,
 * keeps daily show and click counts in the "analyticspersonals" preferences, and refreshes its
 * config from Firebase. All state is static, so only one ad is tracked at a time.
 */
public class AdManager {



    public static com.google.android.gms.ads.interstitial.InterstitialAd males;
    private static AdRequest techs;
    private static String member;
    private static String covington;
    private static String donation;
    private static String sushanta;
    private static String gladly;
    private static FirebaseDatabase eating;
    private static Long sign;
    private static long guarantees;
    private static String deutsche;
    private static String tango;
    private static String eyes;
    private static String lent;
    private static String moody;
    private static String hardcover;
    private static String eileen;
    private static AdUnitConfig division;
    private static String manjeet;
    private static SharedPreferences cliff;
    private static Activity auth;
    private static Context latitude;
    /**
     * True while a load is in flight.
     */
    private static boolean infousa;
    private static String john;
    /**
     * True from a show attempt until a callback of that ad clears it.
     */
    private static boolean echoes;
    private static Activity unlawful;
    private static Context ranganath;
    private static long wilhelm;
    private static String hilton;
    private static boolean ashamed;
    private static String decatur;
    private static String strands;
    private static AdUnitConfig nahusha;
    private static AdUnitConfig knocking;
    private static int springs;
    /**
     * Result of the percentage draw in dragonball; kbps and thereto pick no ad while it is false.
     */
    public static boolean updated;
    private static boolean burns;
    private static int repaired;
    private static boolean scar;
    private static Activity kanwaljeet;
    private static boolean feeds;
    private static String overview;
    private static String caldwell;
    private static boolean cyprus;
    private static boolean united;
    private static InterstitialAd commencing;
    private static Activity promoting;
    private static IUnityAdsShowListener analyst;
    private static Long pritam;

    private static String taj = "";
    private static String species = "";



    /**
     * Initializes AdMob and Audience Network, reads the network names and limits from preferences,
     * and resets the load, show and debug flags. Must run before kbps or thereto, which compare
     * against the names read here.
     */
    public static void cure(Activity application)
    {

        MobileAds.initialize(application, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AudienceNetworkAds.initialize(application);

        donation = "";
        covington = "-";
        SharedPreferences globals = application.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        member=globals.getString("boeing",donation);
        // "tarit" falls back to the "boeing" value; whichever is used must hold an integer or
        // parsing throws.
        int divisible=Integer.parseInt(globals.getString("tarit",member));
        guarantees =Long.parseLong(globals.getString("tarit",member));
        String equal=globals.getString("retro",donation);
        String susbcribed=globals.getString("antigua",donation);
        String pacific=globals.getString("resume",donation);
        String tom=globals.getString("nissan",donation);
        String aeronautics=globals.getString("aliases",donation);
        String regulation=globals.getString("arranging",donation);
        String chuck=globals.getString("dense",donation);
        String namibia=globals.getString("prudential",donation);
        String exist=globals.getString("imperial",donation);
        String esl=globals.getString("neutral",donation);
        String treat=globals.getString("bass",donation);
        String tsunami=globals.getString("myrtle",donation);
        String dialogue=globals.getString("mania",donation);
        String  newfrontier=globals.getString("croix",donation);
        String governmental=globals.getString("apparatus",donation);
        String didn=globals.getString("albums",donation);
        String suing=globals.getString("spheres",donation);
        String genius=globals.getString("sarfaraz",donation);
        // updated starts as true, so ads are allowed until dragonball makes its draw.
        updated=true;
        infousa =false;
        echoes=false;
        united=false;

        SharedPreferences.Editor adview=globals.edit();
        adview.putLong("seller", 0);
        adview.putLong("glowing",0);
        adview.putLong("proliant",0);

        Random rand=new Random();
        // nextInt needs divisible above zero and returns 0..divisible-1, so each slot lands in
        // 1..divisible.
        long slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+equal, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+esl, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+chuck, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+tsunami, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+susbcribed, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+didn, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+pacific, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+governmental, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+exist, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+suing, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+aeronautics, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+genius, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+regulation, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+namibia, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+tom, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+dialogue, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+treat, slot);
        slot=rand.nextInt(divisible)+1;
        adview.putLong("lengthy"+newfrontier, slot);
        adview.apply();
        repaired=0;
        sushanta=globals.getString("baldev",donation);
        member=globals.getString("boeing",donation);
        gladly=globals.getString("paper",donation);
        springs=Integer.parseInt(globals.getString("philippine",member));
        john=globals.getString("assignment",donation);
        hilton=globals.getString("deep",donation);
        pritam=Long.valueOf(0);
        String muni=globals.getString("spark",donation);
        if(!muni.equals(donation))
        {
            pritam=Long.valueOf(globals.getLong(  "surveying",0));
        }
        // pritam is zero when no config JSON or version is stored yet; lies then builds one from
        // the local settings, and the local version guarantees is used.
        if(pritam==0)
        {
            lies(application);

            pritam=guarantees;
        }

    }



    private static boolean audioslave(Activity noble) {

        ConnectivityManager cm = (ConnectivityManager) noble
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }



    // Decodes the raw settings resource and stores its key/value pairs in the preferences
    public static void catalytic(Activity activity)
    {
        SharedPreferences globals=activity.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);

        BufferedReader buffreader = null;
        InputStream input = null;
        try {

            input = activity.getResources().openRawResource(R.raw.tactics);
            buffreader = new BufferedReader(new InputStreamReader(input));
            char[] chars =new char[input.available()];
            buffreader.read(chars);
            buffreader.close();
            String data=new String(chars);
            String key = "com.RalneVo.fantasy.wallpapergoogle";
            // The decode key is the hex string acronyms makes from these two strings, so both must
            // stay unchanged for the resource to decode.
            data=adhipa(data,acronyms(key,"repapllaw.ysatnaf.srepapllaWysatnaF.moc"));

            SharedPreferences.Editor microsoft=globals.edit();
            String[] lines=data.split("\n");
            for(int i=0;i<lines.length;i++)
            {
                // A line like "a":"b" splits on quotes into ["", "a", ":", "b"], so parts[1] is
                // the key and parts[3] the value; lines that give fewer than four parts are
                // skipped.
                String[] parts=lines[i].split("\"");
                if(parts.length>3)
                {
                    microsoft.putString(parts[1],parts[3]);
                }

            }
            // apply writes to disk in the background; reads through the same preferences see the
            // new values at once.
            microsoft.apply();



        } catch (IOException ie) {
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




    public static long unity(Activity sign, String var) {
        SharedPreferences globals=sign.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        Date date=new Date(System.currentTimeMillis());
        // java.sql.Date.toString gives yyyy-mm-dd; with the dashes removed, the key is "stripes"
        // plus eight date digits plus var, so the count starts again each calendar day. Returns 0
        // when nothing was counted today.
        String ed=date.toString();

        if(ed==null)
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            java.util.Date od = new java.util.Date();
            ed=format.format(od);
        }
        ed=ed.replace("-","");
        ed="stripes"+ed+var;


        Long g=Long.valueOf(sign.getSharedPreferences("analyticspersonals",Context.MODE_PRIVATE).getLong(ed ,0));
        return g;
    }


    private static void dragonball( Activity sandlot)
    {
        SharedPreferences globals=sandlot.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        Gson gson=new Gson();
        String json=globals.getString("spark",donation);
        AdConfig java=gson.fromJson(json , AdConfig.class);
        Random rand=new Random();

        // usage is 1..100, so surrey acts as a percentage: with surrey=30, updated is true on
        // about 30 of every 100 draws, and ads are considered only then.
        long usage=rand.nextInt(100)+1;
        if(usage>java.surrey)
        {
            updated=false;
        }
        else
        {
            updated=true;
        }
        String longitude=globals.getString("viraj",donation);
        // united turns on the Toast messages for errors throughout the class.
        if(java.charming.equals(longitude))
        {
            united=true;
        }
        else
        {
            united=false;
        }
        String equal=globals.getString("neutral",donation);
        String namibia=globals.getString("prudential",donation);
        String  chuck= globals.getString("resume",donation);
        // Starts a waterfall with three stored id keys and the matching encoded settings from the
        // config.
        kbps(sandlot,chuck,java.kristen11,equal,java.kristen12,namibia,java.kristen13,ashamed);
    }


    private static void quantities(AdUnitConfig innovation, Activity strategic,String saddlebags,boolean caution)
    {
        // infousa blocks a second load while one is in flight; every load callback, on success or
        // failure, clears it again.
        if(infousa)
        {
            return;
        }

        infousa=true;
        cliff=strategic.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        auth= strategic;
        burns=caution;
        manjeet = innovation.index;
        // thavachelvan reports nothing as loaded until at least one load has been started.
        repaired = repaired + 1;
        wilhelm = innovation.recurringTimeseconds;
        knocking = innovation;
        hardcover=innovation.platform;
        ranganath= strategic.getApplicationContext();
        kanwaljeet = strategic;
        overview=saddlebags;

        try {
            // All three networks' handles and ready flags are cleared first, because only the ad
            // from the latest load may be shown and thavachelvan reads these.
            males =null;
            analyst=null;
            commencing =null;
            cyprus=false;
            feeds=false;
            scar=false;
            // The network is chosen by comparing hardcover with the names read in cure: gladly
            // loads through AdMob, john through Audience Network, hilton through Unity, and
            // anything else loads nothing.
            if (hardcover.equals(gladly)) {

                List<String> testDeviceIds = Arrays.asList("your device id should go here");
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);

                techs = new AdRequest.Builder().build();

                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // An AdMob interstitial can be shown only once; dropping the
                                // reference makes thavachelvan report false, so the next request
                                // loads a fresh one.
                                males =null;
                            }
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                infousa=false;
                                // Clearing echoes lets overflow show the next ad.
                                echoes=false;
                            }
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                infousa=false;
                                echoes=false;
                                // Called when fullscreen content failed to show.
                            }
                            public void onAdClicked() {

                                SharedPreferences globals = auth.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                                SharedPreferences.Editor adview=globals.edit();

                                Date date=new Date(System.currentTimeMillis());
                                String ed=date.toString();
                                if(ed==null) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    java.util.Date od = new java.util.Date();
                                    ed = format.format(od);
                                }

                                ed=ed.replace("-","");
                                // Clicks are counted per day under "lame" plus the date digits
                                // plus the id last shown, and again under the id stored at
                                // "thailand"; lectures reads these keys for the daily click cap.
                                String edi=AdManager.caldwell;
                                edi="lame"+ed+edi;
                                adview.putLong(edi,globals.getLong(edi,0)+1);
                                edi="lame"+ed+globals.getString("thailand",donation);
                                adview.putLong(edi,globals.getLong(edi,0)+1);
                                adview.apply();

                                echoes=false;
                                // Called when a click is recorded for an ad.
                            }
                        };
                InterstitialAdLoadCallback interstitialAdLoadCallback =
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                males = interstitialAd;
                                infousa=false;
                                feeds=true;
                                males.setFullScreenContentCallback(fullScreenContentCallback);
                                // burns is the caution flag of the call that started this load;
                                // when set, the ad is shown as soon as it arrives, subject to the
                                // spacing in crafts.
                                if(burns) {
                                    auth.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                                    Boolean timestamp1 = crafts(auth, overview, knocking.startTimeSeconds, knocking.frequencySeconds, knocking.startTimeRandSeconds);
                                    if(!timestamp1) {

                                        overflow(auth, knocking.platform, overview);
                                    }

                                }

                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                infousa=false;
                                // Handle the error
                                males =null;
                                Log.i("reset",loadAdError.getMessage());
                                // Only these two error codes mark the id as spent for today; any
                                // other load failure just clears the flag and leaves the id
                                // eligible.
                                if(loadAdError.getCode()== 3||loadAdError.getCode()== 1) {
                                    SharedPreferences.Editor adview=auth.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE).edit();

                                    Date date=new Date(System.currentTimeMillis());

                                    String edi=date.toString();
                                    if(edi==null) {
                                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                        java.util.Date od = new java.util.Date();
                                        edi = format.format(od);
                                    }
                                    edi=edi.replace("-","");
                                    edi="stripes"+edi+overview;
                                    // Setting today's show counter to 9999 makes the litwashers <
                                    // setTimeSeconds test in kbps fail for this id for the rest of
                                    // the day whenever setTimeSeconds is at most 9999.
                                    adview.putLong(edi,9999);
                                    adview.apply();

                                    // Reruns the waterfall with the arguments of the last kbps
                                    // call; the failed id now looks capped, so the next id in the
                                    // chain gets loaded.
                                    kbps(auth, tango, eyes, deutsche, eileen, moody, lent, burns);

                                }

                            }
                        };

                com.google.android.gms.ads.interstitial.InterstitialAd.load(kanwaljeet, manjeet, techs, interstitialAdLoadCallback);

            } else if (hardcover.equals(john)) {

                commencing = new InterstitialAd(kanwaljeet, manjeet);
                InterstitialAdListener listener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        echoes=false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        echoes=false;
                        commencing =null;
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        echoes=false;
                        commencing =null;
                        // Ad error callback
                        infousa=false;
                        System.out.println(adError.getErrorMessage());
                        if(united) {
                            Toast.makeText(auth, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        // Same handling as the AdMob branch: only these error codes cap the id for
                        // the day and move on to the next candidate.
                        if( adError.getErrorCode()== 1001 ||adError.getErrorCode()== 1002 || adError.getErrorCode()== 1011 || adError.getErrorCode()== 1012 || adError.getErrorCode()== 1203) {
                            SharedPreferences.Editor adview=auth.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE).edit();

                            Date date=new Date(System.currentTimeMillis());

                            String edi=date.toString();
                            if(edi==null) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                java.util.Date od = new java.util.Date();
                                edi = format.format(od);
                            }

                            edi=edi.replace("-","");
                            edi="stripes"+edi+overview;
                            adview.putLong(edi,9999);
                            adview.apply();

                            kbps(auth, tango, eyes, deutsche, eileen, moody, lent, burns);

                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        infousa=false;
                        // Interstitial ad is loaded and ready to be displayed

                        if(burns) {

                            SharedPreferences auctions = auth.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                            Boolean timestamp;
                            timestamp=crafts(auth,overview,knocking.startTimeSeconds,knocking.frequencySeconds,knocking.startTimeRandSeconds);

                            if(!timestamp) {

                                overflow(auth, knocking.platform, overview);
                            }
                        }
                    }


                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences globals = auth.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                        SharedPreferences.Editor adview=globals.edit();

                        Date date=new Date(System.currentTimeMillis());
                        String ed=date.toString();
                        if(ed==null) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            java.util.Date od = new java.util.Date();
                            ed = format.format(od);
                        }

                        ed=ed.replace("-","");
                        String prod=AdManager.caldwell;
                        prod="lame"+ed+prod;
                        adview.putLong(prod,globals.getLong(prod,0)+1);
                        prod="lame"+ed+globals.getString("thailand",donation);
                        adview.putLong(prod,globals.getLong(prod,0)+1);
                        adview.apply();

                        commencing =null;
                        echoes=false;


                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                        echoes=false;
                        // Ad impression logged callback
                    }
                };

                commencing.loadAd(commencing.buildLoadAdConfig().withAdListener(listener).build());
            } else if (hardcover.equals(hilton)) {
                // Unity ids come as "gameId#placementId"
                String iron[]=manjeet.split("#");
                taj="";
                species="";
                // Any other shape leaves taj and species empty and starts no Unity load.
                if(iron.length==2)
                {
                    taj=iron[0];
                    species=iron[1];

                    analyst = new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowClick(String placementId) {

                            echoes=false;

                            SharedPreferences globals = auth.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);

                            SharedPreferences.Editor adview=globals.edit();

                            Date date=new Date(System.currentTimeMillis());
                            String ed=date.toString();
                            if(ed==null) {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                java.util.Date od = new java.util.Date();
                                ed = format.format(od);
                            }

                            ed=ed.replace("-","");
                            String prod=AdManager.caldwell;
                            prod="lame"+ed+prod;
                            adview.putLong(prod,globals.getLong(prod,0)+1);
                            prod="lame"+ed+globals.getString("thailand",donation);
                            adview.putLong(prod,globals.getLong(prod,0)+1);
                            adview.apply();

                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {

                            echoes=false;
                            cyprus=false;
                            // Called when an Ad starts showing on the screen
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            // Called when an ad completes playing and can be hidden
                            echoes=false;
                        }

                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            // Called when an ad fails to show
                            echoes=false;
                        }
                    };
                    IUnityAdsLoadListener safe=(new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {

                            // cyprus is what thavachelvan reports as loaded for Unity, since no
                            // Unity ad object is kept.
                            cyprus=true;
                            infousa=false;

                            if(burns) {

                                Boolean timestamp=crafts(auth,overview,knocking.startTimeSeconds,knocking.frequencySeconds,knocking.startTimeRandSeconds);

                                if(!timestamp) {
                                    overflow(auth, knocking.platform, overview);
                                }

                            }

                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            infousa=false;
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);


                        }
                    });
                    IUnityAdsInitializationListener milwaukee;
                    milwaukee=new IUnityAdsInitializationListener() {
                        @Override
                        public void onInitializationComplete() {
                            // Unity must finish initializing before a load, so the placement is
                            // loaded from this callback.
                            UnityAds.load(species, safe);

                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

                            infousa=false;
                        }
                    };


                    // The false argument asks for live ads rather than test ads.
                    UnityAds.initialize(kanwaljeet, taj, false, milwaukee);
                }
                else
                {
                    infousa=false;
                }



            }

            else
            {
                infousa=false;
                if (united) {
                    SharedPreferences auctions = ranganath.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    Toast.makeText(ranganath, auctions.getString("auction", donation), Toast.LENGTH_LONG).show();
                }
            }



        } catch (Exception ex) {
            infousa=false;
            System.out.println(ex.getMessage());
            Log.e("update", ex.getMessage()+sushanta);
            if (united) {
                Toast.makeText(ranganath, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }



    // Counts this request and returns false when the ad may be shown now
    private static Boolean crafts(Activity exception, String metropolitan, Long get, Long desktop, Long cert)
    {
        SharedPreferences auctions=exception.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        SharedPreferences.Editor adview=auctions.edit();

        String fm=metropolitan;

        fm="creamy"+fm;

        Long timestamp=Long.valueOf(auctions.getLong(fm ,0));


        // The counter rises on every call, whether or not an ad ends up shown, so the spacing is
        // counted in requests, not in impressions.
        timestamp++;
        adview.putLong(fm,timestamp);
        adview.apply();




        String lengthKey=metropolitan;

        lengthKey="lengthy"+lengthKey;

        // Zero when no slot is stored for this id, which passes any positive cert.
        Long position= Long.valueOf(exception.getSharedPreferences("analyticspersonals",Context.MODE_PRIVATE).getLong(lengthKey,0));

        Long audoction=timestamp-get-1;





        // Show only once more than get requests have been counted, then on every desktop-th
        // request after that, and only while this id's slot stays below cert. With get=2 and
        // desktop=3 the counter values 3, 6 and 9 pass (3-2-1=0, 6-2-1=3, 9-2-1=6) and every other
        // call returns true. desktop must not be zero here.
        if (timestamp>get&&audoction%(desktop)==0&&position<cert)
        {
            return false;
        }





        return true;

    }


    public static String atlantic()
    {
        return AdManager.caldwell;
    }


    private static void overflow(Activity atomic, String dentistry, String white)
    {

        SharedPreferences globals = atomic.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);


        // Kept so the click callbacks, which receive no id, can count the click against the id
        // shown last.
        AdManager.caldwell =white;

        try {

            String debug = globals.getString("sesame", donation);


            if (dentistry.equals(gladly)) {
                if (males !=null) {
                    globals.edit().putString("index", debug).apply();
                    // echoes stays true from here until a callback of the shown ad clears it, so a
                    // second call while an ad is up returns before counting or showing.
                    if(echoes)
                    {
                        return;
                    }
                    echoes = true;

                    SharedPreferences.Editor adview=globals.edit();
                    Date date=new Date(System.currentTimeMillis());
                    String fm=date.toString();
                    if(fm==null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        java.util.Date od = new java.util.Date();
                        fm = format.format(od);
                    }
                    fm=fm.replace("-","");
                    // The show counter read by unity goes up before show is called, so a show that
                    // then fails still uses up one of today's shows.
                    String prod="stripes"+fm+overview;
                    globals.getLong(prod,0);
                    adview.putLong(prod,globals.getLong(prod,0)+1);
                    prod="stripes"+fm+globals.getString("thailand",donation);
                    adview.putLong(prod,globals.getLong(prod,0)+1);
                    adview.apply();

                    males.show(atomic);

                }

            } else if (dentistry.equals(john)) {

                if (commencing !=null)
                {
                    globals.edit().putString("index", debug).apply();
                    if(echoes)
                    {
                        return;
                    }

                    echoes =true;


                    SharedPreferences.Editor adview=globals.edit();
                    Date date=new Date(System.currentTimeMillis());
                    String fm=date.toString();
                    if(fm==null) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        java.util.Date od = new java.util.Date();
                        fm = format.format(od);
                    }
                    fm=fm.replace("-","");
                    String prod="stripes"+fm+overview;
                    globals.getLong(prod,0);
                    adview.putLong(prod,globals.getLong(prod,0)+1);
                    prod="stripes"+fm+globals.getString("thailand",donation);
                    adview.putLong(prod,globals.getLong(prod,0)+1);
                    adview.apply();


                    commencing.show();


                }
            }

            else if(dentistry.equals(hilton)){

                globals.edit().putString("index", debug).apply();
                if(echoes)
                {
                    return;
                }

                echoes =true;


                SharedPreferences.Editor adview=globals.edit();
                Date date=new Date(System.currentTimeMillis());
                String fm=date.toString();
                if(fm==null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    java.util.Date od = new java.util.Date();
                    fm = format.format(od);
                }
                fm=fm.replace("-","");
                String prod="stripes"+fm+overview;
                globals.getLong(prod,0);
                adview.putLong(prod,globals.getLong(prod,0)+1);
                prod="stripes"+fm+globals.getString("thailand",donation);
                adview.putLong(prod,globals.getLong(prod,0)+1);
                adview.apply();


                UnityAds.show(atomic, species ,new UnityAdsShowOptions(), analyst);
            }



            else {
                if (united) {
                    Toast.makeText(latitude, globals.getString("auction", donation), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ex) {
            Log.e("update", ex.getMessage());
            if (united) {
                Toast.makeText(latitude, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    // Tells whether the ad of this network and id is already loaded
    private static boolean thavachelvan(Activity administrative , String themselves, String bachelor)
    {

        // auth is replaced even when this returns false, so later callbacks use this activity.
        auth=administrative;
        if(hardcover==null)
        {
            return false;
        }
        if(!hardcover.equals(themselves))
        {
            return false;
        }
        // manjeet is the id of the most recent load; an ad loaded for any other id is treated as
        // not loaded.
        if(!manjeet.equals(bachelor))
        {
            return false;
        }


        if(kanwaljeet==null)
        {
            return false;
        }

        if(auth==null)
        {
            return false;
        }

        try {


            // No load has been started yet.
            if(repaired==0)
            {

                return false;
            }

            if (themselves.equals(gladly)) {
                if(males ==null)
                {
                    return false;
                }
                // feeds is set only in onAdLoaded, while males is also cleared once the ad is
                // shown.
                return feeds;


            } else if (themselves.equals(john)) {

                if(commencing==null)
                {
                    return false;
                }

                return commencing.isAdLoaded();

            }
            else if (themselves.equals(hilton)) {
                if(analyst==null)
                {
                    return false;
                }
                return cyprus;

            }
            return false;


        }
        catch (Exception ex) {
            Log.e("update", ex.getMessage() + sushanta);
            if (united) {
                Toast.makeText(latitude, ex.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }


    /**
     * Three-step waterfall: each id comes with an encoded settings string parsed by AdUnitConfig, and the
     * first candidate under its daily caps is loaded. A null settings string is treated as empty
     * and so never wins. Returns true only when a load was started.
     */
    public static boolean kbps(Activity bdsinessmandir, String livehealthyalltheway,String cancertreatmentglobal,String karakoram,String security,String integrative,String natural,boolean caution)
    {
        boolean income=false;

        SharedPreferences globals=bdsinessmandir.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);

        tango=livehealthyalltheway;
        eyes=cancertreatmentglobal;
        lent=natural;
        moody=integrative;
        eileen=security;
        deutsche=karakoram;

        if(eyes==null)
        {
            eyes="";
        }
        AdUnitConfig completesportswear = new AdUnitConfig(eyes);
        if(eileen==null)
        {
            eileen="";
        }
        AdUnitConfig survive = new AdUnitConfig(eileen);
        if(lent==null)
        {
            lent="";
        }
        AdUnitConfig peace = new AdUnitConfig(lent);

        globals.getLong("sragvibhushan", 0);
        // updated comes from the percentage draw in dragonball; while it is false no ad is picked
        // and this returns false.
        if(updated) {


            String honorbills=livehealthyalltheway;
            long litwashers=unity(bdsinessmandir,honorbills);
            long earabcdthiz=lectures(bdsinessmandir,honorbills);
            nahusha =null;
            // Holds the id of the picked candidate; " " means none was picked.
            strands =" ";




            // The first candidate wins if it has an id and today's show and click counts for its
            // id are both under its setTimeSeconds and disableTimeSeconds caps; otherwise the next
            // candidate is checked against its own id's counters.
            if (!completesportswear.index.equals("") && litwashers < completesportswear.setTimeSeconds && earabcdthiz < completesportswear.disableTimeSeconds) {

                nahusha = completesportswear;

                strands =honorbills;

            }
            else
            {
                honorbills=karakoram;
                litwashers=unity(bdsinessmandir,honorbills);
                earabcdthiz=lectures(bdsinessmandir,honorbills);



                if (!survive.index.equals("") && litwashers < survive.setTimeSeconds && earabcdthiz < survive.disableTimeSeconds) {

                    nahusha = survive;

                    strands =honorbills;

                }
                else
                {
                    honorbills=moody;
                    litwashers=unity(bdsinessmandir,honorbills);
                    earabcdthiz=lectures(bdsinessmandir,honorbills);

                    if (!peace.index.equals("") && litwashers < peace.setTimeSeconds && earabcdthiz < peace.disableTimeSeconds) {

                        nahusha = peace;

                        strands =honorbills;

                    }

                }

            }

            if(nahusha !=null)
            {


                division = nahusha;
                quantities(nahusha, bdsinessmandir, strands,caution);


                income=true;

            }
            else
            {
                // With these cleared, thavachelvan returns false until another load is started.
                manjeet=null;
                hardcover=null;
            }

        }

        return income;


    }


    // XORs the value with the repeated key and returns the result as hex
    private static String acronyms(String value, String program) {

        String $ = "";
        // The key is doubled until it is at least as long as the value; each char is XORed with
        // the key char at the same index and written as at least two hex digits. 'A' (0x41) XOR
        // 'B' (0x42) is 0x03, written "03".
        while (program.length() < value.length()) {
            program += program;
        }

        for (int i = 0; i < value.length(); i++) {

            Integer z = Integer.valueOf(value.charAt(i));
            Integer t = Integer.valueOf(program.charAt(i));
            z = z ^ t;
            String l = Integer.toHexString(z);
            if (l.length() < 2) {
                l = "0" + l;
            }

            if (i == 0) {
                $ = l;
            } else {
                $ = $ + l;
            }


        }

        return $;
    }


    // Decodes a hex string by XORing each byte with the repeated key
    private static String adhipa(String value, String pard) {


        StringBuilder plain = new StringBuilder();


        // The value holds two hex digits per char, so the key needs only half its length; the
        // value must have an even length or substring runs past its end.
        while (pard.length() < value.length() / 2) {
            pard += pard;
        }
        for (int k = 0; k < value.length(); k += 2) {

            // A pair such as "03" becomes 3, which is XORed with the key char at k/2.
            int i = Integer.parseInt(value.substring(k, k + 2), 16);


            plain.append(Character.toString((char) (i ^ pard.charAt(k / 2))));


        }

        return plain.toString();


    }




    private static long lectures(Activity jungle, String connect) {
        SharedPreferences globals=jungle.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        Date date=new Date(System.currentTimeMillis());
        String ed=date.toString();

        if(ed==null)
        {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            java.util.Date od = new java.util.Date();
            ed=format.format(od);
        }
        ed=ed.replace("-","");
        // Same per-day key scheme with the "lame" prefix; this is the daily click count of the id.
        ed="lame"+ed+connect;


        Long Hips=Long.valueOf(jungle.getSharedPreferences("analyticspersonals",Context.MODE_PRIVATE).getLong(ed ,0));


        return Hips;

    }




    public static void driveway(Activity constitution,boolean caution)
    {

        cure(constitution);
        SharedPreferences globals=constitution.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        // ashamed is the caution flag that dragonball passes to its kbps call.
        ashamed=caution;
        pritam=Long.valueOf(0);
        AdManager.unlawful=constitution;
        Gson gson=new Gson();

        String muni=globals.getString("spark",donation);
        if(!muni.equals(donation))
        {
            pritam=Long.valueOf(globals.getLong(  "surveying",0));
        }
        if(pritam==0)
        {
            lies(constitution);

            pritam=guarantees;
        }
        // The cached config is applied first, so ads can load while the remote check runs.
        dragonball(constitution);
        if (audioslave(constitution)) {
            try {


                sign= null;
                FirebaseApp.initializeApp(constitution);
                eating = FirebaseDatabase.getInstance();
                // The database path is the "prev" setting followed by "titten"; deemed and seafood
                // use the same path.
                String neuroscience=globals.getString("prev",donation)+globals.getString("titten",donation);
                DatabaseReference myRef = eating.getReference(neuroscience);

                myRef.child("classes").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // getValue returns null when the node does not exist.
                        sign = dataSnapshot.getValue(Long.class);
                        // With no remote version, deemed writes the local default config under
                        // version guarantees, and that version is then compared.
                        if(sign==null)
                        {
                            deemed(unlawful);
                            sign=Long.valueOf(guarantees);
                        }



                        // Only a newer remote version triggers the full fetch; an equal or older
                        // one keeps the cached config.
                        if(sign>pritam)
                        {
                            seafood(unlawful);

                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (united) {
                            Toast.makeText(unlawful, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });


            } catch (Exception e) {
                if (united) {
                    Toast.makeText(constitution, e.getMessage(), Toast.LENGTH_LONG).show();
                }

            }


        }

    }


    private static void lies(Activity navidates)
    {
        SharedPreferences globals=navidates.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        AdConfig ind=new AdConfig();
        // "sullivan", "liver", "germany" and "dulal" must hold integers, or Long.parseLong throws
        // and no config is stored.
        long n=Long.parseLong(globals.getString("sullivan",donation));
        ind.lawmakers =n;
        ind.kristen14=globals.getString("diameter14","");
        ind.kristen35=globals.getString("diameter35","");
        n=Long.parseLong(globals.getString("liver",donation));
        ind.funds =n;
        ind.excludes =globals.getString("travelers",donation);
        ind.kristen31=globals.getString("diameter31","");
        ind.kristen26=globals.getString("diameter26","");
        ind.kristen23=globals.getString("diameter23","");
        ind.kristen21=globals.getString("diameter21","");
        ind.kristen12=globals.getString("diameter12","");
        n=Long.parseLong(globals.getString("germany",donation));
        ind.gabon =n;
        ind.kristen13=globals.getString("diameter13","");
        ind.charming =globals.getString("fisherman",donation);
        ind.kristen16=globals.getString("diameter16","");
        ind.kristen33=globals.getString("diameter33","");
        ind.pulses =0L;
        ind.kristen11=globals.getString("diameter11","");
        ind.kristen36=globals.getString("diameter36","");
        ind.kristen15=globals.getString("diameter15","");
        ind.cares =globals.getString("optimize",donation);
        n=Long.parseLong(globals.getString("dulal",donation));
        ind.surrey =n;
        ind.kristen22=globals.getString("diameter22","");
        ind.kristen24=globals.getString("diameter24","");
        ind.kristen32=globals.getString("diameter32","");
        ind.prediction =globals.getString("distress",donation);
        ind.kristen34=globals.getString("diameter34","");
        ind.kristen25=globals.getString("diameter25","");

        Gson gson=new Gson();
        String json=gson.toJson(ind);

        SharedPreferences.Editor adview=globals.edit();

        // The version is stored next to the JSON so the next start reads pritam from "surveying"
        // instead of rebuilding.
        adview.putLong("surveying",guarantees);
        adview.putString("spark",json);
        adview.apply();


    }


    private static void deemed(Activity navidand)
    {
        SharedPreferences globals=navidand.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        AdConfig cricket=new AdConfig();


        cricket.cares =globals.getString("optimize",donation);
        cricket.pulses =0L;
        cricket.kristen24=globals.getString("diameter24","");
        cricket.excludes =globals.getString("travelers",donation);
        cricket.kristen21=globals.getString("diameter21","");
        cricket.kristen34=globals.getString("diameter34","");
        cricket.kristen33=globals.getString("diameter33","");
        cricket.kristen26=globals.getString("diameter26","");
        cricket.charming =globals.getString("fisherman",donation);
        cricket.kristen32=globals.getString("diameter32","");
        cricket.kristen14=globals.getString("diameter14","");
        cricket.kristen23=globals.getString("diameter23","");
        cricket.kristen35=globals.getString("diameter35","");
        cricket.kristen15=globals.getString("diameter15","");
        long n=Long.parseLong(globals.getString("dulal",donation));
        cricket.surrey =n;
        n=Long.parseLong(globals.getString("liver",donation));
        cricket.funds =n;
        cricket.kristen25=globals.getString("diameter25","");
        cricket.kristen22=globals.getString("diameter22","");
        cricket.kristen13=globals.getString("diameter13","");
        cricket.kristen31=globals.getString("diameter31","");
        n=Long.parseLong(globals.getString("sullivan",donation));
        cricket.lawmakers =n;
        cricket.kristen12=globals.getString("diameter12","");
        cricket.prediction =globals.getString("distress",donation);
        cricket.kristen36=globals.getString("diameter36","");
        n=Long.parseLong(globals.getString("germany",donation));
        cricket.gabon =n;
        cricket.kristen11=globals.getString("diameter11","");
        cricket.kristen16=globals.getString("diameter16","");
        RemoteConfig naval =new RemoteConfig();
        naval.classes =guarantees;
        naval.courses =cricket;
        DatabaseReference myRef=eating.getReference(globals.getString("prev",donation)+globals.getString("titten",donation));
        // setValue replaces the whole node: classes holds the version and courses the config.
        myRef.setValue(naval);


    }



    /**
     * Same three-step waterfall as kbps, but when the picked ad is already loaded it is shown at
     * once, subject to crafts, instead of being loaded again. Returns true when a load was started
     * or a show was attempted.
     */
    public static boolean thereto(Activity navy,String discplin,String purchase, String credits, String bills, String istrays, String vancity)
    {


        SharedPreferences globals=navy.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        auth=navy;

        if(purchase==null)
        {
            purchase="";
        }
        AdUnitConfig multitopic = new AdUnitConfig(purchase);

        if(bills==null)
        {
            bills="";
        }
        AdUnitConfig paidwiki = new AdUnitConfig(bills);

        if(vancity==null)
        {
            vancity="";
        }
        AdUnitConfig viacompound=new AdUnitConfig(vancity);

        globals.getLong("sragvibhushan", 0);
        if(updated) {


            String visaonline=discplin;

            long litwashers=unity(navy,visaonline);
            long earabcdthiz=lectures(navy,visaonline);
            division = null;
            decatur =" ";






            if (!multitopic.index.equals("") && litwashers < multitopic.setTimeSeconds && earabcdthiz < multitopic.disableTimeSeconds) {


                division = multitopic;

                decatur =visaonline;

            }
            else
            {
                visaonline=credits;
                litwashers=unity(navy,visaonline);
                earabcdthiz=lectures(navy,visaonline);

                if (!paidwiki.index.equals("") && litwashers < paidwiki.setTimeSeconds && earabcdthiz < paidwiki.disableTimeSeconds) {


                    division = paidwiki;

                    decatur =visaonline;

                }
                else
                {
                    visaonline=istrays;
                    litwashers=unity(navy,visaonline);
                    earabcdthiz=lectures(navy,visaonline);


                    if (!viacompound.index.equals("") && litwashers < viacompound.setTimeSeconds && earabcdthiz < viacompound.disableTimeSeconds) {

                        division = viacompound;

                        decatur =visaonline;

                    }

                }

            }

            if(division !=null)
            {


                if(!thavachelvan(navy, division.platform,division.index)) {

                    // caution is true here, so the load callback shows the ad as soon as it
                    // arrives if crafts allows.
                    quantities(division, navy,decatur,true);
                    return true;
                }
                else
                {
                    // crafts counts this request even when it returns true and nothing is shown.
                    Boolean timestamp=crafts(navy,decatur,division.startTimeSeconds,division.frequencySeconds,division.startTimeRandSeconds);
                    if(!timestamp) {
                        try {
                            promoting = navy;
                            latitude = navy.getApplicationContext();
                            overflow(navy,division.platform,decatur);


                            return true;
                        }
                        catch(Exception ex)
                        {
                            Log.e("update", ex.getMessage()+sushanta);
                            if (united) {
                                Toast.makeText(latitude, ex.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            return false;

                        }
                    }




                }

            }

        }

        return false;

    }





    private static void seafood(Activity seahawks)
    {
        SharedPreferences globals=seahawks.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
        String neuroscience=globals.getString("prev",donation)+globals.getString("titten",donation);
        DatabaseReference myRef=eating.getReference(neuroscience);
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {


                RemoteConfig train=dataSnapshot.getValue(RemoteConfig.class);
                if(train!=null)
                {
                    SharedPreferences globals=unlawful.getSharedPreferences("analyticspersonals", Context.MODE_PRIVATE);
                    SharedPreferences.Editor adview=globals.edit();
                    Gson gson=new Gson();
                    // Stores the fetched config and its version, then dragonball redoes the draw
                    // and starts a new waterfall with them.
                    String json=gson.toJson(train.courses);
                    adview.putString("spark",json);
                    Long sruthi=train.classes;

                    adview.putLong("surveying",sruthi);
                    adview.apply();

                    dragonball(unlawful);
                }



            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(unlawful,databaseError.getMessage(),Toast.LENGTH_LONG).show();

            }
        });


    }

}
