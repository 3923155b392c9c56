/*
 * Lets a caller observe LiveData for a single delivery only.
 */
package com.elvetec.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    // The wrapper removes itself after forwarding the first value. If the LiveData already holds a
    // value, that value is the one delivered once the owner is active.
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            removeObserver(this)
        }
    })
}
