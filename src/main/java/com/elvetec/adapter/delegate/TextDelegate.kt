package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.helpers.TextItem

/**
 * Plain text rows styled by their TextItem.
 */
class TextDelegate : BindableDelegate<TextItem>(R.layout.row_text) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is TextItem
    }
}
