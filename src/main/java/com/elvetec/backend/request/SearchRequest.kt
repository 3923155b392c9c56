/*
 * Wraps a search query string as a serializable value with data-class equality.
 */
package com.elvetec.backend.request

import java.io.Serializable

data class SearchRequest(val query: String) : Serializable
