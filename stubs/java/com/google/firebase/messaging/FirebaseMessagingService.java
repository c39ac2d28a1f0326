// Stand-in for com.google.firebase:firebase-messaging (not served by the registries reached here): the base of an
// app's push service. No token source runs here; whoever has a token hands it to onNewToken, as FCM would.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /** Called with each new push token of this device. */
    public void onNewToken(String token) {
    }

    /** Called with each push message that reaches this device. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
