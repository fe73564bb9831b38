// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no package registry serves
// with its dependencies. Only the members the app calls; it serves no ad.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
