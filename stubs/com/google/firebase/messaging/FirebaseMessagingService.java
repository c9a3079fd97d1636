/*
 * Stand-in for Firebase Cloud Messaging's service: the served firebase-messaging is androidx-based
 * and its resources clash with the support library's in aapt. Whoever plays the messaging service
 * hands each message to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
