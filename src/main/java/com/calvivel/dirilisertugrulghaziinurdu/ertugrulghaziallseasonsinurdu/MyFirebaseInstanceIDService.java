/*
 * Sends the device's Firebase instance ID token to the app's server. When the token is refreshed,
 * onTokenRefresh reads the current token and passes it to an AsyncTask, which calls
 * ServerUtilities.register off the main thread. The task field is cleared once the task finishes.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.pushnotification.ServerUtilities;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    /**
     * The running registration task; set when a token is sent and reset to null in onPostExecute.
     */
    AsyncTask<Void, Void, Void> registerTask;

    @Override
    public void onTokenRefresh() {
        String recent_token = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(recent_token);
    }

    private void sendRegistrationToServer(final String recent_token) {
        registerTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Register the token on the server
                ServerUtilities.register(MyFirebaseInstanceIDService.this, recent_token);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                registerTask = null;
            }
        };
        // The task takes no parameters, so the three nulls only fill the varargs call.
        registerTask.execute(null, null, null);
    }


}
