package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.webservice;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Fetches an address with GET and returns the answer's body.
 */
public class GetWebService {

    private static final int TIMEOUT = 30000;

    /**
     * The pairs, when given, are appended to the address as its query. The body is returned
     * whatever the status, so an API's error answer reaches its parser; no connection, a timeout
     * or a bad address throws IOException.
     */
    public String callWebService(String url, List<NameValuePair> nameValuePairs) throws IOException {
        if (nameValuePairs != null && !nameValuePairs.isEmpty()) {
            // Appends to any query the address already has. For example, "a?x=1" with q=b becomes
            // "a?x=1&q=b".
            url += (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(nameValuePairs, "UTF-8");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // getInputStream throws on 400 and above, so those answers are read from the error
            // stream instead.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                    : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The error stream can be null when there is no body; the result is then "".
            if (in != null) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                in.close();
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
