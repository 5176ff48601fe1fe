// Stand-in for Meta Audience Network (not served here): nothing to set up for the placeholder ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
