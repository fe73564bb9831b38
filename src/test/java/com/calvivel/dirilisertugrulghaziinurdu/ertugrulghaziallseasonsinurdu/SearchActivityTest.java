/*
 * Drives SearchActivity the way a user reaches it. openSearch loads a config into the home screen
 * through AppStart.home, clicks its search icon and builds SearchActivity from the Intent the home
 * started, so the list holds exactly what the home parsed. The tests type into the SearchView,
 * read row titles through ListScreens, tap rows and inspect the next started Intent. The third
 * test goes offline and uses the config from ListScreens.startAppAdsOnEveryTurn.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Search over the items the home parsed: typing filters by name, a tap opens the item shown at that row. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity openSearch() throws Exception {
        // ListScreens.namedApart() is the default config, and the counts below depend on it: 18
        // episodes plus one redirect item.
        return openSearch(ListScreens.namedApart());
    }

    private SearchActivity openSearch(JSONObject config) throws Exception {
        HomeScreenActivity home = AppStart.home(config.toString());
        home.findViewById(R.id.searchImage).performClick();
        // getNextStartedActivity pops the Intent queued by the search click, so the activity is
        // built with whatever extras the home passed.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AppStart.idle(200);
        return search;
    }

    @Test
    public void typingFiltersByNameAndEachTapOpensTheRowShown() throws Exception {
        SearchActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.searchList);
        // 18 episodes and the redirect item; the slider entries are not items
        assertEquals(19, list.getAdapter().getItemCount());

        ((SearchView) search.findViewById(R.id.searchView_Hit)).setQuery("episode 3", false);
        // The lowercase query still matches "Episode 3 ...", and each of the six seasons
        // contributes one row, in season order.
        assertEquals(Arrays.asList("Episode 3 S1", "Episode 3 S2", "Episode 3 S3", "Episode 3 S4", "Episode 3 S5",
                "Episode 3 S6"), ListScreens.titles(search, list));
        // the first tap opens at once, the second goes through the (absent) interstitial first
        for (int k : new int[]{4, 1}) {
            ListScreens.tap(list, k);
            AppStart.idle(0);
            Intent next = shadowOf(search).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("Episode 3 S" + (k + 1), next.getStringExtra("movieName"));
        }
    }

    @Test
    public void redirectItemOpensTheStoreAndClosingTheSearchShowsAllAgain() throws Exception {
        SearchActivity search = openSearch();
        RecyclerView list = search.findViewById(R.id.searchList);
        SearchView searchView = search.findViewById(R.id.searchView_Hit);

        // "QUIZ" in upper case still finds "Try Our Quiz App", so the filter ignores case.
        searchView.setQuery("QUIZ", false);
        assertEquals(Arrays.asList("Try Our Quiz App"), ListScreens.titles(search, list));
        ListScreens.tap(list, 0);
        AppStart.idle(0);
        Intent store = shadowOf(search).getNextStartedActivity();
        // The redirect row starts an ACTION_VIEW on the store page instead of WebViewActivity.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.quizapp", store.getDataString());

        // The close button clears the query, and the adapter goes back to all 19 items.
        searchView.findViewById(R.id.search_close_btn).performClick();
        assertEquals(19, list.getAdapter().getItemCount());
    }

    @Test
    public void startAppModeOfflineStillOpensTheTappedRowAndBackFinishesOnTheAdTurn() throws Exception {
        // Goes offline before openSearch, so both the home and the search screen are created
        // without a network.
        ListScreens.offline();
        SearchActivity search = openSearch(ListScreens.startAppAdsOnEveryTurn());
        RecyclerView list = search.findViewById(R.id.searchList);
        ((SearchView) search.findViewById(R.id.searchView_Hit)).setQuery("episode 3", false);
        // Lays out the filtered list so the row views exist before the tap.
        AppStart.layOut(search);

        ListScreens.tap(list, 0);
        AppStart.idle(0);
        assertEquals("Episode 3 S1", shadowOf(search).getNextStartedActivity().getStringExtra("movieName"));
        // With the config's ads on every turn, the first back already finishes the screen.
        search.onBackPressed();
        AppStart.idle(0);
        assertTrue(search.isFinishing());
    }
}
