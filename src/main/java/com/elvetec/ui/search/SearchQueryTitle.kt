package com.elvetec.ui.search

/**
 * The line above the search results, e.g. "Results for ...".
 */
data class SearchQueryTitle(val title: String)
