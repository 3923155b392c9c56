/*
 * Serializable grouping where only quote and newItems may be null.
 */
package com.elvetec.backend.model

import java.io.Serializable

data class HomeContent(
    val quote: Quote?,
    val newItems: List<NewItem>?,
    val categories: List<Category>,
    val articles: List<Article>
): Serializable
