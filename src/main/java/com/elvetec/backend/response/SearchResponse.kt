/*
 * Groups search results by kind; each list defaults to empty, so a missing group needs no null
 * check.
 */
package com.elvetec.backend.response

import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Category
import com.elvetec.backend.model.Discomfort
import com.elvetec.backend.model.Tag

data class SearchResponse(
    val categories: List<Category> = emptyList(),
    val tags: List<Tag> = emptyList(),
    val articles: List<Article> = emptyList(),
    val discomforts: List<Discomfort> = emptyList()
)
