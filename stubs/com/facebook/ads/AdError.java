// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no package registry serves
// with its dependencies. Only the members the app calls; it serves no ad.
package com.facebook.ads;

/**
 * Why an ad did not load.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
