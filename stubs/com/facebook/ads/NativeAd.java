// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no package registry serves
// with its dependencies. Only the members the app calls; it serves no ad.
package com.facebook.ads;

/**
 * A native ad; the app only keeps it as a type in its lists and models.
 */
public class NativeAd implements Ad {
}
