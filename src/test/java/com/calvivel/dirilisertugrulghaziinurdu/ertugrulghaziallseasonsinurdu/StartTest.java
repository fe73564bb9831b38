/*
 * Checks the cold start: caches the sample config, launches with ACTION_MAIN through
 * AppStart.launch to reach HomeScreenActivity, and scans the laid-out home's texts for six season
 * headings.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The start: the launcher reaches the home screen, whose rows show the cached seasons and episodes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesHomeWithTheCachedSeasons() throws Exception {
        AppStart.cacheConfig(AppStart.sampleConfig());
        HomeScreenActivity home = AppStart.launch(new Intent(Intent.ACTION_MAIN));

        List<String> texts = AppStart.texts(AppStart.layOut(home));
        for (int season = 1; season <= 6; season++) {
            int row = texts.indexOf("Ertugrul Ghazi Season " + season);
            assertTrue("season " + season + " row", row >= 0);
            // One text may sit between a heading and its first episode, so either of the next two
            // texts may start with "Episode".
            assertTrue(texts.get(row + 1).startsWith("Episode") || texts.get(row + 2).startsWith("Episode"));
        }
    }
}
