/*
 * Drives FirstInfoScreen as a push would open it, with only a getID extra, and feeds it a config
 * answer through the CallBackOfAPIsListener singleton instead of a server. The tests cover the
 * failure alert and its retry. They check how video_results_from filters the config's Categories
 * into the static completeDataList, with redirect entries keeping their server index. They also
 * check which entry is then started in SecondScreenInfo. Both the list and the listener are shared
 * state, so each check reads them only after its own delivery.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.AppStart;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.CallBackOfAPIsListener;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Job 19: a push's deep link, FirstInfoScreen with getID, fetching the config and opening that entry. */
@RunWith(RobolectricTestRunner.class)
public class FirstInfoScreenTest {

    /**
     * Builds the intent a push would send, carrying only getID, and brings FirstInfoScreen up
     * through create, start and resume.
     */
    private static FirstInfoScreen open(String getID) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), FirstInfoScreen.class).putExtra("getID", getID);
        return Robolectric.buildActivity(FirstInfoScreen.class, push).setup().get();
    }

    /** Opens FirstInfoScreen offline (so no time-out answer follows) and delivers the given server answer to it. */
    public static FirstInfoScreen deliver(String getID, String config) {
        // With no active network the screen sees no connection, so the only answer it gets is the
        // one delivered next with apiId "1".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FirstInfoScreen first = open(getID);
        CallBackOfAPIsListener.getInstance().changeState(config, "1");
        return first;
    }

    /**
     * Polls at most 100 times, idling 50 ms each, about five seconds in all, until the latest
     * dialog differs from previous; null waits for the first alert. It returns the latest dialog
     * even when the wait runs out, so the caller's assertions report the failure.
     */
    private static AlertDialog awaitNewAlert(AlertDialog previous) throws InterruptedException {
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == previous; i++) {
            AppStart.idle(50);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void hiddenAddressTimesOutToRetryThenADeliveredConfigOpensThePushedEntry() throws Exception {
        // Opened without clearing the network, unlike deliver, so the screen attempts its request
        // and the failure produces the alert awaited below.
        FirstInfoScreen first = open("6");
        AlertDialog alert = awaitNewAlert(null);
        assertEquals("Please Try Again, We're Facing Issue Right Now.", shadowOf(alert).getMessage());
        // The positive button retries, and a second, distinct alert must show because the retry
        // fails the same way.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog again = awaitNewAlert(alert);
        assertNotSame(alert, again);
        assertTrue(again.isShowing());

        // A config that arrives while the retry alert is up still routes the screen: id 6 is
        // opened as Episode 3 with pro_resolution 0, and the screen finishes.
        CallBackOfAPIsListener.getInstance().changeState(AppStart.sampleConfig(), "1");
        Intent next = shadowOf(first).getNextStartedActivity();
        assertEquals(SecondScreenInfo.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("ItemID"));
        assertEquals("Episode 3", next.getStringExtra("movieName"));
        assertEquals("0", next.getStringExtra("pro_resolution"));
        assertTrue(first.isFinishing());
    }

    /** The sample config whose Categories are copies of its first item, one per "item_ID pro_type isRedirect", in server order. */
    private static JSONObject withItems(String... items) throws Exception {
        // Each copy is parsed from the template's text, so copies share no JSON objects and keep
        // every field the template has apart from the four overwritten.
        JSONObject config = new JSONObject(AppStart.sampleConfig());
        JSONObject template = config.getJSONArray("Categories").getJSONObject(0);
        JSONArray categories = new JSONArray();
        for (String item : items) {
            // Specs split on single spaces, so "b 1 0" gives item_ID b, pro_type 1 and isRedirect
            // 0; a spec with fewer than three words throws.
            String[] f = item.split(" ");
            categories.put(new JSONObject(template.toString()).put("item_ID", f[0]).put("name", "Item " + f[0])
                    .put("pro_type", f[1]).put("isRedirect", f[2]));
        }
        return config.put("Categories", categories);
    }

    @Test
    public void aRedirectPastTheEndOfTheFilteredListIsKeptLast() throws Exception {
        // Server order: a (type 0), b (type 1), c (type 2), r (a redirect at index 3); video_results_from 1 drops a.
        JSONObject config = withItems("a 0 0", "b 1 0", "c 2 0", "r 2 1");
        config.getJSONObject("App_Details").put("video_results_from", "1");
        FirstInfoScreen first = deliver("b", config.toString());
        // Only b and c survive the filter, at indexes 0 and 1; r's server index 3 lies past that
        // end, so r is appended at index 2.
        assertEquals("r", FirstInfoScreen.completeDataList.get(2).getItem_ID());
        assertEquals("b", shadowOf(first).getNextStartedActivity().getStringExtra("ItemID"));
    }

    @Test
    public void videoResultsFromFiltersByTypeAndRedirectsKeepTheirServerPosition() throws Exception {
        // Server order: a (type 0), r (a redirect, type 2), b (type 1), c (type 2).
        JSONObject config = withItems("a 0 0", "r 2 1", "b 1 0", "c 2 0");
        // video_results_from -> the entries kept; r goes back to index 1 whenever it is kept.
        String[][] cases = {{"0", "a r b c"}, {"1", "r b c"}, {"2", "b"}, {"3", "a r c"}, {"4", "a"}, {"5", "a r b c"}, {"9", ""}};
        // The same config is changed in place and delivered to a new screen for each code. Reading
        // the table: 2 keeps only type 1, 3 keeps types 0 and 2, 4 keeps only type 0, 0 and 5 keep
        // all, and 9 keeps none.
        for (String[] c : cases) {
            config.getJSONObject("App_Details").put("video_results_from", c[0]);
            FirstInfoScreen first = deliver("b", config.toString());
            List<String> ids = new ArrayList<>();
            for (Categories_Model model : FirstInfoScreen.completeDataList) {
                ids.add(model.getItem_ID());
            }
            List<String> kept = c[1].isEmpty() ? new ArrayList<String>() : Arrays.asList(c[1].split(" "));
            // Sets compare membership only; order is asserted just for r, which must sit at its
            // server index 1.
            assertEquals(c[0], new HashSet<>(kept), new HashSet<>(ids));
            if (kept.contains("r")) {
                assertEquals(c[0], "r", ids.get(1));
            }
            Intent next = shadowOf(first).getNextStartedActivity();
            if (kept.isEmpty()) {
                // Nothing to open: the screen stays with its alert.
                assertNull(next);
                assertFalse(first.isFinishing());
            } else {
                // The pushed id is opened; an id not in the list opens the first entry.
                assertEquals(c[0], kept.contains("b") ? "b" : ids.get(0), next.getStringExtra("ItemID"));
            }
        }
    }
}
