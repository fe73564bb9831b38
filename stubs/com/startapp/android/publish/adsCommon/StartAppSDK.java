// Stand-in for the StartApp SDK (com.startapp.android.publish), which no package registry serves.
// Only the members the app calls; it serves no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Nothing to set up: no ad is ever served.
     */
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
