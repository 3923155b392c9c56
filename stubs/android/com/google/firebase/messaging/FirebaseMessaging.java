/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase:firebase-messaging),
 * which needs Google's servers and a FirebaseApp, neither of which can run here. getToken() hands
 * back a token made locally (a random UUID, the same for the whole process); no message ever
 * arrives from outside (see FirebaseMessagingService for delivering one by hand).
 */
package com.google.firebase.messaging;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN = "stand-in-" + UUID.randomUUID();

    private FirebaseMessaging() {
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** A task already succeeded with this process's local token. */
    @NonNull
    public Task<String> getToken() {
        Log.d("FirebaseMessaging(stand-in)", "token " + TOKEN);
        return Tasks.forResult(TOKEN);
    }
}
