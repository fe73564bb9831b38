/*
 * Opens VideoInfoActivity with the extras built by sliderVideo after the home screen has loaded
 * the sample config. It then checks the poster request, the detail texts, two six-item grids
 * (related by genre and recently added) and where each tap leads. tapEpisode taps the first row
 * titled "Episode..." because the grid order is not fixed, and returns that title for comparison
 * with the next Intent's movieName. The second test turns on whichAdShow 3 while offline and
 * checks that the play button still opens NextVideosInfoActivity on repeated taps and that back
 * finishes.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect.SecondScreenInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Job 16: the movie details screen, opened with the extras the home slider's single-video tap sends. */
@RunWith(RobolectricTestRunner.class)
public class VideoInfoActivityTest {

    /**
     * The genre argument decides which entries fill the related grid. whichAdShow is put as an int
     * and every other extra as a String, so each must keep the type the activity reads it with.
     */
    private static Intent sliderVideo(String genre) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInfoActivity.class);
        intent.putExtra("movieURL", "https://media.example/trailer.mp4");
        intent.putExtra("movieRating", "8.4");
        intent.putExtra("movieDirector", "M. Bozdag");
        intent.putExtra("movieImage", "file:///poster/trailer.jpg");
        intent.putExtra("movieName", "Season Trailer");
        intent.putExtra("movieGenre", genre);
        intent.putExtra("movieType", "Drama");
        intent.putExtra("ItemID", "19");
        intent.putExtra("videoId", "trailer19");
        intent.putExtra("isSingleVideo", "1");
        intent.putExtra("pro_resolution", "3");
        intent.putExtra("category_content", "");
        intent.putExtra("whichAdShow", 0);
        intent.putExtra("search_bar", "1");
        return intent;
    }

    /** Taps the first episode of a shuffled grid (a redirect entry would open the store) and gives its title. */
    static String tapEpisode(RecyclerView grid) {
        // Walks visible children from index 0; if no visible row starts with "Episode", getChildAt
        // returns null and title throws a NullPointerException.
        int i = 0;
        while (!title(grid.getChildAt(i)).startsWith("Episode")) {
            i++;
        }
        grid.getChildAt(i).performClick();
        return title(grid.getChildAt(i));
    }

    private static String title(View row) {
        // Every grid row shows its name in R.id.txtTitle, and both grids use that id.
        return ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void sliderVideoShowsItsDetailsAndRelatedEpisodesAndRoutesTaps() throws Exception {
        AppStart.cacheConfig(AppStart.sampleConfig());
        // The home screen is built and idled first because the "Recently Added" grid shows items
        // from the list the home parsed, which holds 21 items.
        Robolectric.buildActivity(HomeScreenActivity.class).setup();
        AppStart.idle(300);

        VideoInfoActivity info = Robolectric.buildActivity(VideoInfoActivity.class, sliderVideo("Drama")).setup().get();
        ImageView poster = info.findViewById(R.id.videoIcon);
        // Universal Image Loader keys a view's request as the image URI followed by "_" and the
        // target size, so only the prefix is fixed.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(poster).startsWith("file:///poster/trailer.jpg_"));
        AppStart.idle(300);
        List<String> texts = AppStart.texts(AppStart.layOut(info));
        assertEquals("Season Trailer", texts.get(0));
        // "Duration: " has nothing after it because sliderVideo sends no duration extra.
        assertTrue(texts.containsAll(Arrays.asList("Rating: 8.4", "Directed By: M. Bozdag", "Duration: ")));

        // The sample holds 13 Drama entries: the related grid shows six of them.
        RecyclerView related = info.findViewById(R.id.moreMoviesList);
        assertEquals(View.VISIBLE, info.findViewById(R.id.relatedAppsLayout).getVisibility());
        assertEquals(6, related.getAdapter().getItemCount());
        String tappedName = tapEpisode(related);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(SecondScreenInfo.class.getName(), next.getComponent().getClassName());
        assertEquals(tappedName, next.getStringExtra("movieName"));
        // A related-grid tap passes on the genre the screen was opened with.
        assertEquals("Drama", next.getStringExtra("movieGenre"));

        // "Recently Added" shows six of the home's 21 items; a tap is routed by ShowUtil.
        RecyclerView recent = info.findViewById(R.id.recentlyMoviesList);
        assertEquals(View.VISIBLE, info.findViewById(R.id.recentlyAddedLayout).getVisibility());
        assertEquals(6, recent.getAdapter().getItemCount());
        tappedName = tapEpisode(recent);
        next = shadowOf(info).getNextStartedActivity();
        assertEquals(SecondScreenInfo.class.getName(), next.getComponent().getClassName());
        assertEquals(tappedName, next.getStringExtra("movieName"));

        // The play button forwards videoId, movieURL, pro_resolution and isSingleVideo unchanged
        // from the opening Intent.
        info.findViewById(R.id.playTEXT).performClick();
        next = shadowOf(info).getNextStartedActivity();
        assertEquals(NextVideosInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("trailer19", next.getStringExtra("videoId"));
        assertEquals("https://media.example/trailer.mp4", next.getStringExtra("movieURL"));
        assertEquals("3", next.getStringExtra("pro_resolution"));
        assertEquals("1", next.getStringExtra("isSingleVideo"));

        // "View all" opens GenreVideosActivity with the fixed heading "Recently Added" as
        // genreMovie.
        info.findViewById(R.id.textViewAll).performClick();
        next = shadowOf(info).getNextStartedActivity();
        assertEquals(GenreVideosActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Recently Added", next.getStringExtra("genreMovie"));
    }

    @Test
    public void startAppModeOfflineStillOpensThePlayScreenAndBackCloses() throws Exception {
        // The home is built with this config while still online; only after that does the network
        // go away.
        AppStart.home(ListScreens.startAppAdsOnEveryTurn().toString());
        ListScreens.offline();
        // putExtra replaces the whichAdShow 0 from sliderVideo with 3.
        VideoInfoActivity info = Robolectric.buildActivity(VideoInfoActivity.class, sliderVideo("Drama").putExtra("whichAdShow", 3)).setup().get();
        // Every tap goes through the (absent) ad and opens it all the same.
        for (int tap = 0; tap < 2; tap++) {
            info.findViewById(R.id.playTEXT).performClick();
            assertEquals(NextVideosInfoActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        }
        // Back finishes at once, even though the ad never showed.
        info.onBackPressed();
        assertTrue(info.isFinishing());
    }
}
