/*
 * Stand-in for the Firebase messaging SDK's service (the SDK is not served here). No push service
 * runs, so nothing calls onMessageReceived but code that hands the service a RemoteMessage itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** Called with each message the push service delivers; does nothing unless overridden. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
