/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging),
 * whose servers can't be reached here: a message is only its data map, made by hand with the
 * Builder (tests) or from an intent's extras (FirebaseMessagingService).
 */
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new LinkedHashMap<>(data));
    }

    /** The message's key/value payload. */
    @NonNull
    public Map<String, String> getData() {
        return data;
    }

    public static final class Builder {
        private final Map<String, String> data = new LinkedHashMap<>();

        /** {@code to}: the addressee, unused here. */
        public Builder(@NonNull String to) {
        }

        @NonNull
        public Builder addData(@NonNull String key, String value) {
            data.put(key, value);
            return this;
        }

        @NonNull
        public RemoteMessage build() {
            return new RemoteMessage(data);
        }
    }
}
