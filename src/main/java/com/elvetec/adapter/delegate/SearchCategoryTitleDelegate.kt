package com.elvetec.adapter.delegate

import com.elvetec.R

/**
 * Any String is a section title of the search results.
 */
class SearchCategoryTitleDelegate : BindableDelegate<String>(R.layout.row_search_category_title) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is String
    }
}
