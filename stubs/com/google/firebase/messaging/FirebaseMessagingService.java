// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), which no package registry
// serves in the form the app uses. Only the members the app calls; the push service itself is not
// rebuilt: a message reaches onMessageReceived only when something calls it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of a service that receives push messages.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
