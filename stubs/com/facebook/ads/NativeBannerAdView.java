// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no package registry serves
// with its dependencies. Only the members the app calls; it serves no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_120
    }

    /**
     * Builds the view of a loaded ad. No ad ever loads here, so there is no content to lay out
     * and the view is an empty frame in the background color.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type, NativeAdViewAttributes attributes) {
        // The ad and type are ignored here.
        FrameLayout adView = new FrameLayout(context);
        adView.setBackgroundColor(attributes.getBackgroundColor());
        return adView;
    }
}
