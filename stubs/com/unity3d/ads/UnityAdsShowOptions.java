// Stand-in for Unity Ads' show options (not served here): the placeholder ads take none.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
