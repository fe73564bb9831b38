package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** "View all": the heading it is sent and a grid of the section a home row put in Constant.commonCatArrayList. */
@RunWith(RobolectricTestRunner.class)
public class VideosAllActivityTest {

    @Test
    public void showsTheHeadingAndKeepsItsSectionWhenAnotherViewAllRefillsTheList() throws Exception {
        MainActivityTest.Host host = MainActivityTest.hostSections();
        // The "view all" of row 5 fills the shared Constant.commonCatArrayList with that row's
        // section.
        MainActivityTest.row(host, 5).itemView.findViewById(R.id.textViewAll).performClick();
        VideosAllActivity crime = Robolectric.buildActivity(VideosAllActivity.class,
                shadowOf(host).getNextStartedActivity().putExtra("genreName", "Crime")).setup().get();
        RecyclerView grid = crime.findViewById(R.id.trendingList);
        assertEquals("Crime", ((TextView) crime.findViewById(R.id.textViewFeatureHeading)).getText().toString());
        assertEquals(Arrays.asList("Episode 1 S4", "Episode 2 S4", "Episode 3 S4"), ListScreens.titles(crime, grid));

        // the next "view all" empties and refills the shared list; the open grid keeps its copy
        MainActivityTest.row(host, 4).itemView.findViewById(R.id.textViewAll).performClick();
        // Forces a rebind. A grid holding the shared list itself would now show row 4's section
        // instead of its own.
        grid.getAdapter().notifyDataSetChanged();
        assertEquals(Arrays.asList("Episode 1 S4", "Episode 2 S4", "Episode 3 S4"), ListScreens.titles(crime, grid));
    }
}
