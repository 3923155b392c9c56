package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.ui.search.SearchQueryTitle

/**
 * The "results for" line of the search.
 */
class SearchQueryTitleDelegate : BindableDelegate<SearchQueryTitle>(R.layout.row_search_title) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is SearchQueryTitle
    }
}
