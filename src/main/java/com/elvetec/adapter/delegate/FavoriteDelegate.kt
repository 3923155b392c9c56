/*
 * Shows favorite Article rows, matching every Article. The favorite button area of each row marks
 * the bound article as loading and then calls a listener that takes no arguments.
 */
package com.elvetec.adapter.delegate

import android.view.View
import android.widget.LinearLayout
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.model.Article

class FavoriteDelegate(val onFavoriteClickListener: OnFavoriteClickListener) :
    BindableDelegate<Article>(R.layout.row_favorite) {

    override fun isForViewType(item: Any, items: MutableList<Any>, position: Int): Boolean {
        return item is Article
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<Article> {
        return FavoriteDelegateViewHolder(v)
    }

    inner class FavoriteDelegateViewHolder(itemView: View) :
        BaseDelegationAdapter.BindableVHRow<Article>(itemView) {
        override fun bind(item: Article?) {
            super.bind(item)
            // The listener is replaced on every bind. Its lambda captures this bind's item, so a
            // recycled row flags its current article. A null item skips the flag but still calls
            // the listener.
            itemView.findViewById<LinearLayout>(R.id.favoriteButtonLayout).setOnClickListener {
                item?.let {
                    it.isLoadingFavorite = true
                }
                // The callback receives no article, so only the isLoadingFavorite flag ties the
                // click to this row.
                onFavoriteClickListener.onFavoriteClick()
            }
        }
    }

    interface OnFavoriteClickListener {
        fun onFavoriteClick()
    }

}
