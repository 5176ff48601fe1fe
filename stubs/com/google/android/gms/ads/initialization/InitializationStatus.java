// Stand-in for Google AdMob's initialization status (not served here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
