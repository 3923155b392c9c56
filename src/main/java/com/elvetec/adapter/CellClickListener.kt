/*
 * Declares one callback for each kind of tappable cell: discomfort, category, article and tag.
 */
package com.elvetec.adapter

import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Category
import com.elvetec.backend.model.Discomfort
import com.elvetec.backend.model.Tag

interface CellClickListener {
    fun onDiscomfortClicked(item: Discomfort)
    fun onCategoryClicked(item: Category)
    fun onArticleClicked(item: Article)
    fun onTagClicked(item: Tag)
}
