package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * An AdMob interstitial for one ad unit. The caller sets its listener on interstitialAd, then
 * calls StartLoadingAds, and shows it once it is loaded.
 */
public class FullScreenAd {
    public InterstitialAd interstitialAd;

    public FullScreenAd(Context context, String adUnitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
    }

    /**
     * Each call builds a new default request; the load result reaches whatever listener the caller
     * set on interstitialAd before this call.
     */
    public void StartLoadingAds() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
