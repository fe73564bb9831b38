/*
 * Tests NextVideosInfoActivity opened with the extras built by playIntent. A HomeScreenActivity
 * run in @Before first parses the cached sample config, so the genre and related lists have data.
 * adMode goes in as whichAdShow and the resolution code as pro_resolution, which decides the
 * screen the video icon opens. The tests check the shown text, the server tap, the genre chips and
 * related videos, a genre tap after a second play screen has come and gone, the offline ad mode 3
 * path, and the mapping from resolution code to player screen.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect.SecondScreenInfo;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Job 17: the play screen, opened with the extras VideoInfoActivity's play tap sends. */
@RunWith(RobolectricTestRunner.class)
public class NextVideosInfoActivityTest {

    @Before
    public void homeParsedTheSample() throws Exception {
        // The config must be cached before HomeScreenActivity is set up, and idling 300 ms lets
        // work posted during that setup run before any test starts.
        AppStart.cacheConfig(AppStart.sampleConfig());
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        AppStart.idle(300);
    }

    private static NextVideosInfoActivity playScreen(String resolution) {
        return Robolectric.buildActivity(NextVideosInfoActivity.class, playIntent(resolution, 0)).setup().get();
    }

    private static Intent playIntent(String resolution, int adMode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NextVideosInfoActivity.class);
        intent.putExtra("movieName", "Episode 3");
        intent.putExtra("movieGenre", "Drama");
        intent.putExtra("movieType", "Drama");
        intent.putExtra("movieRating", "8.9");
        intent.putExtra("movieURL", "https://media.example/e3.mp4");
        intent.putExtra("movieURL1", "https://media.example/e3-b.mp4");
        intent.putExtra("videoId", "ep3video");
        intent.putExtra("ItemID", "3");
        intent.putExtra("whichAdShow", adMode);
        intent.putExtra("search_bar", "1");
        intent.putExtra("pro_resolution", resolution);
        intent.putExtra("category_content", "42 min");
        return intent;
    }

    @Test
    public void playScreenShowsTheEpisodePlaysItAndOpensAGenre() throws Exception {
        NextVideosInfoActivity play = playScreen("1");
        // Texts are collected after layout so the RecyclerView rows exist and their strings count.
        List<String> texts = AppStart.texts(AppStart.layOut(play));
        assertTrue(texts.containsAll(Arrays.asList("Episode 3", "8.9", "42 min")));

        play.findViewById(R.id.serverOneTEXT).performClick();
        Intent next = shadowOf(play).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        // The server tap hands both the main and the second media address to PlayerActivity.
        assertEquals("https://media.example/e3.mp4", next.getStringExtra("movieURL"));
        assertEquals("https://media.example/e3-b.mp4", next.getStringExtra("movieURL1"));

        // The genre chips are the home's genres less "Documentary"; a chip opens that genre's list.
        RecyclerView chips = play.findViewById(R.id.genreVideosList);
        // There is one chip fewer than Utilities.genreList() because Documentary is dropped; eight
        // genres, for example, would give seven chips.
        assertEquals(Utilities.genreList().size() - 1, chips.getAdapter().getItemCount());
        assertFalse(texts.contains("Documentary"));
        assertTrue(texts.contains("Drama"));
        TextView chip = chips.getChildAt(0).findViewById(R.id.genreText);
        chip.performClick();
        next = shadowOf(play).getNextStartedActivity();
        assertEquals(GenreVideosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(chip.getText().toString(), next.getStringExtra("genreMovie"));
        // After the tap the chip's text color must be white.
        assertEquals(Color.WHITE, chip.getCurrentTextColor());

        // "Related Videos" shows 18 of the home's 21 items; a tap on one is routed by ShowUtil.
        RecyclerView related = play.findViewById(R.id.latestVideosList);
        assertEquals(View.VISIBLE, play.findViewById(R.id.latestLayOut).getVisibility());
        assertEquals(18, related.getAdapter().getItemCount());
        // tapEpisode returns the name of the row it tapped, and that name must come back as
        // movieName in the SecondScreenInfo Intent.
        String tappedName = VideoInfoActivityTest.tapEpisode(related);
        next = shadowOf(play).getNextStartedActivity();
        assertEquals(SecondScreenInfo.class.getName(), next.getComponent().getClassName());
        assertEquals(tappedName, next.getStringExtra("movieName"));
    }

    @Test
    public void aGenreTapOnTheScreenReturnedToIsHandledThere() {
        // FB ads (mode 1): a second play screen opens over the first and is closed again.
        ActivityController<NextVideosInfoActivity> first = Robolectric.buildActivity(NextVideosInfoActivity.class, playIntent("1", 1)).setup().pause();
        Robolectric.buildActivity(NextVideosInfoActivity.class, playIntent("1", 1)).setup().pause().stop().destroy();
        first.resume();
        AppStart.layOut(first.get());
        TextView chip = ((RecyclerView) first.get().findViewById(R.id.genreVideosList)).getChildAt(0).findViewById(R.id.genreText);
        // Taps alternate between opening the genre at once and after the interstitial (none loads).
        for (int tap = 0; tap < 2; tap++) {
            chip.performClick();
            // Each tap must start the genre list named by the chip's text, whether the ad was
            // tried first or not.
            assertEquals(chip.getText().toString(), shadowOf(first.get()).getNextStartedActivity().getStringExtra("genreMovie"));
        }
    }

    @Test
    public void startAppModeOfflineStillPlaysAndBackCloses() throws Exception {
        // The home is rebuilt with ads mode 3 due on every tap and back press, then the network is
        // cut so no ad can load.
        AppStart.home(ListScreens.startAppAdsOnEveryTurn().toString());
        ListScreens.offline();
        NextVideosInfoActivity play = Robolectric.buildActivity(NextVideosInfoActivity.class, playIntent("1", 3)).setup().get();
        // Every tap goes through the (absent) ad and plays all the same.
        for (int tap = 0; tap < 2; tap++) {
            play.findViewById(R.id.serverOneTEXT).performClick();
            // Both taps still reach PlayerActivity even though an ad is due each time.
            assertEquals(PlayerActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        }
        // Back with a back ad due still finishes the screen.
        play.onBackPressed();
        assertTrue(play.isFinishing());
    }

    @Test
    public void resolutionCodePicksThePlayer() {
        // code -> screen, and the address it is handed (VideoViewActivity gets the video id).
        String[][] cases = {
                {"0", VideoViewActivity.class.getName(), "videoId", "ep3video"},
                {"1", PlayerActivity.class.getName(), "movieURL", "https://media.example/e3.mp4"},
                {"2", PlayerActivity.class.getName(), "movieURL", "https://media.example/e3.mp4"},
                {"3", WebViewActivity.class.getName(), "movieURL", "ep3video"},
                {"4", WebViewActivity.class.getName(), "movieURL", "https://media.example/e3.mp4"},
        };
        // Each assertion carries the code as its message, so a failure names the case. Code 3 puts
        // the video id under movieURL while code 4 puts the media address there, and the
        // WebViewActivity cases also carry the code itself as movieFrom.
        for (String[] c : cases) {
            NextVideosInfoActivity play = playScreen(c[0]);
            play.findViewById(R.id.videoIcon).performClick();
            Intent next = shadowOf(play).getNextStartedActivity();
            assertEquals(c[0], c[1], next.getComponent().getClassName());
            assertEquals(c[0], c[3], next.getStringExtra(c[2]));
            if (c[1].equals(WebViewActivity.class.getName())) {
                assertEquals(c[0], next.getStringExtra("movieFrom"));
            }
        }
        // Code 5 is outside the mapped codes, so the tap starts nothing.
        NextVideosInfoActivity play = playScreen("5");
        play.findViewById(R.id.videoIcon).performClick();
        assertNull(shadowOf(play).getNextStartedActivity());
    }
}
