/*
 * Renders Article rows for an endless list and picks between two layouts with alternateCell. Row
 * taps reach onClickListener through the base delegate, and EndlessScrollDelegate calls
 * onAlmostEnd near the end of the list. Only the standard layout wires the favorite button, whose
 * tap marks the article before handing it to the optional listener.
 */
package com.elvetec.adapter.delegate

import android.view.View
import android.widget.ImageView
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.model.Article

class ArticleDelegate(
    val onFavoriteClickListener: OnFavoriteClickListener?,
    onClickListener: (Article) -> Unit,
    onAlmostEnd: () -> Unit = {},
    val alternateCell: Boolean = false
) : EndlessScrollDelegate<Article>(
    onAlmostEnd = onAlmostEnd,
    layout = if (alternateCell) R.layout.row_search_article else R.layout.row_article,
    listener = onClickListener
) {

    override fun isViewForType(item: Any): Boolean {
        return item is Article
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<Article> {
        return ArticleDelegateViewHolder(v)
    }

    inner class ArticleDelegateViewHolder(itemView: View) :
        BaseDelegationAdapter.BindableVHRow<Article>(itemView) {
        override fun bind(item: Article?) {
            super.bind(item)
            // The early return leaves any favorite button in the alternate layout without a click
            // handler.
            if (alternateCell) {
                return
            }
            item?.let {
                itemView.findViewById<ImageView>(R.id.favoriteButton).setOnClickListener {
                    // The flag is set before the callback, so the listener already sees the
                    // article marked as loading.
                    item.isLoadingFavorite = true
                    onFavoriteClickListener?.onFavoriteClick(item)
                }
            }
        }
    }

    interface OnFavoriteClickListener {
        fun onFavoriteClick(article: Article)
    }
}
