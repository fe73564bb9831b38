// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no package registry serves
// with its dependencies. Only the members the app calls; it serves no ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that never loads: loadAd reports NO_FILL to the listener on the main looper,
 * so isAdLoaded stays false and there is nothing to show. After destroy no callback is made.
 */
public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    /**
     * Always false here; in the real SDK it turns true once an ad loads.
     */
    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Returns whether an ad was shown; none is ever loaded.
     */
    public boolean show() {
        return false;
    }

    public void destroy() {
        adListener = null;
    }
}
