/*
 * Drives the home screen under Robolectric from a sample config, changes one field at a time and
 * checks the rows, dialogs, taps and stored data that follow. Helpers read the visible rows back:
 * a row without a heading counts as the slider, and a season row is found by its heading text.
 * Server answers are faked by calling CallBackOfAPIsListener.changeState directly and then idling
 * the main looper, so the screen handles each answer before the assertions run.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.dbhelper.DatabaseHandler;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.CallBackOfAPIsListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The home fragment: season rows and slider from the cached config, the refresh, the item and slide taps. */
@RunWith(RobolectricTestRunner.class)
public class AllElementsActivityTest {

    private static JSONObject config() throws Exception {
        return new JSONObject(AppStart.sampleConfig());
    }

    private static JSONObject details(JSONObject config) throws Exception {
        return config.getJSONObject("App_Details");
    }

    /**
     * Items are numbered from 1, hence the minus one. The tests treat item n as episode ((n - 1)
     * mod 3) + 1 of season ceil(n / 3): item 5 is season 2's Episode 2, and items 16 to 18 make up
     * season 6.
     */
    private static JSONObject item(JSONObject config, int itemId) throws Exception {
        return config.getJSONArray("Categories").getJSONObject(itemId - 1);
    }

    /** Starts the home screen as IntroActivity does, with this config cached, and lets the refresh call end. */
    private static HomeScreenActivity home(JSONObject config) throws Exception {
        HomeScreenActivity home = AppStart.home(config.toString());
        AppStart.layOut(home);
        return home;
    }

    /** Hands a server answer to the home screen the way the refresh call does, and lays out the new rows. */
    private static void refresh(HomeScreenActivity home, JSONObject config) {
        // The apiId "1" is the one the home screen acts on; deliveredBodyIsStoredAndShown checks
        // that an answer under "2" raises no toast.
        CallBackOfAPIsListener.getInstance().changeState(config.toString(), "1");
        ShadowLooper.idleMainLooper();
        // Lays the screen out again so the rows built from the new answer exist as child views
        // before they are read.
        AppStart.layOut(home);
    }

    private static RecyclerView rows(HomeScreenActivity home) {
        return (RecyclerView) home.findViewById(R.id.homeScreenList);
    }

    private static List<String> headings(HomeScreenActivity home) {
        List<String> headings = new ArrayList<>();
        RecyclerView rows = rows(home);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView heading = (TextView) rows.getChildAt(i).findViewById(R.id.textViewHeading);
            // The slider row has no heading view, so it is recorded as "slider".
            headings.add(heading == null ? "slider" : heading.getText().toString());
        }
        return headings;
    }

    private static RecyclerView season(HomeScreenActivity home, int season) {
        RecyclerView rows = rows(home);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView heading = (TextView) row.findViewById(R.id.textViewHeading);
            if (heading != null && heading.getText().toString().equals("Ertugrul Ghazi Season " + season)) {
                return (RecyclerView) row.findViewById(R.id.seasonList);
            }
        }
        throw new AssertionError("no row for season " + season);
    }

    private static List<String> titles(RecyclerView season) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < season.getChildCount(); i++) {
            titles.add(((TextView) season.getChildAt(i).findViewById(R.id.txtTitle)).getText().toString());
        }
        return titles;
    }

    /** Taps the item with this title in a season row and returns the Intent the tap started. */
    private static Intent tap(HomeScreenActivity home, int season, String title) {
        RecyclerView list = season(home, season);
        // indexOf finds the child whose title matches; a title that is not on screen gives -1,
        // getChildAt returns null for it, and the test fails at this line.
        list.getChildAt(titles(list).indexOf(title)).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the Intent off the queue, so each tap reads only what it
        // started itself.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void seasonRowsFollowSortOrderAndTheSliderFlag() throws Exception {
        JSONObject config = config();
        // Item 3 is season 1's Episode 3, and items 7 to 9 are all of season 3. With these
        // sortOrder values the season 3 row and season 1's Episode 3 are expected to be gone,
        // while the other seasons stay in order with their episodes reversed.
        item(config, 3).put("sortOrder", "7");
        for (int id = 7; id <= 9; id++) {
            item(config, id).put("sortOrder", id == 7 ? "" : "0");
        }
        HomeScreenActivity home = home(config);

        assertEquals(Arrays.asList("slider", "Ertugrul Ghazi Season 1", "Ertugrul Ghazi Season 2",
                "Ertugrul Ghazi Season 4", "Ertugrul Ghazi Season 5", "Ertugrul Ghazi Season 6"), headings(home));
        // Row 0 is the slider, and its pager must hold two slides with this config.
        assertEquals(2, ((ViewPager) rows(home).getChildAt(0).findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(Arrays.asList("Episode 2", "Episode 1"), titles(season(home, 1)));
        assertEquals(Arrays.asList("Episode 3", "Episode 2", "Episode 1"), titles(season(home, 2)));

        // Turning top_slider off must remove the slider row, which moves season 1 to the top.
        details(config).put("top_slider", "0");
        refresh(home, config);
        assertEquals("Ertugrul Ghazi Season 1", headings(home).get(0));
    }

    @Test
    public void brokenConfigShowsTheClosingAlert() throws Exception {
        JSONObject config = config();
        // A word where cat_per_rows holds a number must bring up the alert, and the screen must
        // stay open until the alert's negative button is pressed.
        details(config).put("cat_per_rows", "three");
        HomeScreenActivity home = home(config);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("We're Facing Issue Right Now. It will be fix soon.", shadowOf(alert).getMessage());
        assertFalse(home.isFinishing());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerVersionAndLatestAppShowTheirDialogs() throws Exception {
        HomeScreenActivity home = home(config());
        // Each pair is app_version_code and if_latest_app. Of these cases, only version 1.3 must
        // show the update dialog, and only if_latest_app 1 must show the install dialog.
        String[][] cases = {{"1.2", "0"}, {"1.3", "0"}, {"13", "0"}, {"1.2", "1"}};
        for (String[] c : cases) {
            JSONObject config = config();
            details(config).put("app_version_code", c[0]).put("if_latest_app", c[1]).put("pkg_latest_app", "com.example.latest");
            // Clears the dialogs left by earlier cases, so each case sees only its own.
            ShadowDialog.reset();
            CallBackOfAPIsListener.getInstance().changeState(config.toString(), "1");
            ShadowLooper.idleMainLooper();

            Dialog update = null;
            Dialog install = null;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The two dialogs are told apart by their views: a cancel button marks the update
                // dialog and an errorTv marks the install dialog.
                if (dialog.findViewById(R.id.btncancel) != null) {
                    update = dialog;
                } else if (dialog.findViewById(R.id.errorTv) != null) {
                    install = dialog;
                }
            }
            // The version string is the failure message, so a failure names the case that broke.
            assertEquals(c[0], c[0].equals("1.3"), update != null);
            assertEquals(c[1].equals("1"), install != null);
            if (update != null) {
                // The update dialog's OK button leads to this app's own store page, and the
                // install dialog's OK button leads to the store page of pkg_latest_app.
                update.findViewById(R.id.btnok).performClick();
                assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(),
                        shadowOf(home).getNextStartedActivity().getDataString());
            }
            if (install != null) {
                assertEquals(home.getString(R.string.new_version), ((TextView) install.findViewById(R.id.errorTv)).getText().toString());
                install.findViewById(R.id.btnok).performClick();
                assertEquals("http://play.google.com/store/apps/details?id=com.example.latest",
                        shadowOf(home).getNextStartedActivity().getDataString());
            }
        }
    }

    @Test
    public void serverTimeOutKeepsTheCachedRows() throws Exception {
        String cached = config().toString();
        HomeScreenActivity home = home(config());

        // Once the refresh that home() waits for has ended, the loader must be hidden and the
        // cached rows kept (the slider plus six seasons makes 7). No toast may be shown, and the
        // stored config must be left as it was.
        assertEquals(View.GONE, home.findViewById(R.id.avi).getVisibility());
        assertEquals(7, rows(home).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rows(home).getVisibility());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(cached, new DatabaseHandler(home).getAllCategories().get(0).getCategories_data());
    }

    @Test
    public void deliveredBodyIsStoredAndShown() throws Exception {
        HomeScreenActivity home = home(config());
        JSONObject fresh = config();
        item(fresh, 1).put("name", "Pilot");
        JSONArray categories = fresh.getJSONArray("Categories");
        // Removing from the highest index down keeps each remaining target at its index. Going
        // upward, removing index 15 would move item 17 into that index, and the next removals
        // would hit the wrong items.
        for (int id = 18; id >= 16; id--) {
            categories.remove(id - 1);
        }

        // An answer under apiId "2" must not raise the refresh toast.
        CallBackOfAPIsListener.getInstance().changeState(fresh.toString(), "2");
        assertNull(ShadowToast.getLatestToast());

        refresh(home, fresh);

        // After the real refresh, the answer replaces the cache as its only entry and the rows
        // follow it: season 6 is gone, and the renamed item 1 is shown last in season 1.
        assertEquals("Data has been refreshed.", ShadowToast.getTextOfLatestToast());
        List<Categories> stored = new DatabaseHandler(home).getAllCategories();
        assertEquals(1, stored.size());
        assertEquals(fresh.toString(), stored.get(0).getCategories_data());
        assertFalse(headings(home).contains("Ertugrul Ghazi Season 6"));
        assertEquals(Arrays.asList("Episode 3", "Episode 2", "Pilot"), titles(season(home, 1)));
    }

    @Test
    public void inactiveConfigShowsDataSoon() throws Exception {
        JSONObject config = config();
        details(config).put("active", "0");
        HomeScreenActivity home = home(config);
        assertNull(rows(home).getAdapter());

        refresh(home, config);

        // With active "0" in the delivered answer, the list gives way to the not-found layout and
        // its message.
        assertEquals(View.VISIBLE, home.findViewById(R.id.notFoundLayOut).getVisibility());
        assertEquals("Data will be shown soon..", ((TextView) home.findViewById(R.id.notextfound)).getText().toString());
        assertEquals(View.GONE, rows(home).getVisibility());
    }

    @Test
    public void seasonItemTapOpensTheEpisode() throws Exception {
        HomeScreenActivity home = home(config());
        for (int season = 1; season <= 6; season++) {
            // In every season, Episode 2 opens the single-video screen and Episode 3 opens the
            // all-results screen, with extras that follow the sample config's naming for that
            // season.
            Intent single = tap(home, season, "Episode 2");
            assertEquals(GetSingleResultOfVideoActivity.class.getName(), single.getComponent().getClassName());
            assertEquals("http://127.0.0.1/season" + season + "/episode2.html", single.getStringExtra("movieURL"));
            assertTrue(single.getStringExtra("movieImage").endsWith("s" + season + "e2.jpg"));
            assertEquals("Season " + season + " - Episode 2 Full", single.getStringExtra("videoName"));

            Intent all = tap(home, season, "Episode 3");
            assertEquals(GetAllResultsOfVideoActivity.class.getName(), all.getComponent().getClassName());
            assertEquals("x7s" + season + "e3", all.getStringExtra("videoKey"));
        }
    }

    @Test
    public void everyAdModeFallsThroughToTheEpisode() throws Exception {
        HomeScreenActivity home = home(config());
        // Each ads_by mode is applied through a refresh, and a tap must still reach the episode,
        // with the mode passed on as whichAdShow.
        for (String adsBy : new String[] {"1", "2", "3"}) {
            JSONObject config = config();
            details(config).put("ads_by", adsBy);
            refresh(home, config);

            Intent intent = tap(home, 2, "Episode 1");
            // The mode is the failure message, so a null Intent names the mode that swallowed the
            // tap.
            assertNotNull("ads_by " + adsBy, intent);
            assertEquals(Integer.parseInt(adsBy), intent.getIntExtra("whichAdShow", -1));
            assertEquals("Season 2 - Episode 1 Full", intent.getStringExtra("videoName"));
        }
    }

    @Test
    public void adItemBoundIntoAnEpisodeHolderShowsNoRatingOrDuration() throws Exception {
        JSONObject config = config();
        // Gives every episode of season 1 a duration, then makes item 1 (Episode 1) a redirection
        // item.
        for (int id = 1; id <= 3; id++) {
            item(config, id).put("category_content", "45 min");
        }
        item(config, 1).put("redirection_package", "com.example.sponsor");
        RecyclerView list = season(home(config), 1);
        List<String> titles = titles(list);
        RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(titles.indexOf("Episode 2")));
        View rating = holder.itemView.findViewById(R.id.ratingLayout);
        View duration = holder.itemView.findViewById(R.id.textViewDuration);
        assertEquals(View.VISIBLE, rating.getVisibility());
        assertEquals(View.VISIBLE, duration.getVisibility());

        // Rebinding the same holder to Episode 1's position mimics recycling: the rating and
        // duration shown for Episode 2 must be hidden again, not left over.
        list.getAdapter().bindViewHolder(holder, list.getChildAdapterPosition(list.getChildAt(titles.indexOf("Episode 1"))));
        assertEquals("Episode 1", ((TextView) holder.itemView.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.GONE, rating.getVisibility());
        assertEquals(View.GONE, duration.getVisibility());
    }

    @Test
    public void leavingTheHomeStopsTheSliderTimerAndDropsALateAnswer() throws Exception {
        // Records the threads that exist before the screen starts, so timersSince can pick out
        // only the ones this screen starts.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        AppStart.cacheConfig(config().toString());
        ActivityController<HomeScreenActivity> screen = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        // Idles long enough for the slider timers to start before the test looks for them.
        AppStart.idle(200);
        AppStart.layOut(screen.get());
        List<Thread> timers = AppStart.timersSince(before);
        assertFalse(timers.isEmpty());

        screen.pause().stop().destroy();
        for (Thread timer : timers) {
            // Each timer gets up to 2000 ms to end after destroy; a timer still alive after that
            // fails the test.
            timer.join(2000);
            assertFalse(timer.isAlive());
        }
        // An answer that arrives after destroy must be dropped without throwing; no assertion
        // follows, so an exception is the failure.
        CallBackOfAPIsListener.getInstance().changeState(config().toString(), "1");
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void redirectionItemOpensTheStore() throws Exception {
        JSONObject config = config();
        // Item 5 is season 2's Episode 2, and its redirection package must turn the tap into a
        // store view.
        item(config, 5).put("redirection_package", "com.example.sponsor");
        HomeScreenActivity home = home(config);

        Intent intent = tap(home, 2, "Episode 2");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.example.sponsor", intent.getDataString());
    }

    /** Taps every slide and returns what each tap started, in a fixed order (the slides are shuffled). */
    private static List<String> tapSlides(HomeScreenActivity home) {
        ViewPager pager = (ViewPager) rows(home).getChildAt(0).findViewById(R.id.pager);
        List<String> started = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // instantiateItem builds each page even when it is off screen, so every slide can be
            // clicked.
            View page = (View) pager.getAdapter().instantiateItem(pager, i);
            page.findViewById(R.id.image).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The extra read is the first one present of genreMovie, itemID and videoId. A store
            // Intent has no component, so it is recorded by its address.
            String key = intent.hasExtra("genreMovie") ? "genreMovie" : intent.hasExtra("itemID") ? "itemID" : "videoId";
            started.add(intent.getComponent() != null
                    ? intent.getComponent().getShortClassName() + " " + intent.getStringExtra(key) : intent.getDataString());
        }
        Collections.sort(started);
        return started;
    }

    @Test
    public void slideTapOpensByItsFlags() throws Exception {
        JSONObject config = config();
        item(config, 1).put("is_slider_playlist", "1").put("slider_playlist_code", "PL1");
        HomeScreenActivity home = home(config);
        assertEquals(Arrays.asList(".WebViewActivity 1", ".WebViewActivity 19",
                "http://play.google.com/store/apps/details?id=com.example.otherapp"), tapSlides(home));

        // With random_categories on, the slides must open a genre list and a video page instead,
        // while the store slide stays the same.
        details(config).put("random_categories", "1");
        refresh(home, config);
        assertEquals(Arrays.asList(".GenreVideosActivity Drama", ".VideoInfoActivity trailer01",
                "http://play.google.com/store/apps/details?id=com.example.otherapp"), tapSlides(home));
    }
}
