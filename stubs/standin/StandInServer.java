// Stand-in server for two outside services that cannot be reached here: the YouTube Data API v3
// (the "search" and "playlistItems" lists VideosResultActivity pages through) and the app's own
// push-token registration server (ServerUtilities.register). It runs on 127.0.0.1 and answers from
// the catalogue file stubs/youtube-catalogue.tsv, really filtering and paging it. A run points
// Constant.apiUrl at url() + "youtube/v3/" and URLS.REGISTER_URL at url() + "register".
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the tab-separated catalogue once when built, then routes every request through handle. A
 * POST to /register stores its regId. A search request keeps entries whose title and description
 * contain every word of q, ignoring case, and a playlistItems request keeps entries with that
 * exact playlistId. Both lists go through page, which slices them from a base64 offset token and
 * writes the JSON by hand.
 */
public class StandInServer {

    private static final String CATALOGUE = "stubs/youtube-catalogue.tsv";
    private static final String API_PREFIX = "/youtube/v3/";

    private final HttpServer server;
    private final List<String[]> catalogue = new ArrayList<>(); // id, playlist, title, description
    private final List<String> tokens = new CopyOnWriteArrayList<>();

    private StandInServer(int port) throws IOException {
        for (String line : Files.readAllLines(Paths.get(CATALOGUE), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                catalogue.add(line.split("\t", 4));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the port (0 = any free port), reading the catalogue from the working
     * directory (the project root).
     */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The tokens received on /register, oldest first.
     */
    public List<String> registeredTokens() {
        return tokens;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        if (path.equals("/register") && exchange.getRequestMethod().equals("POST")) {
            InputStream in = exchange.getRequestBody();
            String regId = form(new String(in.readAllBytes(), StandardCharsets.UTF_8)).get("regId");
            if (regId == null) {
                error(exchange, 400, "required", "Required parameter: regId");
                return;
            }
            tokens.add(regId);
            send(exchange, 200, "{\"success\":1}");
        } else if (path.equals(API_PREFIX + "search")) {
            List<String[]> found = new ArrayList<>();
            String[] words = query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
            for (String[] video : catalogue) {
                String text = (video[2] + " " + video[3]).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : words) {
                    all &= text.contains(word);
                }
                if (all) {
                    found.add(video);
                }
            }
            page(exchange, query, found, false);
        } else if (path.equals(API_PREFIX + "playlistItems")) {
            List<String[]> found = new ArrayList<>();
            for (String[] video : catalogue) {
                if (video[1].equals(query.get("playlistId"))) {
                    found.add(video);
                }
            }
            if (found.isEmpty()) {
                error(exchange, 404, "playlistNotFound", "The playlist identified with the request's"
                        + " playlistId parameter cannot be found.");
                return;
            }
            page(exchange, query, found, true);
        } else {
            error(exchange, 404, "notFound", "Not Found");
        }
    }

    /**
     * Answers one page of the list: maxResults items (default 5, 0 to 50) from the offset the
     * pageToken carries, with a nextPageToken unless it is the last page.
     */
    private void page(HttpExchange exchange, Map<String, String> query, List<String[]> videos,
                      boolean playlist) throws IOException {
        int max;
        int offset;
        try {
            max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
            offset = query.containsKey("pageToken") ? Integer.parseInt(new String(
                    Base64.getUrlDecoder().decode(query.get("pageToken")), StandardCharsets.UTF_8)) : 0;
        } catch (IllegalArgumentException e) {
            error(exchange, 400, "invalidParameter", "Invalid maxResults or pageToken.");
            return;
        }
        if (max < 0 || max > 50 || offset < 0 || offset > videos.size()) {
            error(exchange, 400, "invalidParameter", "Invalid maxResults or pageToken.");
            return;
        }
        int end = Math.min(offset + max, videos.size());
        StringBuilder json = new StringBuilder("{\"kind\":\"youtube#")
                .append(playlist ? "playlistItemListResponse" : "searchListResponse").append("\",");
        if (end < videos.size()) {
            json.append("\"nextPageToken\":").append(quote(Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(String.valueOf(end).getBytes(StandardCharsets.UTF_8)))).append(',');
        }
        json.append("\"pageInfo\":{\"totalResults\":").append(videos.size())
                .append(",\"resultsPerPage\":").append(max).append("},\"items\":[");
        for (int i = offset; i < end; i++) {
            String[] video = videos.get(i);
            // Snippets here carry only title and description, plus the playlist fields for
            // playlist items. They lack the thumbnails, channel and publish time the real API
            // returns, and no item or response has an etag.
            String snippet = "\"title\":" + quote(video[2]) + ",\"description\":" + quote(video[3]);
            json.append(i > offset ? "," : "");
            if (playlist) {
                json.append("{\"kind\":\"youtube#playlistItem\",\"snippet\":{").append(snippet)
                        .append(",\"playlistId\":").append(quote(video[1]))
                        .append(",\"position\":").append(i)
                        .append(",\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":")
                        .append(quote(video[0])).append("}}}");
            } else {
                json.append("{\"kind\":\"youtube#searchResult\",\"id\":{\"kind\":\"youtube#video\",")
                        .append("\"videoId\":").append(quote(video[0])).append("},\"snippet\":{")
                        .append(snippet).append("}}");
            }
        }
        send(exchange, 200, json.append("]}").toString());
    }

    private void error(HttpExchange exchange, int code, String reason, String message) throws IOException {
        send(exchange, code, "{\"error\":{\"code\":" + code + ",\"message\":" + quote(message)
                + ",\"errors\":[{\"message\":" + quote(message) + ",\"domain\":\"youtube\",\"reason\":"
                + quote(reason) + "}]}}");
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }
}
