/*
 * Loads a typeface from the app's assets and applies it to each TextView that is a direct child of
 * a Toolbar.
 */
package com.elvetec.extension

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils

/**
 * fontRes names a string resource whose value is the asset path passed to TypefaceUtils.load.
 */
fun Toolbar.setFont(@StringRes fontRes: Int) {
    // Only direct children are scanned, so TextViews nested deeper in the toolbar keep their font.
    for (i in 0 until childCount) {
        when (val view = getChildAt(i)) {
            is TextView -> {
                CalligraphyUtils.applyFontToTextView(view, TypefaceUtils.load(context.assets, context.getString(fontRes)))
            }
        }
    }
}
