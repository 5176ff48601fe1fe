// Stand-in for Meta Audience Network's interstitial (not served here): a placement id of the form
// DIGITS_DIGITS loads, any other fails with code 1001 (no fill); show puts up the plain placeholder
// ad, and a shown ad is no longer loaded.
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;

import placeholder.FullScreenAd;

/**
 * Loading makes no network request, only posts the result to the main thread. Show puts up the
 * placeholder even when nothing is loaded, casts the constructor's context to Activity, and
 * reports through the listener that the last loadAd stored.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    public void loadAd(LoadConfig config) {
        listener = config.listener;
        if (placementId != null && placementId.matches("\\d+_\\d+")) {
            FullScreenAd.post(() -> {
                loaded = true;
                listener.onAdLoaded(this);
            });
        } else {
            FullScreenAd.post(() -> listener.onError(this, new AdError(1001, "No fill for placement " + placementId)));
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        FullScreenAd.show((Activity) context, "Audience Network " + placementId, () -> {
            listener.onInterstitialDisplayed(this);
            listener.onLoggingImpression(this);
        }, () -> listener.onAdClicked(this), () -> listener.onInterstitialDismissed(this));
    }

    public class LoadConfigBuilder {
        private InterstitialAdListener listener;

        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return new LoadConfig(listener);
        }
    }

    public static class LoadConfig {
        final InterstitialAdListener listener;

        LoadConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
