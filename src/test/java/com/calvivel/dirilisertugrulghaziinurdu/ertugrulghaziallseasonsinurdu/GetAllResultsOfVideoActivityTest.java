/*
 * Tests GetAllResultsOfVideoActivity with every network connection refused: setUp swaps the
 * default ProxySelector for one that records each requested address and throws, and tearDown
 * restores the old one. The open helpers start the screen with videoKey and whichAdShow extras and
 * wait for the spinner to hide. Results are then fed in through CallBackOfAPIsListener.changeState
 * as if the API call had answered. The tests check the request address and its encoding, the
 * listing and taps to DMPlayer with and without the StartApp flag, the messages for bad bodies,
 * and the screen with no active network.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.CallBackOfAPIsListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job 8: the Dailymotion results of a video name. The fixed Dailymotion address is unreachable here;
 * a body delivered through CallBackOfAPIsListener is listed, and a tap opens DMPlayer.
 */
@RunWith(RobolectricTestRunner.class)
public class GetAllResultsOfVideoActivityTest {

    /**
     * Two results in the order the taps below rely on: position 0 is x1a, position 1 is x2b.
     */
    private static final String BODY = "{\"list\":["
            + "{\"id\":\"x1a\",\"title\":\"Season 1 Episode 3 part 1\",\"thumbnail_url\":\"http://127.0.0.1/1.jpg\"},"
            + "{\"id\":\"x2b\",\"title\":\"Season 1 Episode 3 part 2\",\"thumbnail_url\":\"http://127.0.0.1/2.jpg\"}]}";

    /**
     * A copy-on-write list, because select may be called on the screen's worker thread while the
     * test thread reads it.
     */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    private ProxySelector systemSelector;

    @Before
    public void setUp() {
        // The ad flag is static, and a test below sets it to 1, so each test starts from 0
        // whatever ran before.
        AllElementsActivity.isAdShownOnScreen = 0;
        // Keeps the tests off the internet: every address a connection asks for is noted and refused,
        // as on a phone without a connection.
        systemSelector = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri.toString());
                // Throwing here makes the connection fail after its address is noted and before
                // any socket opens.
                throw new IllegalStateException("offline");
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void tearDown() {
        // Restored so later test classes get the normal selector back.
        ProxySelector.setDefault(systemSelector);
    }

    /** Opens the results as a season item tap does, and waits for the refused request to be answered. */
    private GetAllResultsOfVideoActivity open() throws InterruptedException {
        return open("x7s1e3", 0);
    }

    private GetAllResultsOfVideoActivity open(String videoKey, int whichAdShow) throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra("videoKey", videoKey);
        intent.putExtra("whichAdShow", whichAdShow);
        intent.putExtra("am_banner", "");
        intent.putExtra("am_interstitial", "");
        GetAllResultsOfVideoActivity screen = Robolectric.buildActivity(GetAllResultsOfVideoActivity.class, intent)
                .setup().get();
        // Waits up to 100 rounds of idle(50) for the spinner to hide; a spinner that never hides
        // ends the loop after those rounds.
        for (int i = 0; i < 100 && screen.findViewById(R.id.avi).getVisibility() == View.VISIBLE; i++) {
            AppStart.idle(50);
        }
        return screen;
    }

    private String message(GetAllResultsOfVideoActivity screen) {
        return screen.findViewById(R.id.notFoundLayOut).getVisibility() != View.VISIBLE ? null
                : ((TextView) screen.findViewById(R.id.notextfound)).getText().toString();
    }

    @Test
    public void listsTheDeliveredVideosAndTapOpensThePlayer() throws Exception {
        GetAllResultsOfVideoActivity screen = open();

        // The request went to the fixed address, could not be made, and only hid the spinner.
        assertEquals(Collections.singleton(
                "https://api.dailymotion.com/videos?fields=id,thumbnail_url%2Ctitle&search=x7s1e3&limit=7"),
                new HashSet<>(asked));
        assertEquals(View.GONE, screen.findViewById(R.id.avi).getVisibility());
        // null means notFoundLayOut is hidden, so a refused request shows no message.
        assertEquals(null, message(screen));

        // Call id "1" is the results call; its body fills the list that the laid-out screen then
        // shows.
        CallBackOfAPIsListener.getInstance().changeState(BODY, "1");
        List<String> texts = AppStart.texts(AppStart.layOut(screen));
        assertTrue(texts.containsAll(Arrays.asList("Season 1 Episode 3 part 1", "Season 1 Episode 3 part 2")));

        // One tap opens the player at once, the next after the ad that never loads.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.homeScreenList);
        // Position 1 goes first, so both the immediate opening and the one after the ad are
        // checked against the right id.
        for (int position : new int[] {1, 0}) {
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
            AppStart.idle(0);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(DMPlayer.class.getName(), next.getComponent().getClassName());
            assertEquals(position == 1 ? "x2b" : "x1a", next.getStringExtra("videoKey"));
        }
    }

    @Test
    public void aNameWithSpacesAndAmpersandIsSentAsOneSearchTerm() throws Exception {
        // Spaces become %20 and & becomes %26, so the name cannot split into a second query
        // parameter.
        open("Season 1 & 2", 0);
        assertEquals(Collections.singleton("https://api.dailymotion.com/videos?fields=id,thumbnail_url%2Ctitle"
                + "&search=Season%201%20%26%202&limit=7"), new HashSet<>(asked));
    }

    @Test
    public void startAppModeOpensTheTappedVideoAndBackFinishesOnTheAdTurn() throws Exception {
        AllElementsActivity.isAdShownOnScreen = 1;
        // whichAdShow 3 with isAdShownOnScreen 1 is the StartApp ad turn; the tap must still start
        // DMPlayer with x2b.
        GetAllResultsOfVideoActivity screen = open("x7s1e3", 3);
        CallBackOfAPIsListener.getInstance().changeState(BODY, "1");
        AppStart.layOut(screen);
        ((RecyclerView) screen.findViewById(R.id.homeScreenList)).findViewHolderForAdapterPosition(1)
                .itemView.performClick();
        AppStart.idle(0);
        assertEquals("x2b", shadowOf(screen).getNextStartedActivity().getStringExtra("videoKey"));

        // Both back-ad fields are static: set just for this onBackPressed and reset to 0 after it,
        // so other tests are not affected.
        AllElementsActivity.isAdShownOnActivityBack = 1;
        AllElementsActivity.adsShowenBackCount = 0;
        screen.onBackPressed();
        AppStart.idle(0);
        AllElementsActivity.isAdShownOnActivityBack = 0;
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyMalformedOtherCallsAndNoNetworkGiveTheirMessages() throws Exception {
        GetAllResultsOfVideoActivity screen = open();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.homeScreenList);

        CallBackOfAPIsListener.getInstance().changeState(BODY, "2");
        // Call id "2" is not the results call, so no adapter is set.
        assertEquals(null, list.getAdapter());
        CallBackOfAPIsListener.getInstance().changeState("{\"list\":[]}", "1");
        AppStart.layOut(screen);
        // An empty list leaves no rows in the laid-out list.
        assertEquals(0, list.getChildCount());
        // An empty body gives the data-not-found message, and a body without a list gives the
        // something-went-wrong one.
        CallBackOfAPIsListener.getInstance().changeState("", "1");
        assertEquals("Data not found, please try again.", message(screen));
        CallBackOfAPIsListener.getInstance().changeState("{\"error\":\"no list\"}", "1");
        assertEquals("Something went wrong, please try again.", message(screen));

        // Cleared so the check below covers only the offline open.
        asked.clear();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen shows the connect message and hides the spinner
        // without asking for any address.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GetAllResultsOfVideoActivity offline = open();
        assertEquals("Please Connect Internet First.", message(offline));
        assertEquals(View.GONE, offline.findViewById(R.id.avi).getVisibility());
        assertTrue(asked.isEmpty());
    }
}
