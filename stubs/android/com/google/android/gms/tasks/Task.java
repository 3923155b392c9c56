/*
 * Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks), which comes
 * with Firebase and can't be had here. Only the members the app calls: a task made by Tasks is
 * already complete, and a listener added to it is called on the main thread, posted.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The result of a successful task. */
    public abstract TResult getResult();

    @Nullable
    public abstract Exception getException();

    @NonNull
    public abstract Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener);
}
