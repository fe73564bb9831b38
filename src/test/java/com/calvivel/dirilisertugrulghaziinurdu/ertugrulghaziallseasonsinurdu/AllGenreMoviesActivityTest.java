/*
 * Checks AllGenreMoviesActivity under Robolectric, each test first caching a config through
 * AppStart.home so the home screen's parse has filled the item list the grid shows. The first test
 * covers the heading, the visible list with every parsed item, and the search icon that swaps the
 * header for the search box. The second runs with the ListScreens.startAppAdsOnEveryTurn config
 * and ListScreens.offline, and checks that a tap still starts WebViewActivity and that back
 * finishes the grid.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The genre grid: the heading, the parsed items, the search toggle; taps and back with StartApp ads offline. */
@RunWith(RobolectricTestRunner.class)
public class AllGenreMoviesActivityTest {

    @Test
    public void showsHeadingAndTheItemsAndTheSearchIconTogglesTheSearchBox() throws Exception {
        // the home's parse sets search_bar "1", which shows the search icon
        AppStart.home(ListScreens.namedApart().toString());
        // Built only after AppStart.home returns, since the grid reads the list that the home's
        // parse filled.
        AllGenreMoviesActivity grid = Robolectric.buildActivity(AllGenreMoviesActivity.class).setup().get();
        View header = grid.findViewById(R.id.headerImage);
        SearchView searchView = grid.findViewById(R.id.searchView_Hit);
        View close = searchView.findViewById(R.id.search_close_btn);
        assertEquals("Genre:", ((TextView) grid.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        assertEquals(View.GONE, grid.findViewById(R.id.notFoundLayOut).getVisibility());
        RecyclerView list = grid.findViewById(R.id.trendingList);
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> titles = ListScreens.titles(grid, list);
        // One row per entry of AllElementsActivity.completeDataList, so the grid leaves no parsed
        // item out.
        assertEquals(AllElementsActivity.completeDataList.size(), titles.size());
        assertTrue(titles.contains("Episode 1 S1") && titles.contains("Try Our Quiz App"));

        View searchIcon = grid.findViewById(R.id.shareApppImage);
        assertEquals(View.VISIBLE, searchIcon.getVisibility());
        searchIcon.performClick();
        assertEquals(View.VISIBLE, searchView.getVisibility());
        // Opening the search box hides the header image in its place.
        assertEquals(View.GONE, header.getVisibility());
        // close with text only clears it; close on an empty box hides the box again
        searchView.setQuery("war", false);
        // First close: the query "war" is cleared but the box stays open.
        close.performClick();
        assertEquals("", searchView.getQuery().toString());
        assertEquals(View.VISIBLE, searchView.getVisibility());
        close.performClick();
        assertEquals(View.GONE, searchView.getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
    }

    @Test
    public void withStartAppAdsOfflineATapOpensTheItemAndBackFinishes() throws Exception {
        AppStart.home(ListScreens.startAppAdsOnEveryTurn().toString());
        ListScreens.offline();
        AllGenreMoviesActivity grid = Robolectric.buildActivity(AllGenreMoviesActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.trendingList);
        // The row is found by its title, so the test holds whatever order the list has.
        ListScreens.tap(list, ListScreens.titles(grid, list).indexOf("Episode 1 S1"));
        // With 0, AppStart.idle skips its sleep loop and only runs the tasks already queued on the
        // main looper.
        AppStart.idle(0);
        assertEquals(WebViewActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }
}
