package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.pushnotification;

import android.content.Context;
import android.util.Log;

import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.connections.URLS;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.utils.CallServiceAsyncTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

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
        // Because the list is not null, request POSTs. It sends a GET only when the list is null.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("regId", token));
        try {
            CallServiceAsyncTask.request(URLS.REGISTER_URL, params);
            Log.i(TAG, "Token sent");
        } catch (Exception e) {
            Log.e(TAG, "Token not sent", e);
        }
    }
}
