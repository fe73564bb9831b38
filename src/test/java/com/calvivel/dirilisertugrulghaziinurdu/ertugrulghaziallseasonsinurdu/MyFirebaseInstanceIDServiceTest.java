/*
 * Checks MyFirebaseInstanceIDService's token refresh against a StandInServer started in setUp,
 * with the static URLS.REGISTER_URL pointed at its register path. refresh runs onTokenRefresh and
 * idles the main looper until the service's registerTask field is null, which counts as the task
 * having finished. tearDown stops the server and empties the URL, since a static value would
 * otherwise leak into other tests.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.connections.URLS;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.StandInServer;

/** A token refresh, as the push service reports it, sends the token to the app's server off the main thread. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        URLS.REGISTER_URL = server.url() + "register";
    }

    @After
    public void tearDown() {
        server.stop();
        URLS.REGISTER_URL = "";
    }

    /** Refreshes the token and runs the main looper until the register task has finished (onPostExecute). */
    private MyFirebaseInstanceIDService refresh() throws InterruptedException {
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        service.onTokenRefresh();
        // Polls at most 100 times 50 ms, about five seconds, and the assertNull after it fails if
        // the task never cleared.
        for (int i = 0; i < 100 && service.registerTask != null; i++) {
            AppStart.idle(50);
        }
        assertNull(service.registerTask);
        return service;
    }

    @Test
    public void tokenRefreshRegistersTheTokenOnTheServer() throws Exception {
        refresh();
        // Exactly one registration is expected, holding the token the instance id reports.
        assertEquals(Collections.singletonList(FirebaseInstanceId.getInstance().getToken()),
                server.registeredTokens());
    }

    @Test
    public void unreachableServerEndsTheTaskWithoutCrashing() throws Exception {
        // With the server stopped first the request cannot succeed, yet the task must still clear
        // and nothing is registered.
        server.stop();
        refresh();
        assertTrue(server.registeredTokens().isEmpty());
    }
}
