// Stand-in for the StartApp SDK (com.startapp.android.publish), which no package registry serves.
// Only the members the app calls; it serves no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * An interstitial with no ad: showAd reports adNotDisplayed on the main looper. It keeps no
 * Context, so it may be built with a null one (a fragment field builds it before it is attached).
 * No splash and no automatic interstitial is ever shown, so the switches that turn them off and
 * onPause have nothing to stop.
 */
public class StartAppAd extends Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public boolean showAd(final AdDisplayListener adDisplayListener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adDisplayListener.adNotDisplayed(StartAppAd.this);
            }
        });
        return false;
    }

    public void onPause() {
    }
}
