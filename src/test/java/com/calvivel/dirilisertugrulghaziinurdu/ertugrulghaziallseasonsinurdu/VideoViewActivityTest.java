/*
 * Checks which API key VideoViewActivity initialises the YouTube player with. cued sets the home
 * key and the push key, starts the activity with videoId "s01e03-urdu", and returns the text of
 * the view in the "YouTubePlayerFragment" fragment, which holds the cued id. The home key wins
 * when set, the push key is used when it is empty, and with both empty nothing is cued and an
 * error toast shows.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect.FirstInfoScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 21: the YouTube player, opened with the videoId the YouTube list sends. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    private static String cued(String homeKey, String pushKey) {
        // Both keys are static, so every call sets both to keep values from an earlier call from
        // leaking in.
        AllElementsActivity.yt_key = homeKey;
        FirstInfoScreen.yt_key = pushKey;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class);
        intent.putExtra("videoId", "s01e03-urdu");
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        return ((TextView) activity.getFragmentManager().findFragmentByTag("YouTubePlayerFragment").getView())
                .getText().toString();
    }

    @Test
    public void cuesTheVideoWithTheHomeScreensKey() {
        assertEquals("s01e03-urdu", cued("home-key", ""));
    }

    @Test
    public void pushKeyStandsInForAMissingHomeKeyAndNoKeyFails() {
        assertEquals("s01e03-urdu", cued("", "push-key"));
        // With both keys empty, initialisation fails: nothing is cued and the text stays "".
        assertEquals("", cued("", ""));
        assertEquals("Error while initializing YouTubePlayer.", ShadowToast.getTextOfLatestToast());
    }
}
