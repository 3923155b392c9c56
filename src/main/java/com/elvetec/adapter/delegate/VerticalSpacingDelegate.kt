package com.elvetec.adapter.delegate

import com.elvetec.R

/**
 * A Float item is an empty row of that height in pixels.
 */
class VerticalSpacingDelegate : BindableDelegate<Float>(R.layout.row_spacing) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Float
    }
}
