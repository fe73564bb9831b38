// Stand-in for Firebase Instance ID (com.google.firebase.iid), whose FirebaseInstanceIdService is in
// no served version. Only the members the app calls; the push service itself is not rebuilt:
// onTokenRefresh runs only when something calls it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of a service told when the instance ID token is issued or refreshed.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
