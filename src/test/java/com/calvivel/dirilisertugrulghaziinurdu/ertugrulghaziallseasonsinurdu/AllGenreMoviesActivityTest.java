package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The genre grid: its list starts empty, so it shows the heading, the not-found layout and the search toggle. */
@RunWith(RobolectricTestRunner.class)
public class AllGenreMoviesActivityTest {

    @Test
    public void showsHeadingAndNotFoundAndTheSearchIconTogglesTheSearchBox() throws Exception {
        // the home's parse sets search_bar "1", which shows the search icon
        AppStart.home(ListScreens.namedApart().toString());
        AllGenreMoviesActivity grid = Robolectric.buildActivity(AllGenreMoviesActivity.class).setup().get();
        View header = grid.findViewById(R.id.headerImage);
        SearchView searchView = grid.findViewById(R.id.searchView_Hit);
        View close = searchView.findViewById(R.id.search_close_btn);
        assertEquals("Genre:", ((TextView) grid.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.notFoundLayOut).getVisibility());
        assertEquals(View.GONE, grid.findViewById(R.id.trendingList).getVisibility());

        View searchIcon = grid.findViewById(R.id.shareApppImage);
        assertEquals(View.VISIBLE, searchIcon.getVisibility());
        searchIcon.performClick();
        assertEquals(View.VISIBLE, searchView.getVisibility());
        assertEquals(View.GONE, header.getVisibility());
        // close with text only clears it; close on an empty box hides the box again
        searchView.setQuery("war", false);
        close.performClick();
        assertEquals("", searchView.getQuery().toString());
        assertEquals(View.VISIBLE, searchView.getVisibility());
        close.performClick();
        assertEquals(View.GONE, searchView.getVisibility());
        assertEquals(View.VISIBLE, header.getVisibility());
    }
}
