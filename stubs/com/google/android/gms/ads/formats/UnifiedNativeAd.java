// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, AdMob), which no package
// registry serves. Only the members the app calls; it serves no ad.
package com.google.android.gms.ads.formats;

/**
 * A native ad; the app only keeps it as a type in its lists and models.
 */
public abstract class UnifiedNativeAd {
}
