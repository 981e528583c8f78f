// Stand-in for Firebase Cloud Messaging's service, which the Android system binds to deliver new
// registration tokens and messages from Google's servers; those can't be reached here. It is a
// plain Service that is never bound; the app's subclass takes the two callbacks.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onNewToken(String token) {
        // the app's subclass takes new tokens
    }

    public void onMessageReceived(RemoteMessage message) {
        // the app's subclass takes messages
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
