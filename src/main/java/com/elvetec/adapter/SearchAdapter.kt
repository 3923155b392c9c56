/*
 * Drives the search screen's list. A header row holding the query field always comes first. It is
 * followed either by a tags placeholder when the query is empty, or by titled result groups. The
 * header delegate's callback stores each new query, forwards it to onQueryChanged and rebuilds the
 * list from an empty response. The caller then supplies results through setData, loading state
 * through setLoading, and the placeholder tags through setTags.
 */
package com.elvetec.adapter

import android.content.Context
import android.util.Log

import com.elvetec.R
import com.elvetec.adapter.delegate.SearchArticleDelegate
import com.elvetec.adapter.delegate.SearchCategoriesDelegate
import com.elvetec.adapter.delegate.SearchCategoryTitleDelegate
import com.elvetec.adapter.delegate.SearchDiscomfortDelegate
import com.elvetec.adapter.delegate.SearchHeaderDelegate
import com.elvetec.adapter.delegate.SearchQueryTitleDelegate
import com.elvetec.adapter.delegate.TagsDelegate
import com.elvetec.backend.model.Tag
import com.elvetec.backend.response.SearchResponse
import com.elvetec.helpers.TagsItem
import com.elvetec.ui.search.SearchHeader
import com.elvetec.ui.search.SearchQueryTitle

class SearchAdapter(val context: Context,
                    onQueryChanged: (query: String) -> Unit,
                    listener: CellClickListener) : BaseDelegationAdapter() {
    private var query: String? = null
    private val header = SearchHeader()
    private var allTags: List<Tag>? = null
    private var firstTimeLoaded = true
    private val headerDelegate: SearchHeaderDelegate
    private var isLoading = false
    /**
     * Pushes the loading flag straight into the header binding and flushes it. The whole list is
     * redrawn only for a non-empty query, or until the first load has finished. The first call
     * with false ends that initial phase.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        headerDelegate.binding?.item?.isLoading = isLoading
        headerDelegate.binding?.executePendingBindings()
        if (!query.isNullOrEmpty() || firstTimeLoaded) {
            notifyDataSetChanged()
        }
        if (!isLoading) {
            firstTimeLoaded = false
        }
    }

    /**
     * Appends the placeholder to the current rows without clearing them first.
     */
    fun setTags(tags: List<Tag>) {
        allTags = tags
        addTagsPlaceholder()
    }

    /**
     * The list is always reset to the header first. For query "he" with two discomforts and one
     * article, the rows become: header, results title, discomforts title, two discomforts,
     * articles title, one article. Empty groups add nothing. A zero count adds the no-results
     * title only when fromResponse is true.
     */
    fun setData(data: SearchResponse, fromResponse: Boolean) {
        clear()
        addItem(header)
        val all = countAll(data)
        if (query.isNullOrEmpty()) {
            addTagsPlaceholder()
        } else if (all == 0) {
            if (fromResponse) {
                addTitleText(R.string.search_no_results, query)
            }
        } else {
            addTitleText(R.string.search_results, query)
            addList(R.string.search_category_discomforts, data.discomforts)
            addList(R.string.search_category_articles, data.articles)
            addList(R.string.search_category_categories, data.categories)
            addTagsList(R.string.search_category_tags, data.tags)
        }
    }

    /**
     * Skipped while a non-empty query is loading. Does nothing until setTags has supplied allTags.
     */
    private fun addTagsPlaceholder() {
        if (isLoading && !query.isNullOrEmpty()) {
            return
        }
        if (allTags != null) {
            addTagsList(R.string.search_placeholder_tags, allTags!!)
        }
    }

    private fun countAll(data: SearchResponse): Int {
        var all = 0
        all += data.articles.size
        all += data.discomforts.size
        all += data.tags.size
        all += data.categories.size
        return all
    }

    private fun addTitleText(stringRes: Int, query: String?) {
        query?.let {
            val str = context.getString(stringRes, it)
            addItem(SearchQueryTitle(str))
        }
    }

    private fun addList(titleRes: Int, list: List<out Any>) {
        if (list.size > 0) {
            Log.i("TAG", java.lang.String.format("Adding list %s with size %d", context.getString(titleRes), list.size))
            val title: String = context.getString(titleRes)
            addItem(title)
            addItems(list)
        }
    }

    private fun addTagsList(titleRes: Int, list: List<Tag>) {
        if (list.size > 0) {
            val title: String = context.getString(titleRes)
            addItem(title)
            addItem(TagsItem(list))
        }
    }

    /**
     * Only sets the field's text. query is assigned solely in the header delegate's callback.
     */
    fun setQuery(query: String) {
        headerDelegate.binding?.searchQueryEdit?.setText(query)
    }

    fun getQuery(): String? {
        return query
    }

    init {
        headerDelegate = SearchHeaderDelegate {
            this@SearchAdapter.query = it
            onQueryChanged.invoke(it)
            setData(SearchResponse(), false)
        }
        delegatesManager.addDelegate(headerDelegate)
        delegatesManager.addDelegate(SearchCategoryTitleDelegate())
        delegatesManager.addDelegate(SearchQueryTitleDelegate())
        delegatesManager.addDelegate(SearchArticleDelegate() { listener.onArticleClicked(it) })
        delegatesManager.addDelegate(SearchDiscomfortDelegate() { listener.onDiscomfortClicked(it) })
        delegatesManager.addDelegate(TagsDelegate() { listener.onTagClicked(it) })
        delegatesManager.addDelegate(SearchCategoriesDelegate() { listener.onCategoryClicked(it) })
        addItem(header)
        // allTags is still null here, so nothing is added and the list holds only the header.
        addTagsPlaceholder()
    }
}
