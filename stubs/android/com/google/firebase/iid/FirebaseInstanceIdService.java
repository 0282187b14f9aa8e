/*
 * Stand-in for the Firebase instance id SDK's service (the SDK is not served here). No push
 * service runs, so nothing calls onTokenRefresh but code that does so itself.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseInstanceIdService extends Service {

    /** Called when the device's token is new or changed; does nothing unless overridden. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
