/*
 * Checks that DMPlayer, started with the videoKey extra, loads that id into its Dailymotion
 * PlayerWebView.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dailymotion.android.player.sdk.PlayerWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: DMPlayer loads the video id it is handed into the Dailymotion player view. */
@RunWith(RobolectricTestRunner.class)
public class DMPlayerTest {

    @Test
    public void playerLoadsTheVideoId() {
        Intent intent = new Intent().putExtra("videoKey", "x2b");
        DMPlayer player = Robolectric.buildActivity(DMPlayer.class, intent).setup().get();

        PlayerWebView view = (PlayerWebView) player.findViewById(R.id.dailymotionPlayer);
        // The expected address is the embed path with the id x2b appended, read from the view's
        // shadow as the last URL it loaded.
        assertEquals("https://www.dailymotion.com/embed/video/x2b", shadowOf(view).getLastLoadedUrl());
    }
}
