/*
 * Checks that the laid-out disclaimer screen shows exactly one visible text, the disclaimer_text
 * string resource.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Job 12: the disclaimer screen shows the disclaimer text. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerActivityTest {

    @Test
    public void showsTheDisclaimer() {
        DisclaimerActivity screen = Robolectric.buildActivity(DisclaimerActivity.class).setup().get();

        // A singleton list is compared, so any other visible non-empty text view on the screen
        // would fail the test.
        assertEquals(Collections.singletonList(screen.getString(R.string.disclaimer_text)),
                AppStart.texts(AppStart.layOut(screen)));
    }
}
