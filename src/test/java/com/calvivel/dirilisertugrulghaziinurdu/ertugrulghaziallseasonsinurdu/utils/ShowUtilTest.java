/*
 * Calls ShowUtil's two routing methods from a plain host activity with a one-entry list, and reads
 * the intent each one starts. passDataBySelection is steered by its last argument, the
 * video_results_from code; passDataBySelectionFromNative is steered by the entry's pro_type. The
 * entry's fields all differ, so each asserted extra shows which field it came from.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.GenreVideosActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.VideosResultActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.WebViewActivity;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Categories_Model;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.showdirect.SecondScreenInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The routes ShowUtil picks for a tapped entry (search, genre, details and push screens call it). */
@RunWith(RobolectricTestRunner.class)
public class ShowUtilTest {

    /**
     * A bare Activity whose shadow records started intents; JUnit builds a new test instance, and
     * so a new host, for each test.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Only pro_type and pro_url vary; every other field is fixed, so extras can be traced back to
     * fields.
     */
    private static ArrayList<Categories_Model> entry(String proType, String proUrl) {
        Categories_Model model = new Categories_Model();
        model.setItem_ID("7");
        model.setName("Episode 1");
        model.setPro_type(proType);
        model.setPro_genr("Drama");
        model.setPro_url(proUrl);
        model.setPro_url1("https://media.example/b.mp4");
        model.setSingle_video_url("vid7");
        model.setKeyword("ertugrul");
        model.setPlaylist_code("PL7");
        ArrayList<Categories_Model> list = new ArrayList<>();
        list.add(model);
        return list;
    }

    /**
     * Consumes the next recorded intent, giving null when the route started nothing.
     */
    private Intent started() {
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void selectionRoutesByTheVideoResultsFromCode() {
        // type, pro_url -> screen, one extra it must carry
        String[][] cases = {
                {"z", "", VideosResultActivity.class.getName(), "Keyword", "ertugrul"},
                {"0", "", WebViewActivity.class.getName(), "itemID", "7"},
                {"1", "https://media.example/a.mp4", WebViewActivity.class.getName(), "movieURL", ""},
                {"3", "https://media.example/a.mp4", SecondScreenInfo.class.getName(), "movieURL", "https://media.example/a.mp4"},
                {"3", "", VideosResultActivity.class.getName(), "PlayListCode", "PL7"},
        };
        for (String[] c : cases) {
            // The entry's own pro_type is "0", so the route follows the code alone: code 3 with a
            // URL opens details carrying it, code 3 without one searches playlist PL7, and code 1
            // sends an empty movieURL. Every started route must carry whichAdShow 1.
            ShowUtil.passDataBySelection(host, entry("0", c[1]), 0, 1, "", "", "", "", "1", c[0]);
            Intent intent = started();
            assertEquals(c[0], c[2], intent.getComponent().getClassName());
            assertEquals(c[0], c[4], intent.getStringExtra(c[3]));
            assertEquals(1, intent.getIntExtra("whichAdShow", -1));
        }
        // Codes 2, 4 and 5 start nothing for this entry.
        for (String type : new String[]{"2", "4", "5"}) {
            ShowUtil.passDataBySelection(host, entry("0", ""), 0, 1, "", "", "", "", "1", type);
            assertNull(type, started());
        }
    }

    @Test
    public void fromNativeOpensTheGenreForType3AndTheDetailsOtherwise() {
        // pro_type 3 opens the genre screen with the entry's genre. Any other type, here "Drama",
        // opens details carrying videoId, the second URL as movieURL1, and ItemID.
        ShowUtil.passDataBySelectionFromNative(host, entry("3", ""), 0, 1, "", "", "", "", "1", "1");
        Intent intent = started();
        assertEquals(GenreVideosActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Drama", intent.getStringExtra("genreMovie"));

        ShowUtil.passDataBySelectionFromNative(host, entry("Drama", "https://media.example/a.mp4"), 0, 1, "", "", "", "", "1", "1");
        intent = started();
        assertEquals(SecondScreenInfo.class.getName(), intent.getComponent().getClassName());
        assertEquals("vid7", intent.getStringExtra("videoId"));
        assertEquals("https://media.example/b.mp4", intent.getStringExtra("movieURL1"));
        assertEquals("7", intent.getStringExtra("ItemID"));
    }
}
