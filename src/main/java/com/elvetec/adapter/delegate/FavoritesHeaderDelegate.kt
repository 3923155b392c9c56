/*
 * Binds the favorites header row and wires its two tab labels. A tap tells the bound
 * FavoritesHeader which tab was chosen, then recolors both labels from that header's active-tab
 * state. The delegate passes null as the shared click listener, so all interaction goes through
 * the header object itself.
 */
package com.elvetec.adapter.delegate

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elvetec.R
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.helpers.FavoritesHeader
import com.elvetec.helpers.Utils

class FavoritesHeaderDelegate() : BindableDelegate<FavoritesHeader>(R.layout.row_favorites_header, null) {

    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean {
        return item is FavoritesHeader
    }

    override fun getViewHolder(v: View): BaseDelegationAdapter.BindableVHRow<FavoritesHeader> {
        return FavoritesHeaderDelegateViewHolder(v)
    }

    inner class FavoritesHeaderDelegateViewHolder(view: View) : BaseDelegationAdapter.BindableVHRow<FavoritesHeader>(view) {
        override fun bind(item: FavoritesHeader?) {
            super.bind(item)
            val topCornersView = itemView.findViewById<View>(R.id.topCornersView)
            // The corners are styled on every bind. When item is null, this styling is all that
            // runs and no tab listeners are set.
            Utils.setTopLayoutRoundedCorners(topCornersView)
            item?.let { header ->
                itemView.findViewById<TextView>(R.id.tabArticles).setOnClickListener {
                    // onTabClick runs before updateTabColor, so the colors are read from whatever
                    // state the header holds after it has handled the tap.
                    header.onTabClick(FavoritesHeader.Tab.ARTICLES)
                    updateTabColor(header)
                }
                itemView.findViewById<TextView>(R.id.tabQuotesAndTips).setOnClickListener {
                    header.onTabClick(FavoritesHeader.Tab.QUOTES_AND_TIPS)
                    updateTabColor(header)
                }
            }
        }

        /**
         * Each label is checked on its own. A label whose tab reports active gets
         * colorPrimaryDark, and the other gets colorPrimary.
         */
        private fun updateTabColor(item: FavoritesHeader) {
            itemView.findViewById<TextView>(R.id.tabArticles).setTextColor(ContextCompat.getColor(itemView.context, if (item.isArticlesActive()) R.color.colorPrimaryDark else R.color.colorPrimary))
            itemView.findViewById<TextView>(R.id.tabQuotesAndTips).setTextColor(ContextCompat.getColor(itemView.context, if (item.isQuotesAndTipsActive()) R.color.colorPrimaryDark else R.color.colorPrimary))
        }
    }
}
