// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, AdMob), which no package
// registry serves. Only the members the app calls; it serves no ad.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
