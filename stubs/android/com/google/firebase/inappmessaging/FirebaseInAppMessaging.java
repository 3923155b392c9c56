/*
 * Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which is not
 * served here and needs Google's servers and a FirebaseApp. No campaign ever shows; it only keeps
 * the suppression flag the app sets.
 */
package com.google.firebase.inappmessaging;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseInAppMessaging {

    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private volatile boolean messagesSuppressed;

    private FirebaseInAppMessaging() {
    }

    @NonNull
    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void setMessagesSuppressed(@NonNull Boolean areMessagesSuppressed) {
        messagesSuppressed = areMessagesSuppressed;
        Log.d("FirebaseInAppMessaging(stand-in)", "messages suppressed: " + areMessagesSuppressed);
    }

    public boolean areMessagesSuppressed() {
        return messagesSuppressed;
    }
}
