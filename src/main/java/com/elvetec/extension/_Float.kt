/*
 * Converts between pixels and density-independent units using the system display metrics, not the
 * resources of any context.
 */
package com.elvetec.extension

import android.content.res.Resources
import android.util.TypedValue

/**
 * Treats the receiver as pixels, divides it by density and truncates the result; at density 2.0,
 * 30f gives 15.
 */
val Float.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Treats the receiver as dp and scales it by density; at density 2.0, 10f gives 20f.
 */
val Float.px: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        Resources.getSystem().displayMetrics
    )
