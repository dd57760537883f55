// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging; see
// FirebaseMessaging.java for why the served client is not used): the service that the manifest names for
// com.google.firebase.MESSAGING_EVENT and that a push message is handed to (the start command's `push` step).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    /** Called with each message received. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when the registration token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
