/*
 * Tests the movie player against a local HttpServer on a free loopback port. The server answers
 * /movie.mp4 with 200 and a 1024-byte body, answers every other path with 404, and logs each path
 * it sees in requested. play builds the launch Intent with the first URL and numbered fallbacks,
 * starts PlayerActivity, and waits until the log holds the wanted count. One test checks that a
 * working first URL plays without touching any fallback. The other makes the first URL refuse
 * connections and checks that the three fallbacks are tried in order, after which the player rests
 * idle with keep-screen-on cleared.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.WindowManager;

import com.google.android.exoplayer2.Player;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 22: the movie player with its fallback URLs, on a loopback server that serves /movie.mp4 only. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets its own server and port.
     */
    private HttpServer server;
    private String base;
    /**
     * The server's handler runs on the server's own thread while the test thread reads size and
     * compares contents, so a copy-on-write list keeps those reads consistent.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, so runs never clash over a fixed one; backlog 0
        // means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            // Only the exact path /movie.mp4 gets a body; /one.mp4, /two.mp4 and the rest get an
            // empty array.
            byte[] body = path.equals("/movie.mp4") ? new byte[1024] : new byte[0];
            // For HttpServer a length of -1 means no body at all, while 0 would mean a chunked
            // body of unknown length, so an empty body is sent as 404 with -1.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            // Closing the response stream ends the exchange; writing the empty array for a 404
            // adds nothing.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // base ends with a slash so callers append bare names such as "movie.mp4".
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once instead of waiting for open exchanges to finish.
        server.stop(0);
    }

    /** Opens the player and waits until the server has seen that many requests. */
    private PlayerActivity play(int requests, String... urls) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        // The first URL goes under movieURL and the rest under movieURL1, movieURL2 and so on, so
        // four URLs give movieURL through movieURL3.
        intent.putExtra("movieURL", urls[0]);
        for (int i = 1; i < urls.length; i++) {
            intent.putExtra("movieURL" + i, urls[i]);
        }
        intent.putExtra("is_video_screen_ad", "1");
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Polls at most 100 times with AppStart.idle(50) between checks and stops early once
        // requested holds the wanted count; the idle(300) after it runs once more before the
        // player's state is read.
        for (int i = 0; i < 100 && requested.size() < requests; i++) {
            AppStart.idle(50);
        }
        AppStart.idle(300);
        return activity;
    }

    @Test
    public void playsTheMovieUrl() throws Exception {
        PlayerActivity activity = play(1, base + "movie.mp4", base + "one.mp4");
        assertEquals(Player.STATE_READY, activity.player.getPlaybackState());
        assertFalse(activity.progressDialog.isShowing());
        // The log holds only /movie.mp4, so the fallback one.mp4 was never fetched.
        assertEquals(List.of("/movie.mp4"), requested);
    }

    @Test
    public void eachFailureMovesToTheNextFallbackAndTheThirdStops() throws Exception {
        int refused;
        // Binding a ServerSocket to port 0 and closing it right away yields a port with nothing
        // listening, so the first URL fails before it ever reaches the logging server.
        try (ServerSocket socket = new ServerSocket(0)) {
            refused = socket.getLocalPort();
        }
        PlayerActivity activity = play(3, "http://127.0.0.1:" + refused + "/movie.mp4",
                base + "one.mp4", base + "two.mp4", base + "three.mp4");
        // Each fallback hits the server and gets a 404, so the three paths appear in the log in
        // order and the refused first URL does not.
        assertEquals(List.of("/one.mp4", "/two.mp4", "/three.mp4"), requested);
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
        assertEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
