// Stand-in for the Dailymotion player SDK (com.dailymotion.android.player.sdk), which no package
// registry serves. Only the members the app calls; a plain WebView showing the video's embed page.
package com.dailymotion.android.player.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Loads the Dailymotion embed page of a video id; the page's player needs JavaScript. onPause and
 * onResume are the WebView's own.
 */
public class PlayerWebView extends WebView {
    private static final String EMBED_URL = "https://www.dailymotion.com/embed/video/";

    public PlayerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void load(String videoId) {
        loadUrl(EMBED_URL + videoId);
    }
}
