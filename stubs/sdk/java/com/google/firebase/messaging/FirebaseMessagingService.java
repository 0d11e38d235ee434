// Stand-in for the Firebase Cloud Messaging service base (com.google.firebase:firebase-messaging);
// see FirebaseMessaging for why. A plain service: messages reach onMessageReceived only when
// something calls it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
