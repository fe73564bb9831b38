package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.acfb;

import android.app.ActivityThread;
import android.text.TextUtils;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.AllElementsActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.FBListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect.FirstInfoScreen;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * The Facebook interstitial the screens share. Creating an FbAds preloads it; loadInterstitialAd
 * shows it when it has loaded. Every path ends in FBListener.changeState, so the registered screen
 * carries on: after the shown ad is dismissed, or at once when the load failed or has not finished.
 */
public class FbAds {
    private static InterstitialAd interstitialAd;

    /**
     * The placement is the fb_interstitial of the config the home screen read; when that is empty,
     * the one the push flow (FirstInfoScreen) read. No caller hands over a Context, so the ad gets
     * the application's.
     */
    public FbAds() {
        String placementId = AllElementsActivity.fb_interstitial;
        if (TextUtils.isEmpty(placementId)) {
            placementId = FirstInfoScreen.fb_interstitial;
        }
        // A newer preload replaces the older one, which is destroyed so it calls back no more.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // currentApplication returns the process's Application object, so the ad holds on to no
        // Activity and outlives any screen.
        interstitialAd = new InterstitialAd(ActivityThread.currentApplication(), placementId);
        interstitialAd.setAdListener(interstitialAdListener);
        // Loading starts here, so an FbAds should be created well before loadInterstitialAd; a
        // load still pending counts as not loaded.
        interstitialAd.loadAd();
    }

    public static void loadInterstitialAd() {
        // This is null after a dismissal until the next FbAds is created; the screen then carries
        // on without an ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            FBListener.getInstance().changeState();
        }
    }

    /**
     * A failed load only leaves the ad not loaded; the next loadInterstitialAd then carries on at
     * once. A shown ad is used up when it is dismissed.
     */
    private static final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }

        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // The ad is destroyed and cleared before control goes back, so a second
            // loadInterstitialAd before a new preload goes straight to changeState instead of
            // showing the used ad.
            interstitialAd.destroy();
            interstitialAd = null;
            FBListener.getInstance().changeState();
        }
    };
}
