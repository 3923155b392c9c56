/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging),
 * whose servers can't be reached here, so nothing arrives by itself. A plain Service: started with
 * an intent whose action is com.google.firebase.MESSAGING_EVENT, it hands the intent's string extras
 * to onMessageReceived as the message's data, on the main thread; onNewToken is only called by hand.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.NonNull;

public class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    /** Called with each message delivered (see the class comment). */
    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    /** Called when the messaging token changes; this stand-in never calls it by itself. */
    public void onNewToken(@NonNull String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            RemoteMessage.Builder builder = new RemoteMessage.Builder("local");
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    if (value instanceof String) {
                        builder.addData(key, (String) value);
                    }
                }
            }
            onMessageReceived(builder.build());
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
