/*
 * Drives GetSingleResultOfVideoActivity under Robolectric with the extras a season item sends, and
 * checks the title, the decoded thumbnail and where taps and the back key lead. setUp zeroes two
 * static ad flags on AllElementsActivity. They are static, so a value set by one test would
 * otherwise carry into the next test in the same process. extras builds the launch Intent, and its
 * whichAdShow picks the ad path the screen takes. Each test builds a fresh activity, clicks or
 * presses back, and runs the main looper through AppStart.idle. It then reads the next started
 * activity from the Robolectric shadow.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.Utilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Job 7: the single result shows its title and thumbnail; a tap opens its URL in WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class GetSingleResultOfVideoActivityTest {

    /**
     * TemporaryFolder gives each test a fresh directory that JUnit deletes afterwards, so the
     * written thumbnail file does not outlive its test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The third test sets isAdShownOnActivityBack to 1, and resetting it here keeps that
        // setting from reaching the other tests.
        AllElementsActivity.isAdShownOnScreen = 0;
        AllElementsActivity.isAdShownOnActivityBack = 0;
    }

    /**
     * whichAdShow selects which ad path runs before navigation, and movieImage is the URI the
     * thumbnail is loaded from.
     */
    private Intent extras(int whichAdShow, String movieImage) {
        // The extras AllElementsActivity.openNewActivity sends for a season item.
        Intent intent = new Intent();
        intent.putExtra("movieURL", "http://127.0.0.1/season1/episode1.html");
        intent.putExtra("movieImage", movieImage);
        intent.putExtra("videoName", "Season 1 - Episode 1 Full");
        intent.putExtra("whichAdShow", whichAdShow);
        intent.putExtra("am_banner", "");
        intent.putExtra("am_interstitial", "");
        return intent;
    }

    @Test
    public void showsTitleAndThumbnailAndTapOpensTheUrl() throws Exception {
        // A real 64x36 PNG is written so the image loader has a decodable file, and its file URI
        // is passed as movieImage.
        File thumb = folder.newFile("thumb.png");
        ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "png", thumb);
        GetSingleResultOfVideoActivity screen = Robolectric.buildActivity(GetSingleResultOfVideoActivity.class,
                extras(0, thumb.toURI().toString())).setup().get();
        ImageView image = (ImageView) screen.findViewById(R.id.videoThumb);
        // The drawable present right after setup counts as the placeholder. The loop then idles up
        // to 100 times 50 ms, about five seconds, until the view's drawable changes.
        Drawable placeholder = image.getDrawable();
        for (int i = 0; i < 100 && image.getDrawable() == placeholder; i++) {
            AppStart.idle(50);
        }

        assertEquals("Season 1 - Episode 1 Full", ((TextView) screen.findViewById(R.id.videoTitle)).getText().toString());
        // The thumbnail file, decoded and fitted to the view.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Comparing "WxH" strings shows both sizes on failure. The check holds only when the
        // bitmap was scaled to the view's laid-out size rather than kept at 64x36.
        assertEquals(image.getWidth() + "x" + image.getHeight(), shown.getWidth() + "x" + shown.getHeight());

        screen.findViewById(R.id.relativeLayoutMain).performClick();
        // Running queued main-looper work makes sure a navigation posted by the click has happened
        // before the next started activity is read.
        AppStart.idle(0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/season1/episode1.html", next.getStringExtra("movieURL"));
        // search_bar must arrive as an empty string, not as a missing extra.
        assertEquals("", next.getStringExtra("search_bar"));
    }

    @Test
    public void everyTapReachesThePageWhicheverAdNetworkFails() throws Exception {
        // Taps alternate between an ad first (AdMob 0 and 2, Facebook 1, StartApp 3) and straight
        // navigation; the ad never loads, so both taps open the page.
        for (int whichAdShow = 0; whichAdShow <= 3; whichAdShow++) {
            // This thumbnail URI points at no file, so the image never loads; these tests look
            // only at navigation.
            GetSingleResultOfVideoActivity screen = Robolectric.buildActivity(GetSingleResultOfVideoActivity.class,
                    extras(whichAdShow, "file:/none.png")).setup().get();
            // Two taps per ad mode cover both halves of the alternation, the tap that tries an ad
            // first and the one that navigates directly.
            for (int tap = 0; tap < 2; tap++) {
                screen.findViewById(R.id.relativeLayoutMain).performClick();
                AppStart.idle(0);
                Intent next = shadowOf(screen).getNextStartedActivity();
                assertEquals("ads " + whichAdShow + " tap " + tap, WebViewActivity.class.getName(),
                        next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void backAdFinishesTheScreenInsteadOfOpeningThePage() throws Exception {
        // Back ads are switched on with a back count of 1, and overAllCount is reset to 1 for each
        // mode, so this back press is due for an ad.
        AllElementsActivity.isAdShownOnActivityBack = 1;
        AllElementsActivity.adsShowenBackCount = 1;
        for (int whichAdShow : new int[] {1, 3}) {
            Utilities.overAllCount = 1;
            GetSingleResultOfVideoActivity screen = Robolectric.buildActivity(GetSingleResultOfVideoActivity.class,
                    extras(whichAdShow, "file:/none.png")).setup().get();

            screen.onBackPressed();
            AppStart.idle(0);

            // The press takes the counter from 1 to 0, and the screen finishes without starting
            // any activity; only modes 1 and 3 are checked.
            assertEquals(0, Utilities.overAllCount);
            assertTrue("ads " + whichAdShow, screen.isFinishing());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }
}
