/*
 * Stand-in for the Firebase instance id SDK's entry point (the SDK is not served here). No push
 * service issues tokens, so the token is a random id made once on this device and kept in memory
 * for the life of the process.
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
