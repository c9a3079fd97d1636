package com.pelsalia.manpages;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelsalia.manpages.utils.MessagingLoader;

/**
 * Hands the data of each push message to MessagingLoader.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        new MessagingLoader(this).process(remoteMessage.getData());
    }
}
