/*
 * Exercises HomeScreenActivity built by AppStart.home from a config JSON string. Each drawer entry
 * is clicked and the Intent it starts is inspected, and back presses open and close the exit
 * bottom sheet. click pops the next started activity from the Robolectric shadow, so each call
 * sees only the Intent its own click produced. back presses back and idles 300 ms so the sheet's
 * state change has settled before it is read. The last test edits the config, then pushes a new
 * one through CallBackOfAPIsListener to show that the sheet follows a config change while the
 * screen runs.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.CallBackOfAPIsListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;

/** The home screen's drawer entries and the exit sheet the back key shows. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {

    /**
     * The result is null when the click started nothing, and callers that read from it then fail
     * with an exception.
     */
    private static Intent click(HomeScreenActivity home, int id) {
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Presses back and lets the sheet settle. */
    private static void back(HomeScreenActivity home) throws Exception {
        home.onBackPressed();
        AppStart.idle(300);
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void drawerEntriesOpenTheirScreens() throws Exception {
        HomeScreenActivity home = AppStart.home(AppStart.sampleConfig());

        assertEquals("V: 1.2", ((TextView) home.findViewById(R.id.versionName)).getText().toString());
        assertEquals(SearchActivity.class.getName(), screen(click(home, R.id.searchImage)));
        assertEquals(DisclaimerActivity.class.getName(), screen(click(home, R.id.disclaimerTXT)));

        Intent privacy = click(home, R.id.privacyTXT);
        assertEquals(WebViewPlayActivity.class.getName(), screen(privacy));
        // The privacy entry carries its address under "URL", while the DMCA entry carries the key
        // with a null value, so presence and value are checked separately.
        assertEquals("https://policy-pages.example/privacy-policy.html", privacy.getStringExtra("URL"));
        Intent dmca = click(home, R.id.dcmaTXT);
        assertEquals(WebViewPlayActivity.class.getName(), screen(dmca));
        assertTrue(dmca.hasExtra("URL"));
        assertNull(dmca.getStringExtra("URL"));

        Intent upcoming = click(home, R.id.featuredTXT);
        assertEquals(GenreVideosActivity.class.getName(), screen(upcoming));
        assertEquals("Upcoming Movies", upcoming.getStringExtra("genreMovie"));
        assertEquals("Recently Added", click(home, R.id.latestTXT).getStringExtra("genreMovie"));

        Intent share = click(home, R.id.shareTXT);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared text must end with the app's own store id, built from getPackageName().
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
        assertTrue(click(home, R.id.moreTXT).getDataString().startsWith("http://play.google.com/store/search?"));

        // A blank fragment is added to content_frame beside the one already there, making two.
        // Tapping the home entry and idling the looper must leave exactly one, an
        // AllElementsActivity.
        home.getSupportFragmentManager().beginTransaction().add(R.id.content_frame, new Fragment()).commitNow();
        assertEquals(2, home.getSupportFragmentManager().getFragments().size());
        home.findViewById(R.id.homeScreenTXT).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof AllElementsActivity);
    }

    @Test
    public void backShowsTheExitSheetWithItsRedirections() throws Exception {
        HomeScreenActivity home = AppStart.home(AppStart.sampleConfig());
        // BottomSheetBehavior.from returns the behavior attached to the bottom_sheet view, and its
        // state is read after each back press.
        BottomSheetBehavior sheet = BottomSheetBehavior.from(home.findViewById(R.id.bottom_sheet));

        back(home);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        assertEquals(View.VISIBLE, home.findViewById(R.id.redirectionTwoLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.redirectionThreeLayout).getVisibility());
        String first = ((TextView) home.findViewById(R.id.redirectionOneTextView)).getText().toString();
        String second = ((TextView) home.findViewById(R.id.redirectionTwoTextView)).getText().toString();
        // The two labels are compared as a set because their order is not fixed. The expected
        // store page for the first button then follows whichever label came first.
        assertEquals(new HashSet<>(Arrays.asList("Our Other App", "Try Our Quiz App")), new HashSet<>(Arrays.asList(first, second)));
        assertEquals("http://play.google.com/store/apps/details?id=" + (first.equals("Our Other App") ? "com.example.otherapp" : "com.example.quizapp"),
                click(home, R.id.redirectionOneButton).getDataString());

        // A second back press collapses the open sheet instead of finishing the activity.
        back(home);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());

        // The rate button opens the app's own store page and also finishes the activity.
        assertEquals("http://play.google.com/store/apps/details?id=" + home.getPackageName(),
                click(home, R.id.rateUsBTN).getDataString());
        assertTrue(home.isFinishing());
    }

    @Test
    public void sheetShowsAtMostThreeRedirectionsOnlyWhenSwitchedOn() throws Exception {
        JSONObject config = new JSONObject(AppStart.sampleConfig());
        JSONArray categories = config.getJSONArray("Categories");
        // Two copies of the item at index 20 are appended under new names, so there are more
        // redirection candidates than the three redirection layouts.
        for (String name : new String[] {"Third App", "Fourth App"}) {
            categories.put(new JSONObject(categories.getJSONObject(20).toString()).put("name", name));
        }
        // With exit_redirestions set to "0", the whole redirection block must be hidden even
        // though candidates exist.
        config.getJSONObject("App_Details").put("exit_redirestions", "0");
        HomeScreenActivity home = AppStart.home(config.toString());

        back(home);
        assertEquals(View.GONE, home.findViewById(R.id.OverAllRedirectionLayOut).getVisibility());
        // This back closes the sheet again, so the back press after the config change reopens it
        // fresh.
        back(home);

        config.getJSONObject("App_Details").put("exit_redirestions", "1");
        // changeState hands the running screen a config with redirections switched on. Idling the
        // looper lets any posted update apply before back is pressed.
        CallBackOfAPIsListener.getInstance().changeState(config.toString(), "1");
        ShadowLooper.idleMainLooper();
        back(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.OverAllRedirectionLayOut).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.redirectionThreeLayout).getVisibility());

        // Opening the sheet alone does not finish the activity; only the exit button does.
        assertFalse(home.isFinishing());
        home.findViewById(R.id.exitBTN).performClick();
        assertTrue(home.isFinishing());
    }
}
