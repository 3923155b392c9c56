/*
 * Makes a view's opacity follow how far an app bar has collapsed.
 */
package com.elvetec.extension

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

fun AppBarLayout.fade(view: View) {
    // The offset runs from 0 when the bar is expanded to minus totalScrollRange when it is
    // collapsed, so alpha falls from 1 to 0; with a range of 200 and an offset of -50, alpha is
    // 0.75.
    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        view.alpha = 1f - abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
    })
}
