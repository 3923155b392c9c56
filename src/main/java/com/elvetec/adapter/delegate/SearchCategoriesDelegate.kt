/*
 * Selects Category entries for the row_search_category layout and hands the click callback to
 * BindableDelegate.
 */
package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.backend.model.Category

class SearchCategoriesDelegate(listener: (Category) -> Unit) : BindableDelegate<Category>(R.layout.row_search_category, listener) {
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Category
    }
}
