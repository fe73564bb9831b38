/*
 * Runs CallServiceAsyncTask (POST) and CallServiceAsyncTaskGet (GET) against a local JDK
 * HttpServer that echoes what it receives. Whatever each task reports through the
 * CallBackOfAPIsListener singleton is recorded as "apiId|response". This shows the form body the
 * POST task builds, the query the GET task sends, and the fallback text when a request fails.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils;

import static org.junit.Assert.assertEquals;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.CallBackOfAPIsListener;

import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** Both service tasks hand the answer, or "Server Time Out", with their apiId to the registered screen. */
@RunWith(RobolectricTestRunner.class)
public class CallServiceAsyncTaskTest {

    /**
     * Bound to port 0 so the system picks a free port; base is built from the port it got.
     */
    private HttpServer server;
    private String base;
    /**
     * Filled by the listener set in setUp and drained one entry at a time by awaitAnswer.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Answers a POST with "posted:" + its body and a GET with "got:" + its query.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            // Reads the body in 1 KB chunks until end of stream; a GET's body is empty, so its
            // echo uses only the query.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            byte[] answer = (exchange.getRequestMethod().equals("POST") ? "posted:" + body
                    : "got:" + exchange.getRequestURI().getQuery()).getBytes("UTF-8");
            // The declared length is the exact byte count of the answer.
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The listener is global, so tearDown clears it and later tests are not fed these answers.
        CallBackOfAPIsListener.getInstance().setListener((response, apiId) -> heard.add(apiId + "|" + response));
    }

    @After
    public void tearDown() {
        server.stop(0);
        CallBackOfAPIsListener.getInstance().setListener(null);
    }

    /**
     * Up to 200 rounds of a 20 ms sleep plus a main-looper idle, about four seconds. If nothing
     * arrives, remove(0) throws and the test fails there.
     */
    private String awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return heard.remove(0);
    }

    @Test
    public void postsThePairsAndDeliversTheAnswer() throws Exception {
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("itemId", "a b"));
        pairs.add(new BasicNameValuePair("k", "v"));
        new CallServiceAsyncTask(pairs, "1").execute(base + "config");
        // The pairs are form-encoded, with the space in "a b" written as '+' and pairs joined by
        // '&', giving "itemId=a+b&k=v".
        assertEquals("1|posted:itemId=a+b&k=v", awaitAnswer());
    }

    @Test
    public void getsTheAddressAndDeliversTheAnswer() throws Exception {
        new CallServiceAsyncTaskGet("2").execute(base + "videos?search=x");
        assertEquals("2|got:search=x", awaitAnswer());
    }

    @Test
    public void refusedOrMissingAddressGivesServerTimeOut() throws Exception {
        // Stopping the server refuses the GET's connection, and the POST below gets a null
        // address; both must report the same fallback text with apiId "1".
        server.stop(0);
        new CallServiceAsyncTaskGet("1").execute(base + "videos");
        assertEquals("1|Server Time Out", awaitAnswer());
        new CallServiceAsyncTask(new ArrayList<NameValuePair>(), "1").execute((String) null);
        assertEquals("1|Server Time Out", awaitAnswer());
    }
}
