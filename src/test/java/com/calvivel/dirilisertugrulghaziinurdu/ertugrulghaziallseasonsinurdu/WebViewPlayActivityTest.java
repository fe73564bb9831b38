/*
 * Checks that WebViewPlayActivity, started with a URL extra, loads that exact address into its
 * webViewPlay view. Robolectric's WebView shadow records the last URL it was asked to load and
 * fetches nothing.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 11: the drawer's policy link shows the page at its URL. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPlayActivityTest {

    @Test
    public void showsThePageAtTheUrl() {
        Intent intent = new Intent().putExtra("URL", "http://127.0.0.1/privacy.html");
        // setup() runs create, start and resume, so any load made while the screen starts has
        // already happened when the view is read.
        WebViewPlayActivity page = Robolectric.buildActivity(WebViewPlayActivity.class, intent).setup().get();

        WebView web = (WebView) page.findViewById(R.id.webViewPlay);
        assertEquals("http://127.0.0.1/privacy.html", shadowOf(web).getLastLoadedUrl());
    }
}
