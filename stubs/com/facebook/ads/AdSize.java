// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no package registry serves
// with its dependencies. Only the members the app calls; it serves no ad.
package com.facebook.ads;

/**
 * Banner size; a width of -1 fills the parent.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
