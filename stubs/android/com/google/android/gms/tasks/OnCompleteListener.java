/*
 * Stand-in for Google Play services' OnCompleteListener (com.google.android.gms:play-services-tasks),
 * which comes with Firebase and can't be had here: called once when a Task completes.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
