package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils;

import android.os.AsyncTask;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.listeners.CallBackOfAPIsListener;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * POSTs the pairs, form-encoded, to the address given to execute, and hands the answer with the
 * apiId to CallBackOfAPIsListener on the main thread. Any failure (no address, no connection, a
 * timeout or an answer other than 2xx) is handed over as "Server Time Out".
 */
public class CallServiceAsyncTask extends AsyncTask<String, Void, String> {

    private static final int TIMEOUT = 30000;

    private List<NameValuePair> requestParams;
    private String apiId;

    public CallServiceAsyncTask(List<NameValuePair> requestParams, String apiId) {
        this.requestParams = requestParams;
        this.apiId = apiId;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Only the first address is used. An execute call with no address throws here and is
            // handed over as "Server Time Out".
            return request(params[0], requestParams);
        } catch (Exception e) {
            e.printStackTrace();
            return "Server Time Out";
        }
    }

    /**
     * POSTs the pairs form-encoded, or GETs when there are none, and returns the answer's body;
     * an answer other than 2xx throws.
     */
    public static String request(String url, List<NameValuePair> pairs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // null pairs mean GET. An empty list still POSTs, with an empty body.
            if (pairs != null) {
                byte[] body = URLEncodedUtils.format(pairs, "UTF-8").getBytes("UTF-8");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            // The status is checked before getInputStream, which throws its own exception on 4xx
            // and 5xx. For example, 404 / 100 is 4 and throws, while 204 / 100 is 2 and passes.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("Server answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                response.write(buffer, 0, read);
            }
            in.close();
            return response.toString("UTF-8");
        } finally {
            // Runs on every path, including the throws above, so the connection is always
            // released.
            connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String response) {
        // Runs on the main thread with either the body or "Server Time Out". The listener tells
        // calls apart by apiId.
        CallBackOfAPIsListener.getInstance().changeState(response, apiId);
    }
}
