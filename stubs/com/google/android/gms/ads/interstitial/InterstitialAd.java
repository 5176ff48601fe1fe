// Stand-in for Google AdMob's interstitial (not served here): a unit id of the form
// ca-app-pub-DIGITS/DIGITS loads, any other fails with code 1 (invalid request); show puts up the
// plain placeholder ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import placeholder.FullScreenAd;

public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            FullScreenAd.post(() -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId)));
        } else {
            FullScreenAd.post(() -> loadCallback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id: " + adUnitId)));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenAd.show(activity, "AdMob " + adUnitId, callback::onAdShowedFullScreenContent,
                callback::onAdClicked, callback::onAdDismissedFullScreenContent);
    }
}
