// Stand-in for Unity Ads (not served here): a game id of digits initializes, any other fails; a
// placement loads once initialized; show puts up the plain placeholder ad for a loaded placement
// and fails for any other. Every callback arrives on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import placeholder.FullScreenAd;

public class UnityAds {
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }

    public enum UnityAdsLoadError { INITIALIZE_FAILED }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        initialized = gameId != null && gameId.matches("\\d+");
        if (initialized) {
            FullScreenAd.post(listener::onInitializationComplete);
        } else {
            FullScreenAd.post(() -> listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "Invalid game id " + gameId));
        }
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (initialized) {
            FullScreenAd.post(() -> {
                loaded.add(placementId);
                listener.onUnityAdsAdLoaded(placementId);
            });
        } else {
            FullScreenAd.post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Not initialized"));
        }
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        if (!loaded.remove(placementId)) {
            FullScreenAd.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Not loaded: " + placementId));
            return;
        }
        FullScreenAd.show(activity, "Unity " + placementId, () -> listener.onUnityAdsShowStart(placementId),
                () -> listener.onUnityAdsShowClick(placementId),
                () -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
    }
}
