/*
 * Selects Article entries for the row_search_article layout and hands the click callback to
 * BindableDelegate.
 */
package com.elvetec.adapter.delegate

import com.elvetec.R
import com.elvetec.backend.model.Article

class SearchArticleDelegate(listener: (Article) -> Unit) : BindableDelegate<Article>(R.layout.row_search_article, listener) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is Article
    }
}
