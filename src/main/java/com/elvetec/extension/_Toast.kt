/*
 * Sets a toast's gravity to center or top-center with zero offsets and returns the same toast for
 * chaining.
 */
package com.elvetec.extension

import android.view.Gravity
import android.widget.Toast

fun Toast.center(): Toast {
    setGravity(Gravity.CENTER, 0, 0)
    return this
}

fun Toast.topCenter(): Toast {
    setGravity(
        Gravity.CENTER_HORIZONTAL or Gravity.TOP,
        0,
        0
    )
    return this
}
