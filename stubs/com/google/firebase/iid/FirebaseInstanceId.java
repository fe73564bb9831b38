// Stand-in for Firebase Instance ID (com.google.firebase.iid), whose FirebaseInstanceIdService is in
// no served version. Only the members the app calls.
package com.google.firebase.iid;

import java.util.UUID;

/**
 * The app instance's ID. Its token is made here once, at random, and kept for the life of the
 * process, as an ID that stays the same until it is refreshed.
 */
public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Never null; the SDK may return null.
     */
    public String getToken() {
        return token;
    }
}
