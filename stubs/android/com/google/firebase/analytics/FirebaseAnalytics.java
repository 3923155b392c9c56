/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which needs Google's
 * servers and a FirebaseApp, neither of which can run here. Nothing is sent: each event and user
 * property is logged and kept in memory (events, userProperties) for tests to read. One instance
 * per application context, so each new Application (each Robolectric test) starts empty.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics(stand-in)";
    private static FirebaseAnalytics instance;

    /** An event as logged: its name and a copy of its parameters. */
    public static final class Event {
        @NonNull public final String name;
        @NonNull public final Bundle params;

        Event(@NonNull String name, @NonNull Bundle params) {
            this.name = name;
            this.params = params;
        }

        @NonNull
        @Override
        public String toString() {
            return name + " " + params;
        }
    }

    private final Context appContext;

    /** For tests: the events logged so far, oldest first (setCurrentScreen adds "screen_view"). */
    public final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    /** For tests: the user properties set so far (a null value is kept as null). */
    public final Map<String, String> userProperties = Collections.synchronizedMap(new LinkedHashMap<>());

    private FirebaseAnalytics(Context appContext) {
        this.appContext = appContext;
    }

    @NonNull
    public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Event event = new Event(name, params == null ? new Bundle() : new Bundle(params));
        events.add(event);
        Log.d(TAG, "event " + event);
    }

    public void setCurrentScreen(@NonNull Activity activity, @Nullable String screenName,
                                 @Nullable String screenClassOverride) {
        Bundle params = new Bundle();
        params.putString("screen_name", screenName);
        params.putString("screen_class",
                screenClassOverride != null ? screenClassOverride : activity.getClass().getSimpleName());
        logEvent("screen_view", params);
    }

    public void setUserProperty(@NonNull String name, @Nullable String value) {
        userProperties.put(name, value);
        Log.d(TAG, "user property " + name + " = " + value);
    }
}
