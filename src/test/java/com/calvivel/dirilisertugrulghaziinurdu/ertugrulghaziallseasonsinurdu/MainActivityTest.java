/*
 * Tests the MainActivity fragment inside Host, a bare activity that adds it to a generated
 * FrameLayout, with the config JSON passed in the host Intent under "data". hostSections rewrites
 * the named-apart sample so each of seasons 1 to 5 falls into one home section, builds the host
 * and idles once. row scrolls the home list to a position and lays it out so that position's view
 * holder exists. The tests check that items keep their own single-video URL, that removing the
 * fragment ends its slider timer threads, and that each section and its view-all grid list the
 * same items.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The sectioned home fragment, hosted as an activity whose Intent carries the config under "data". */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Test-only host: nothing in the app hosts the MainActivity fragment. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // generateViewId gives the frame an id the fragment manager can add into, and
            // commitNow attaches the fragment before onCreate returns.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            getSupportFragmentManager().beginTransaction().add(frame.getId(), new MainActivity()).commitNow();
        }
    }

    /** The sample items spread over the sections: season 1 trending, 2 featured, 3 comedy, 4 crime, 5 action. */
    static Host hostSections() throws Exception {
        JSONObject config = ListScreens.namedApart();
        JSONArray items = config.getJSONArray("Categories");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String season = item.getString("sortOrder");
            // All three fields are overwritten on every item, so flags already in the sample
            // cannot put an item into a second section.
            item.put("is_tranding_video", season.equals("1") ? "1" : "0");
            item.put("is_featured_playlist", season.equals("2") ? "1" : "0");
            item.put("pro_genr", season.equals("3") ? "Comedy" : season.equals("4") ? "Crime"
                    : season.equals("5") ? "Action" : "Drama");
        }
        Host host = Robolectric.buildActivity(Host.class,
                new Intent().putExtra("data", config.toString())).setup().get();
        AppStart.idle(0);
        return host;
    }

    /** Scrolls the home list to a section row and returns its view. */
    static RecyclerView.ViewHolder row(Host host, int position) {
        RecyclerView list = host.findViewById(R.id.homeScreenList);
        // findViewHolderForAdapterPosition finds only holders that are laid out, so the list is
        // scrolled and laid out first.
        list.scrollToPosition(position);
        AppStart.layOut(host);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void itemsKeepTheirOwnSingleVideoBesideTheSliderVideo() throws Exception {
        JSONObject config = ListScreens.namedApart();
        config.getJSONArray("Categories").getJSONObject(0).put("single_video_url", "single01");
        Robolectric.buildActivity(Host.class, new Intent().putExtra("data", config.toString())).setup();
        // completeDataList is static on MainActivity. Item 0 keeps the single_video_url set on it
        // while item 18 keeps its slider trailer, which shows the two fields are stored apart.
        assertEquals("single01", MainActivity.completeDataList.get(0).getSingle_video_url());
        assertEquals("trailer01", MainActivity.completeDataList.get(18).getSingal_slider_video_url());
    }

    @Test
    public void removingTheFragmentStopsItsSliderTimer() throws Exception {
        // Snapshot of the live threads before the host exists, so timersSince can pick out the
        // threads started afterwards.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Host host = hostSections();
        AppStart.layOut(host);
        // At least one new timer thread must exist once the slider has been laid out.
        List<Thread> timers = AppStart.timersSince(before);
        assertFalse(timers.isEmpty());

        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().getFragments().get(0)).commitNow();
        for (Thread timer : timers) {
            // Each timer gets up to two seconds to end after the removal; one still alive fails
            // the test.
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
    }

    @Test
    public void showsTheSectionsAndViewAllOpensTheGridOfExactlyThatSection() throws Exception {
        Host host = hostSections();
        // rows: 0 the slider, 1 the fixed row, then the sections with items
        assertEquals(7, ((RecyclerView) host.findViewById(R.id.homeScreenList)).getAdapter().getItemCount());
        String[] headings = {"Trending", "Featured", "Comedy", "Crime", "Action"};
        for (int s = 0; s < headings.length; s++) {
            // Section s sits at position s + 2; for s = 0 that is Trending at position 2.
            RecyclerView.ViewHolder row = row(host, s + 2);
            assertEquals(headings[s], ((TextView) row.itemView.findViewById(R.id.textViewHeading)).getText().toString());
            List<String> expected = new ArrayList<>();
            // Each section should hold episodes 1 to 3 of its own season, e.g. "Episode 2 S3" in
            // Comedy when s = 2.
            for (int e = 1; e <= 3; e++) {
                expected.add("Episode " + e + " S" + (s + 1));
            }
            if (s == 0) {
                // the slider's single video is an item of season 1 too
                expected.add("Season Trailer S1");
            }
            assertEquals(expected, AppStart.texts(row.itemView.findViewById(R.id.seasonList)));

            row.itemView.findViewById(R.id.textViewAll).performClick();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(VideosAllActivity.class.getName(), next.getComponent().getClassName());
            // The grid is built from the exact Intent the view-all tap started, and it must list
            // the same titles in the same order as the section row.
            VideosAllActivity all = Robolectric.buildActivity(VideosAllActivity.class, next).setup().get();
            assertEquals(expected, ListScreens.titles(all, (RecyclerView) all.findViewById(R.id.trendingList)));
        }
    }
}
