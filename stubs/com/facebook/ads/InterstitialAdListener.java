// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no package registry serves
// with its dependencies. Only the members the app calls; it serves no ad.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
