/*
 * Tints a drawable with a color resource and returns the same drawable, so the call can be
 * chained.
 */
package com.elvetec.extension

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The color argument is a resource id resolved through ContextCompat, not an ARGB value. SRC_ATOP
 * paints the color only where the drawable is opaque.
 */
fun Drawable.colorFilter(context: Context, color: Int): Drawable {
    setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP)
    return this
}
