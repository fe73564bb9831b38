/*
 * Tests WebViewActivity under Robolectric's ShadowWebView, which fetches nothing and keeps no
 * history. open and tap push each newly loaded URL into the shadow's history so that back has
 * entries to walk, and tap calls the WebViewClient's shouldOverrideUrlLoading as a real WebView
 * does when a link is followed. setUp resets the static ad switches and counters and sets a
 * connected mobile network before each test. The tests cover plain links and back, marker links
 * that choose an item and a player by resolution code, ad counting on taps and backs, and the
 * error and offline dialogs.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideosListsModel;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Constant;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Job 10: WebViewActivity loads movieURL; the links tapped in the page are routed by their markers,
 * plain ones load in place under the every-second-tap ad rule; back walks the history, then finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * PAGE is what open loads; LINKS is the prefix of every tapped link. Nothing serves these
     * URLs, because the shadow never fetches them.
     */
    private static final String PAGE = "http://127.0.0.1/season1/episode1.html";
    private static final String LINKS = "http://127.0.0.1/links/";

    @Before
    public void setUp() {
        // These fields are static and several tests change them, so each test starts from the same
        // values; this holds for Utilities.overAllCount too.
        AllElementsActivity.isAdShownOnScreen = 0;
        AllElementsActivity.isAdShownOnActivityBack = 0;
        AllElementsActivity.adsShowenBackCount = 2;
        AllElementsActivity.is_video_screen_ad = "0";
        Utilities.overAllCount = 0;
        // open needs a network; tests that want none call network(false) themselves.
        network(true);
    }

    /** A phone's networks, named as a phone names them (Robolectric's own carry no type name). */
    private static void network(boolean mobileConnected) {
        // Both networks are registered each time. Only mobile can be connected, and it is the
        // active network when connected; with mobileConnected false there is no active network at
        // all.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", mobileConnected);
        NetworkInfo wifi = networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", false);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(mobileConnected ? mobile : null);
    }

    private static NetworkInfo networkInfo(int type, String typeName, boolean connected) {
        // Arguments: the detailed state, the network type, subtype 0, available, and connected.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        // mTypeName is the private field that NetworkInfo.getTypeName returns.
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    /** Opens the page with the extras GetSingleResultOfVideoActivity sends, plus an item id. */
    private WebViewActivity open(int whichAdShow) {
        // The Intent has no component; buildActivity supplies WebViewActivity.
        Intent intent = new Intent();
        intent.putExtra("movieURL", PAGE);
        // Item id 41 is the first entry in the marker test's cached config, the item in force
        // until a link picks another.
        intent.putExtra("itemID", "41");
        intent.putExtra("movieName", "");
        intent.putExtra("search_bar", "");
        intent.putExtra("pro_resolution", "");
        intent.putExtra("whichAdShow", whichAdShow);
        intent.putExtra("am_banner", "");
        intent.putExtra("am_interstitial", "");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView shadow = shadowOf(web(page));
        // When the activity opens offline, nothing is loaded and the last URL is null, so there is
        // nothing to push.
        if (shadow.getLastLoadedUrl() != null) {
            shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        }
        return page;
    }

    private static WebView web(WebViewActivity page) {
        return (WebView) page.findViewById(R.id.webview);
    }

    /**
     * Taps a link in the page as the WebView does: it hands the link to its client, and a page the client
     * then loads enters the history (Robolectric's WebView keeps none itself). The ad delay then passes.
     */
    private static void tap(WebViewActivity page, String url) {
        ShadowWebView shadow = shadowOf(web(page));
        // The URL shown before the tap is kept so that only a new load goes into history; a tap
        // that starts an activity or does nothing leaves both the URL and the history as they
        // were.
        String shown = shadow.getLastLoadedUrl();
        // The client must claim every link, including those it loads itself, or the assert fails.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web(page), url));
        if (!shadow.getLastLoadedUrl().equals(shown)) {
            shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        }
        // Advances the main looper by 200 ms, so tasks posted with a delay up to that long run
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String player(String id, String resolutionCode) {
        // The link is LINKS, then the type marker, the id, the player marker and the resolution
        // code; player("p", "3") ends in "p", the player marker and "3".
        return LINKS + VideosListsModel.URLTYPE + id + VideosListsModel.URLTYPEPLAYER + resolutionCode;
    }

    private static String dialogText() {
        // Reads the message from R.id.errorTv in the most recent dialog, whichever of the two
        // error texts it holds.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.errorTv)).getText().toString();
    }

    @Test
    public void loadsTheUrlFollowsLinksInPlaceAndBackWalksHistoryThenFinishes() {
        WebViewActivity page = open(0);
        ShadowWebView shadow = shadowOf(web(page));
        // After open, history holds PAGE; the tap below adds episode2.html, for two entries.
        assertEquals(PAGE, shadow.getLastLoadedUrl());

        tap(page, LINKS + "episode2.html");
        assertEquals(LINKS + "episode2.html", shadow.getLastLoadedUrl());

        // The first back walks history with goBack and leaves the screen open; the second, at the
        // first entry, finishes it.
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void markersPickTheItemAndThePlayerByResolutionCode() {
        // Item 41 has only pro_url, and item 42 has all four URLs, so a result carrying 42-3.mp4
        // must come from item 42.
        AppStart.cacheConfig("{\"Categories\":["
                + "{\"item_ID\":\"41\",\"pro_url\":\"http://127.0.0.1/41.mp4\",\"pro_url1\":\"\",\"pro_url2\":\"\",\"pro_url3\":\"\"},"
                + "{\"item_ID\":\"42\",\"pro_url\":\"http://127.0.0.1/42.mp4\",\"pro_url1\":\"http://127.0.0.1/42-1.mp4\","
                + "\"pro_url2\":\"http://127.0.0.1/42-2.mp4\",\"pro_url3\":\"http://127.0.0.1/42-3.mp4\"}]}");
        WebViewActivity page = open(0);
        ShadowWebView shadow = shadowOf(web(page));

        // A link carrying an item id makes it the item the players look up.
        String itemLink = LINKS + VideosListsModel.URLITEMID + "42" + VideosListsModel.URLTYPGENRE + "Drama";
        // The item link loads in the page like a plain link and makes 42 the current item.
        tap(page, itemLink);
        assertEquals(itemLink, shadow.getLastLoadedUrl());

        // Codes 1 and 2 both start PlayerActivity with item 42's URLs, not those of the itemID 41
        // the screen was opened with.
        for (String code : new String[] {"1", "2"}) {
            tap(page, player("p", code));
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("42", next.getStringExtra("itemID"));
            assertEquals("http://127.0.0.1/42.mp4", next.getStringExtra("movieURL"));
            assertEquals("http://127.0.0.1/42-3.mp4", next.getStringExtra("movieURL3"));
        }
        // Code 0 starts VideoViewActivity, and the id in the link, "yt42", becomes the videoId.
        tap(page, player("yt42", "0"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("yt42", next.getStringExtra("videoId"));

        // An unknown code does nothing; 3 plays in the page, full screen without the toolbar.
        tap(page, player("p", "9"));
        // Code 9 starts nothing and loads nothing, so the page still shows the item link.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(itemLink, shadow.getLastLoadedUrl());
        tap(page, player("p", "3"));
        // Code 3 loads the player link itself in the WebView, hides the toolbar and sets
        // FLAG_FULLSCREEN.
        assertEquals(player("p", "3"), shadow.getLastLoadedUrl());
        assertEquals(View.GONE, page.findViewById(R.id.container_toolbar).getVisibility());
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Back from the video counts for the back ads, restores the toolbar and walks back.
        page.onBackPressed();
        // Runs the tasks the back posted; then the shared back count reads 1, the toolbar is
        // visible again and goBack has run once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Utilities.overAllCount);
        assertEquals(View.VISIBLE, page.findViewById(R.id.container_toolbar).getVisibility());
        assertEquals(1, shadow.getGoBackInvocations());
    }

    @Test
    public void everySecondPlainLinkShowsAnAdButDcmaLinksSkipTheCount() {
        WebViewActivity page = open(0);
        // The ad is requested anew after each one shown (it never loads here): count those requests.
        String[] links = {LINKS + "a", LINKS + "dcma", LINKS + "b", LINKS + "c"};
        int[] ads = new int[links.length];
        for (int i = 0; i < links.length; i++) {
            int before = Constant.IRequest;
            tap(page, links[i]);
            // Constant.IRequest counts ad requests; the difference across a tap is the number of
            // ads that tap asked for.
            ads[i] = Constant.IRequest - before;
            assertEquals(links[i], shadowOf(web(page)).getLastLoadedUrl());
        }
        // The dcma link asks for no ad and does not move the count. Exactly one of a and b asks
        // for one, and c matches a: if a is the ad turn the counts are 1, 0, 1 for a, b, c, and if
        // b is they are 0, 1, 0.
        assertEquals(0, ads[1]);
        assertEquals(1, ads[0] + ads[2]);
        assertEquals(ads[0], ads[3]);

        // With isAdShownOnScreen 1, every tap asks for an ad regardless of the every-second rule.
        AllElementsActivity.isAdShownOnScreen = 1;
        for (String link : new String[] {LINKS + "d", LINKS + "e"}) {
            int before = Constant.IRequest;
            tap(page, link);
            assertEquals(1, Constant.IRequest - before);
        }
    }

    @Test
    public void everyThirdBackWaitsForTheAdAndResetsTheSharedCount() {
        // isAdShownOnActivityBack turns on ads for back presses, counted in
        // Utilities.overAllCount.
        AllElementsActivity.isAdShownOnActivityBack = 1;
        // StartApp: its interstitial answers "not displayed" later, on the main looper.
        WebViewActivity page = open(3);
        ShadowWebView shadow = shadowOf(web(page));
        // Three taps leave four history entries: PAGE, a, b and c.
        for (String link : new String[] {LINKS + "a", LINKS + "b", LINKS + "c"}) {
            tap(page, link);
        }

        int[] counts = new int[3];
        // The count reads 1, 2 and then 0, so the third back is the ad turn and resets the shared
        // count. That back does not call goBack at once, which is why only 2 calls are seen before
        // the looper runs.
        for (int i = 0; i < 3; i++) {
            page.onBackPressed();
            counts[i] = Utilities.overAllCount;
        }
        assertEquals("1 2 0", counts[0] + " " + counts[1] + " " + counts[2]);
        assertEquals(2, shadow.getGoBackInvocations());
        // The ad's "not displayed" answer runs on the main looper, and only then does the third
        // goBack happen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shadow.getGoBackInvocations());

        // Three goBacks bring the page to the first of its four entries, so this back finishes the
        // screen.
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // Opened offline, so no resume chose StartApp: the ad's back closes the screen all the same.
        network(false);
        WebViewActivity offline = open(3);
        // Setting the count to 2 makes this back the ad turn, as the third was above.
        Utilities.overAllCount = 2;
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void loadErrorAndNoNetworkShowTheirDialogs() {
        WebViewActivity page = open(0);
        WebView web = web(page);
        // ERROR_HOST_LOOKUP while online gives "Cannot connect to server." and hides the WebView
        // with INVISIBLE.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cannot connect to server.", dialogText());
        assertEquals(View.INVISIBLE, web.getVisibility());

        network(false);
        // The same error code while offline gives the no-internet message, so the text depends on
        // the network state and not on the code.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "", PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet connection available.", dialogText());

        // Opened without a network: the dialog instead of the page; its OK closes the screen.
        WebViewActivity offline = open(0);
        // Opened without a network, the screen loads nothing and shows the no-internet dialog; its
        // btnok finishes the screen.
        assertNull(shadowOf(web(offline)).getLastLoadedUrl());
        assertEquals("No internet connection available.", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        assertTrue(offline.isFinishing());
    }
}
