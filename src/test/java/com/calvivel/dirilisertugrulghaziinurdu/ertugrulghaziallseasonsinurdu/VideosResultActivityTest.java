/*
 * Runs VideosResultActivity against StandInServer. setUp points Constant.apiUrl and
 * Constant.videoThumbUrl at it, so every list and thumbnail request goes to the local server. open
 * builds the Intent for a keyword search or a playlist with a page size of 10, and waitFor polls
 * until a condition holds. The tests check the first page, paging once the last loaded row comes
 * into view, taps, the end of paging, and the alert and toast shown for an unreadable answer or a
 * lost connection. The Config qualifier fixes screen width, height and density, so a known number
 * of rows fit on screen.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Job 20: the YouTube list, on the stand-in YouTube Data API (stubs/youtube-catalogue.tsv). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class VideosResultActivityTest {

    /**
     * A fresh server for each test; the unreachable-server test stops it early and tearDown stops
     * it again.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // The URL fields are static; one test points apiUrl at a different server, and setUp sets
        // both again before the next test.
        Constant.apiUrl = server.url() + "youtube/v3/";
        Constant.videoThumbUrl = server.url() + "vi/";
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static VideosResultActivity open(String isPlayList, String keywordOrPlaylist) {
        return open(isPlayList, keywordOrPlaylist, 0);
    }

    private static VideosResultActivity open(String isPlayList, String keywordOrPlaylist, int whichAdShow) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosResultActivity.class);
        intent.putExtra("whichAdShow", whichAdShow);
        intent.putExtra("IsPlayList", isPlayList);
        // IsPlayList "1" sends the value as PlayListCode, and any other value sends it as Keyword.
        intent.putExtra(isPlayList.equals("1") ? "PlayListCode" : "Keyword", keywordOrPlaylist);
        // max_records "10" sets the page size, which is why the first page holds 10 rows.
        intent.putExtra("max_records", "10");
        intent.putExtra("search_bar", "0");
        return Robolectric.buildActivity(VideosResultActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with AppStart.idle(50), then idles 200 ms more; if the condition
        // never holds it simply returns, and the asserts that follow fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            AppStart.idle(50);
        }
        AppStart.idle(200);
    }

    private static String title(ListView list, int child) {
        // child is an index among the row views on screen, not an adapter position.
        return ((TextView) list.getChildAt(child).findViewById(R.id.videoTitle)).getText().toString();
    }

    @Test
    public void keywordSearchListsPagesOnScrollAndOpensTheTappedVideo() throws Exception {
        VideosResultActivity activity = open("0", "season two");
        ListView list = activity.findViewById(R.id.videoLV);
        waitFor(() -> list.getCount() > 0);
        AppStart.layOut(activity);
        AppStart.idle(300);
        // 13 catalogue videos hold both words; the first page is 10 and no more loads while the top rows show.
        assertEquals(10, list.getCount());
        // More than three rows are drawn, but the last visible row is below position 7, so the
        // scroll-triggered load for page two has not started.
        assertTrue(list.getChildCount() > 3 && list.getLastVisiblePosition() < 7);
        assertEquals("Season 2 Episode 1 - A new frontier (Urdu)", title(list, 0));

        list.getChildAt(0).performClick();
        // The first row opens VideoViewActivity with that video's id.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("s02e01-urdu", video.getStringExtra("videoId"));

        // Selecting row 9, the last loaded row, asks for page two; 13 matches minus 10 leaves 3
        // more, for 13 rows in all.
        list.setSelection(9);
        AppStart.layOut(activity);
        waitFor(() -> list.getCount() > 10);
        assertEquals(13, list.getCount());
        list.setSelection(12);
        AppStart.layOut(activity);
        // Once row 12 is selected, the last row on screen is the thirteenth video.
        assertEquals("Horse riding on set", title(list, list.getChildCount() - 1));
    }

    @Test
    public void playlistShowsOnlyItsVideosAndTheLastPageEndsPaging() throws Exception {
        // The playlist "PLextras" holds 5 videos, fewer than a page, so no second page is ever
        // requested.
        VideosResultActivity activity = open("1", "PLextras");
        ListView list = activity.findViewById(R.id.videoLV);
        waitFor(() -> list.getCount() > 0);
        // Selecting row 4, the last one, would trigger a load if paging had not ended; after
        // idle(500) the count is still 5.
        list.setSelection(4);
        AppStart.layOut(activity);
        AppStart.idle(500);
        assertEquals(5, list.getCount());
        assertEquals("Cast interview", title(list, list.getChildCount() - 1));
    }

    @Test
    public void startAppModeOfflineStillOpensTheTappedVideoAndBackFinishesOnTheAdTurn() throws Exception {
        // isAdShownOnScreen is static: 1 turns on the ad for taps, and the test sets it back to 0
        // before its final assert.
        AllElementsActivity.isAdShownOnScreen = 1;
        ListScreens.offline();
        // whichAdShow 3 while offline, so the ad cannot load and the tap must still go through.
        VideosResultActivity activity = open("0", "season two", 3);
        ListView list = activity.findViewById(R.id.videoLV);
        waitFor(() -> list.getCount() > 0);
        AppStart.layOut(activity);
        list.getChildAt(0).performClick();
        AppStart.idle(0);
        assertEquals("s02e01-urdu", shadowOf(activity).getNextStartedActivity().getStringExtra("videoId"));

        // Turns on back ads with a count of 0 for this press only. Both switches are reset before
        // the assertTrue, so a failing assert does not leave them set for later tests.
        AllElementsActivity.isAdShownOnActivityBack = 1;
        AllElementsActivity.adsShowenBackCount = 0;
        activity.onBackPressed();
        AllElementsActivity.isAdShownOnActivityBack = 0;
        AllElementsActivity.isAdShownOnScreen = 0;
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnswerWithAnActiveCategoryEndsInTheRetryAlert() throws Exception {
        // A second server that answers every path with the same small XML document instead of the
        // JSON the list expects, which ends in the "unexpected answer" alert.
        HttpServer xml = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        xml.createContext("/", exchange -> {
            byte[] body = "<categories><category><isActive>1</isActive></category></categories>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // close ends the exchange after the body is written.
            exchange.close();
        });
        xml.start();
        // Repoints apiUrl at the XML server for this test only; setUp sets it again before the
        // next test.
        Constant.apiUrl = "http://127.0.0.1:" + xml.getAddress().getPort() + "/youtube/v3/";
        open("0", "urdu");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Stopped only after the alert has shown, so the request has already been answered.
        xml.stop(0);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error: Unexpected answer from the server.", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void unreachableServerAsksToRetryOnTheFirstPageAndToastsOnLaterPages() throws Exception {
        // Loads the first page of 10 while the server is up, then stops it, so the scroll to row 9
        // asks for page two with nothing answering.
        VideosResultActivity later = open("0", "urdu");
        ListView list = later.findViewById(R.id.videoLV);
        waitFor(() -> list.getCount() > 0);
        AppStart.layOut(later);
        server.stop();
        list.setSelection(9);
        AppStart.layOut(later);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A failed later page gives a toast and keeps the 10 rows already shown.
        assertEquals("Internet problem, unable to load more videos..", ShadowToast.getTextOfLatestToast());
        assertEquals(10, list.getCount());

        // With the server down, a new screen fails on its first page, which shows the retry alert;
        // the negative button finishes the screen.
        VideosResultActivity first = open("0", "urdu");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error: Internet connection problem.", shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStart.idle(0);
        assertTrue(first.isFinishing());
    }
}
