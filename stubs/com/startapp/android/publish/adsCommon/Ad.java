// Stand-in for the StartApp SDK (com.startapp.android.publish), which no package registry serves.
// Only the members the app calls; it serves no ad.
package com.startapp.android.publish.adsCommon;

/**
 * An ad object; the display listener receives it with every callback.
 */
public class Ad {
}
