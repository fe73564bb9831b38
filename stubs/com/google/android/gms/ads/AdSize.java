// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads, AdMob), which no package
// registry serves. Only the members the app calls; it serves no ad.
package com.google.android.gms.ads;

/**
 * Banner size; SMART_BANNER fills the width (-1) at an automatic height (-2).
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
