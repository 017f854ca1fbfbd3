/*
 * Stand-in for Firebase Instance ID, whose tokens come from Firebase's servers, which can't be had
 * here. It gives this app install one random identifier for the process, as the token the app
 * passes on.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
