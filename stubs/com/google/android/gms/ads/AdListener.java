// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, AdMob), which no package
// registry serves. Only the members the app calls; it serves no ad.
package com.google.android.gms.ads;

/**
 * Ad events; each one does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
