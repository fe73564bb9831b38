/*
 * Runs YoutubeSearch against a loopback HttpServer that serves fixed JSON for three paths, then
 * checks the parsed pages and the Error field. Each test builds its own YoutubeSearch and calls
 * setParsingMethod before callWebService. It then reads its results from the first page of the
 * list.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.Video;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models.VideoList;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

/** YoutubeSearch reads YouTube Data API v3 answers from a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class YoutubeSearchTest {

    private HttpServer server;
    /**
     * Server root with the chosen port and a trailing slash; tests append paths such as
     * search?part=snippet.
     */
    private String base;

    /**
     * Replies with a fixed body for a path prefix. Single quotes become double quotes, so the JSON
     * needs no escaping. The length sent is the UTF-8 byte count.
     */
    private void answer(String path, int status, String json) {
        server.createContext(path, exchange -> {
            byte[] body = json.replace('\'', '"').getBytes("UTF-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Mixes one video with one channel; the search test expects only the video in the list.
        answer("/search", 200, "{'nextPageToken':'P2','items':["
                + "{'id':{'kind':'youtube#video','videoId':'v1'},'snippet':{'title':'One','description':'d1'}},"
                + "{'id':{'kind':'youtube#channel','channelId':'c1'},'snippet':{'title':'Chan','description':''}}]}");
        // No nextPageToken here, and the video id sits under snippet.resourceId, not under id.
        answer("/playlistItems", 200, "{'items':[{'snippet':{'title':'Two','description':'d2',"
                + "'resourceId':{'kind':'youtube#video','videoId':'v2'}}}]}");
        answer("/bad", 400, "{'error':{'code':400,'message':'API key not valid.'}}");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, freeing its port before the next test.
        server.stop(0);
    }

    @Test
    public void searchGivesVideosAndTheNextPageToken() {
        YoutubeSearch search = new YoutubeSearch();
        search.setParsingMethod("search", null);
        ArrayList<VideoList> pages = search.callWebService(base + "search?part=snippet&q=x");
        assertNull(search.Error);
        assertEquals("P2", pages.get(0).getNextPageToken());
        Video video = pages.get(0).getVideoList().get(0);
        assertEquals(1, pages.get(0).getVideoList().size());
        assertEquals("v1|One|d1|0", video.getVideoId() + "|" + video.getVideoTitle() + "|"
                + video.getVideoDescription() + "|" + video.getIsRedirection());
    }

    @Test
    public void playlistReadsTheResourceIdAndEndsPaging() {
        YoutubeSearch search = new YoutubeSearch();
        search.setParsingMethod("playlist", null);
        ArrayList<VideoList> pages = search.callWebService(base + "playlistItems?part=snippet&playlistId=p");
        assertNull(search.Error);
        // The reply has no token, so paging ends with a null token.
        assertNull(pages.get(0).getNextPageToken());
        assertEquals("v2", pages.get(0).getVideoList().get(0).getVideoId());
    }

    @Test
    public void errorAnswerSetsError() {
        YoutubeSearch search = new YoutubeSearch();
        search.setParsingMethod("search", null);
        search.callWebService(base + "bad");
        // The expected text is error.message from the 400 body.
        assertEquals("API key not valid.", search.Error);
    }
}
