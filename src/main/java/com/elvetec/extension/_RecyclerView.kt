/*
 * Adds a divider decoration drawn with a drawable resource, vertical by default.
 */
package com.elvetec.extension

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addDividerFromResource(resource: Int, orientation: Int = DividerItemDecoration.VERTICAL) {
    val decoration = DividerItemDecoration(context, orientation)
    val drawable = ContextCompat.getDrawable(context, resource)

    // If the resource yields no drawable, no decoration is added at all.
    drawable?.let {
        decoration.setDrawable(it)
        addItemDecoration(decoration)
    }
}
