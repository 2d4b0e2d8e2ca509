/* Stand-in for Google Mobile Ads' InterstitialAd: only held as a field type by the app. */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
