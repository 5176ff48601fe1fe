// Stand-in for Unity Ads' show listener (not served here).
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);

    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);
}
