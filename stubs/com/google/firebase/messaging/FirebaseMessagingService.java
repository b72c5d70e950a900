// Stands in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessagingService,
// which the registry does not serve: a plain Service whose callbacks the messaging SDK would call;
// here nothing delivers messages or tokens but the caller.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
