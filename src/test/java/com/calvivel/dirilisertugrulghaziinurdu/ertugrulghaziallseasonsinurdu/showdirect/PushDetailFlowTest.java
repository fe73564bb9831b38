/*
 * Follows a pushed entry past FirstInfoScreen. The intent that FirstInfoScreen starts is replayed
 * into SecondScreenInfo; its play action leads to FourthScreenInfo, whose video icon leads to
 * VideoViewActivity. These screens are built on the lists FirstInfoScreen filled from the
 * delivered config, so every test begins with FirstInfoScreenTest.deliver. The checks cover shown
 * texts, list sizes, the ad mode with the network off, back handling, and how pro_resolution picks
 * the player.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.AppStart;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.PlayerActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.R;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.VideoViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Job 18: the pushed entry's details (SecondScreenInfo) and play screen (FourthScreenInfo), on FirstInfoScreen's lists. */
@RunWith(RobolectricTestRunner.class)
public class PushDetailFlowTest {

    @Test
    public void pushedEpisodeShowsDetailsAndPlaysFromThePlayScreen() throws Exception {
        JSONObject config = new JSONObject(AppStart.sampleConfig());
        JSONArray items = config.getJSONArray("Categories");
        // Marking items 1 and 4 as trending gives exactly the two recently added rows counted
        // below.
        items.getJSONObject(1).put("is_tranding_video", "1");
        items.getJSONObject(4).put("is_tranding_video", "1");
        // Item 5 is the pushed entry, and its single_video_url is the videoId that the last step
        // expects to reach the player.
        items.getJSONObject(5).put("single_video_url", "s2e3video");
        FirstInfoScreen first = FirstInfoScreenTest.deliver("6", config.toString());

        // Replaying the intent FirstInfoScreen sent gives the details screen exactly the extras a
        // push produces.
        SecondScreenInfo details = Robolectric.buildActivity(SecondScreenInfo.class, shadowOf(first).getNextStartedActivity()).setup().get();
        AppStart.idle(300);
        List<String> texts = AppStart.texts(AppStart.layOut(details));
        assertEquals("Episode 3", texts.get(0));
        assertTrue(texts.containsAll(Arrays.asList("Rating: 8.5", "Directed By: Metin Gunay", "Duration: ")));
        // Related: six of the 15 Drama entries; recently added: the two trending episodes.
        assertEquals(6, ((RecyclerView) details.findViewById(R.id.moreMoviesList)).getAdapter().getItemCount());
        RecyclerView recent = details.findViewById(R.id.recentlyMoviesList);
        // getChildCount counts laid-out rows, which is why layOut runs before this; the related
        // list is counted through its adapter instead.
        assertEquals(2, recent.getChildCount());
        // A recent row opens the details screen again rather than playing; the first row here is
        // Episode 2.
        recent.getChildAt(0).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(SecondScreenInfo.class.getName(), next.getComponent().getClassName());
        assertEquals("Episode 2", next.getStringExtra("movieName"));

        details.findViewById(R.id.playTEXT).performClick();
        next = shadowOf(details).getNextStartedActivity();
        assertEquals(FourthScreenInfo.class.getName(), next.getComponent().getClassName());

        FourthScreenInfo play = Robolectric.buildActivity(FourthScreenInfo.class, next).setup().get();
        texts = AppStart.texts(AppStart.layOut(play));
        assertTrue(texts.containsAll(Arrays.asList("Episode 3", "8.5")));
        RecyclerView latest = play.findViewById(R.id.latestVideosList);
        assertEquals(2, latest.getChildCount());
        // The play screen lists the same two entries, with Episode 2 as the second row, the
        // reverse of the details screen's order.
        latest.getChildAt(1).performClick();
        assertEquals("Episode 2", shadowOf(play).getNextStartedActivity().getStringExtra("movieName"));

        play.findViewById(R.id.videoIcon).performClick();
        next = shadowOf(play).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s2e3video", next.getStringExtra("videoId"));
    }

    @Test
    public void startAppModeOfflineStillNavigatesAndBackCloses() throws Exception {
        JSONObject config = new JSONObject(AppStart.sampleConfig());
        // These App_Details fields switch the screens into the ad mode whose alternating taps are
        // exercised below.
        config.getJSONObject("App_Details").put("ads_by", "3").put("ads_shown_back", "1").put("ads_showen_back_count", "0");
        // deliver keeps the network off, so no resume switches the full-page ads to StartApp.
        FirstInfoScreen first = FirstInfoScreenTest.deliver("6", config.toString());
        SecondScreenInfo details = Robolectric.buildActivity(SecondScreenInfo.class, shadowOf(first).getNextStartedActivity()).setup().get();
        AppStart.idle(300);
        // Taps alternate between opening at once and through the ad: both open the next screen.
        Intent next = null;
        // Two taps cover both halves of the alternation, and each must still start
        // FourthScreenInfo.
        for (int tap = 0; tap < 2; tap++) {
            details.findViewById(R.id.playTEXT).performClick();
            next = shadowOf(details).getNextStartedActivity();
            assertEquals(FourthScreenInfo.class.getName(), next.getComponent().getClassName());
        }
        FourthScreenInfo play = Robolectric.buildActivity(FourthScreenInfo.class, next).setup().get();
        for (int tap = 0; tap < 2; tap++) {
            play.findViewById(R.id.videoIcon).performClick();
            assertEquals(VideoViewActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        }
        // Back must finish each screen in this ad mode too.
        play.onBackPressed();
        assertTrue(play.isFinishing());
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    @Test
    public void playScreenResolutionCodes() throws Exception {
        FirstInfoScreen first = FirstInfoScreenTest.deliver("6", AppStart.sampleConfig());
        // sent serves only as a template; each case copies it, retargets it at FourthScreenInfo
        // and overrides pro_resolution and movieURL.
        Intent sent = shadowOf(first).getNextStartedActivity();
        // 0 the YouTube player, 1 and 2 the movie player; this screen has no web view, so 3 and 4 open nothing.
        String[][] cases = {{"0", VideoViewActivity.class.getName()}, {"1", PlayerActivity.class.getName()},
                {"2", PlayerActivity.class.getName()}, {"3", null}, {"4", null}};
        for (String[] c : cases) {
            Intent intent = new Intent(sent).setClass(first, FourthScreenInfo.class)
                    .putExtra("pro_resolution", c[0]).putExtra("movieURL", "https://media.example/e3.mp4");
            FourthScreenInfo play = Robolectric.buildActivity(FourthScreenInfo.class, intent).setup().get();
            // The server button routes by pro_resolution, and for the movie player the URL must
            // pass through unchanged.
            play.findViewById(R.id.serverOneTEXT).performClick();
            Intent next = shadowOf(play).getNextStartedActivity();
            // A null expected class means nothing may start, so getNextStartedActivity must return
            // null.
            if (c[1] == null) {
                assertNull(c[0], next);
            } else {
                assertEquals(c[0], c[1], next.getComponent().getClassName());
                if (c[1].equals(PlayerActivity.class.getName())) {
                    assertEquals("https://media.example/e3.mp4", next.getStringExtra("movieURL"));
                }
            }
        }
    }
}
