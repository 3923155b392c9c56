/*
 * Stand-in for Google Play services' Tasks (com.google.android.gms:play-services-tasks), which
 * comes with Firebase and can't be had here: makes already succeeded tasks for the other
 * stand-ins (FirebaseMessaging's token). Listeners run on the main thread, posted.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Tasks {

    private Tasks() {
    }

    /** A task that has succeeded with {@code result}. */
    @NonNull
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Succeeded<>(result);
    }

    private static final class Succeeded<TResult> extends Task<TResult> {
        private final TResult result;

        Succeeded(TResult result) {
            this.result = result;
        }

        @Override
        public boolean isSuccessful() {
            return true;
        }

        @Override
        public TResult getResult() {
            return result;
        }

        @Nullable
        @Override
        public Exception getException() {
            return null;
        }

        @NonNull
        @Override
        public Task<TResult> addOnCompleteListener(@NonNull final OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }
}
