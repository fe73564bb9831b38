/*
 * Opens IntroActivity as a notification would, with fromWhich "1" and a cached config, and checks
 * when it moves on to HomeScreenActivity. openFromNotification stores the config through
 * AppStart.cacheConfig before building the activity, so the config is in place when onCreate runs;
 * only create() is called. One test supplies an interstitial id that cannot load and expects home
 * on the next looper pass. The other supplies an inactive or broken config and measures that the
 * splash still waits before going home.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The splash opened by a notification (fromWhich "1", as MyFirebaseMessagingService sends it). */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private static IntroActivity openFromNotification(String cachedConfig) {
        AppStart.cacheConfig(cachedConfig);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroActivity.class).putExtra("fromWhich", "1");
        return Robolectric.buildActivity(IntroActivity.class, intent).create().get();
    }

    @Test
    public void failedInterstitialGoesHomeAtOnce() throws Exception {
        JSONObject config = new JSONObject(AppStart.sampleConfig());
        config.getJSONObject("App_Details").put("fb_interstitial", "1234_5678");
        IntroActivity intro = openFromNotification(config.toString());
        // Right after create nothing has started; the Intent to home appears only once the main
        // looper runs.
        assertNull(shadowOf(intro).getNextStartedActivity());

        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void withoutAnAdToTryTheSplashWaits() throws Exception {
        JSONObject inactive = new JSONObject(AppStart.sampleConfig());
        inactive.getJSONObject("App_Details").put("active", "0").put("fb_interstitial", "1234_5678");
        // The second config is cut off after its first key and does not parse as JSON, yet both it
        // and the inactive config must still lead home.
        for (String cached : new String[] {inactive.toString(), "{\"App_Details\": "}) {
            long start = System.currentTimeMillis();
            IntroActivity intro = openFromNotification(cached);

            Intent next = null;
            // Up to 60 polls of 50 ms, about three seconds, leave room for the splash's delay, and
            // the elapsed-time check then requires at least 2000 ms.
            for (int i = 0; i < 60 && next == null; i++) {
                AppStart.idle(50);
                next = shadowOf(intro).getNextStartedActivity();
            }
            assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(System.currentTimeMillis() - start >= 2000);
        }
    }
}
