package com.elvetec.adapter.delegate

import com.elvetec.R

/**
 * A String row is a header.
 */
class HeaderDelegate : BindableDelegate<String>(R.layout.row_header) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is String
    }
}
