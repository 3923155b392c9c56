/*
 * Holds the search header's query text, title resource and loading flag.
 */
package com.elvetec.ui.search

import androidx.annotation.StringRes

import com.elvetec.R

data class SearchHeader(var query: String? = null, @StringRes val title: Int = R.string.search_title, var isLoading: Boolean = false)
