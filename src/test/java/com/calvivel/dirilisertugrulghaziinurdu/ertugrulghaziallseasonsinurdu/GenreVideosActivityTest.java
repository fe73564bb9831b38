/*
 * Tests GenreVideosActivity, opened with a genre name in the genreMovie extra after AppStart.home
 * has cached and parsed a config. The first test checks the heading, the genre's items in sorted
 * order, and that a tap on a row of the filtered list opens the item shown in that row and then
 * clears and hides the search. The second checks that pro_type 3 items drop out, that a redirect
 * item opens its store address, and that a genre with no items shows the not-found text. The third
 * runs with StartApp ads offline and checks a tap and back.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The genre list: the parsed items of one genre, a search box that filters them, taps that open the row shown. */
@RunWith(RobolectricTestRunner.class)
public class GenreVideosActivityTest {

    private static GenreVideosActivity open(String genre) {
        return Robolectric.buildActivity(GenreVideosActivity.class,
                new Intent().putExtra("genreMovie", genre)).setup().get();
    }

    /**
     * Sorts a copy, since the rows come shuffled, and the caller's list stays untouched.
     */
    private static List<String> sorted(List<String> titles) {
        List<String> copy = new ArrayList<>(titles);
        Collections.sort(copy);
        return copy;
    }

    @Test
    public void showsTheGenreItemsAndATapOnAFilteredRowOpensTheItemShownThere() throws Exception {
        AppStart.home(ListScreens.namedApart().toString());
        GenreVideosActivity genre = open("drama");
        RecyclerView list = genre.findViewById(R.id.trendingList);
        // The heading is the genre as passed, "drama", with a colon after it.
        assertEquals("drama:", ((TextView) genre.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        // 12 episodes and the redirect item, shuffled on each start
        assertEquals(Arrays.asList("Episode 1 S1", "Episode 1 S2", "Episode 1 S3", "Episode 1 S4", "Episode 1 S5",
                "Episode 1 S6", "Episode 3 S1", "Episode 3 S2", "Episode 3 S3", "Episode 3 S4", "Episode 3 S5",
                "Episode 3 S6", "Try Our Quiz App"), sorted(ListScreens.titles(genre, list)));

        SearchView searchView = genre.findViewById(R.id.searchView_Hit);
        // the first tap opens at once, the second goes through the (absent) interstitial first
        for (int k : new int[]{5, 2}) {
            // The search icon is clicked in every round, because the previous tap hid the box.
            genre.findViewById(R.id.shareApppImage).performClick();
            // Lower-case "episode 3" is expected to match the six "Episode 3" titles, S1 to S6.
            searchView.setQuery("episode 3", false);
            List<String> shown = ListScreens.titles(genre, list);
            assertEquals(6, shown.size());
            ListScreens.tap(list, k);
            AppStart.idle(0);
            Intent next = shadowOf(genre).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            // Comparing the movieName extra with the shown row proves the tap opens the filtered
            // row at k, not the item at k of the whole genre.
            assertEquals(shown.get(k), next.getStringExtra("movieName"));
            // each tap clears and hides the search box, so the whole genre is back
            assertEquals(13, list.getAdapter().getItemCount());
            assertEquals(View.GONE, searchView.getVisibility());
        }
    }

    @Test
    public void redirectsOpenTheStoreTypeThreeItemsAreLeftOutAndAGenreWithoutItemsShowsNotFound() throws Exception {
        JSONObject config = ListScreens.namedApart();
        // Gives the second category pro_type 3; the assertions below expect Action to lose Episode
        // 2 S1 and keep 5 items.
        config.getJSONArray("Categories").getJSONObject(1).put("pro_type", "3");
        HomeScreenActivity home = AppStart.home(config.toString());
        GenreVideosActivity action = open("Action");
        List<String> titles = ListScreens.titles(action, (RecyclerView) action.findViewById(R.id.trendingList));
        assertEquals(5, titles.size());
        assertFalse(titles.contains("Episode 2 S1"));

        // Opened as "Drama" where the first test used "drama"; both find the genre's items.
        GenreVideosActivity drama = open("Drama");
        RecyclerView list = drama.findViewById(R.id.trendingList);
        drama.findViewById(R.id.shareApppImage).performClick();
        ((SearchView) drama.findViewById(R.id.searchView_Hit)).setQuery("quiz", false);
        // The titles are not checked here; the call comes before the tap as in the other tests.
        ListScreens.titles(drama, list);
        ListScreens.tap(list, 0);
        AppStart.idle(0);
        // The redirect item starts an Intent whose data is the Play Store address, not
        // WebViewActivity.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.quizapp",
                shadowOf(drama).getNextStartedActivity().getDataString());

        // the drawer's "Upcoming" entry asks for a genre no item has
        home.findViewById(R.id.featuredTXT).performClick();
        // Built from the Intent the drawer click started, so the genre extra is the one the home
        // screen sends.
        GenreVideosActivity upcoming = Robolectric.buildActivity(GenreVideosActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("[No videos found.]", AppStart.texts(upcoming.findViewById(R.id.notFoundLayOut)).toString());
        assertEquals(View.GONE, upcoming.findViewById(R.id.trendingList).getVisibility());
    }

    @Test
    public void withStartAppAdsOfflineATapOpensTheItemAndBackFinishes() throws Exception {
        AppStart.home(ListScreens.startAppAdsOnEveryTurn().toString());
        ListScreens.offline();
        GenreVideosActivity action = open("Action");
        RecyclerView list = action.findViewById(R.id.trendingList);
        ListScreens.titles(action, list);
        ListScreens.tap(list, 0);
        AppStart.idle(0);
        assertEquals(WebViewActivity.class.getName(), shadowOf(action).getNextStartedActivity().getComponent().getClassName());
        action.onBackPressed();
        assertTrue(action.isFinishing());
    }
}
