/*
 * Selects InfoItem entries for the row_info layout and hands the supplied click callback to
 * BindableDelegate for binding.
 */
package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.helpers.InfoItem

class InfoDelegate(onClickListener: (InfoItem) -> Unit) : BindableDelegate<InfoItem>(R.layout.row_info, onClickListener) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is InfoItem
    }
}
