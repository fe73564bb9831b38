package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.pushnotification;

import android.content.Context;
import android.util.Log;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.connections.URLS;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the push token to the app's server. Runs on the caller's thread, so callers call it off
 * the main thread.
 */
public final class ServerUtilities {

    private static final String TAG = "ServerUtilities";

    /**
     * POSTs the token, form-encoded as regId, to URLS.REGISTER_URL. A failure is only logged; the
     * next token refresh sends it again.
     */
    public static void register(Context context, String token) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("regId", token));
        HttpURLConnection connection = null;
        try {
            byte[] body = URLEncodedUtils.format(params, "UTF-8").getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(URLS.REGISTER_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            int status = connection.getResponseCode();
            Log.i(TAG, "Token sent, server answered " + status);
        } catch (Exception e) {
            Log.e(TAG, "Token not sent", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
