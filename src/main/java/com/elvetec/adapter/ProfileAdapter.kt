/*
 * Builds the profile list by registering one delegate per row kind and passing each click listener
 * to the delegate that renders it. clearFavorites drops every row below the last favorites header.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.ActionDelegate
import com.elvetec.adapter.delegate.ArticleDelegate
import com.elvetec.adapter.delegate.FavoritesHeaderDelegate
import com.elvetec.adapter.delegate.HeaderDelegate
import com.elvetec.adapter.delegate.KidDelegate
import com.elvetec.adapter.delegate.QuoteDelegate
import com.elvetec.adapter.delegate.SectionCategoriesDelegate
import com.elvetec.adapter.delegate.TextDelegate
import com.elvetec.adapter.delegate.UserDelegate
import com.elvetec.adapter.delegate.VerticalSpacingDelegate
import com.elvetec.backend.model.Article
import com.elvetec.helpers.FavoritesHeader

class ProfileAdapter(onEditProfileClickListener: UserDelegate.OnEditProfileClickListener,
                     onSectionCategoriesClickListener: SectionCategoriesDelegate.OnSectionCategoriesClickListener,
                     onArticleClickListener: (Article) -> Unit,
                     onFavoriteArticleClickListener: ArticleDelegate.OnFavoriteClickListener,
                     onQuoteClickListener: QuoteDelegate.OnQuoteClickListener
) : BaseDelegationAdapter() {

    init {
        delegatesManager.addDelegate(ActionDelegate())
        delegatesManager.addDelegate(HeaderDelegate())
        delegatesManager.addDelegate(UserDelegate(onEditProfileClickListener))
        delegatesManager.addDelegate(KidDelegate())
        delegatesManager.addDelegate(VerticalSpacingDelegate())
        delegatesManager.addDelegate(SectionCategoriesDelegate(onSectionCategoriesClickListener))
        delegatesManager.addDelegate(TextDelegate())
        delegatesManager.addDelegate(FavoritesHeaderDelegate())
        delegatesManager.addDelegate(ArticleDelegate(onFavoriteArticleClickListener, onArticleClickListener))
        delegatesManager.addDelegate(QuoteDelegate(onQuoteClickListener))
    }

    /**
     * Scans backwards for the last FavoritesHeader and cuts the list just after it. With null
     * items or no header, nothing changes. For [user, header, favoritesHeader, article, article]
     * the header is at index 2, so the first three rows remain. items must be a mutable list for
     * the casts below.
     */
    fun clearFavorites() {
        if (items == null) {
            return
        }
        val iterator = items!!.listIterator(items!!.size)
        var lastFavoritesHeaderPosition = -1
        while (iterator.hasPrevious()) {
            if (iterator.previous() is FavoritesHeader) {
                // After previous() has returned the header, nextIndex() is that header's own
                // index.
                lastFavoritesHeaderPosition = iterator.nextIndex()
                break
            }
        }
        if (items != null && !items!!.isEmpty() && lastFavoritesHeaderPosition >= 0) {
            // The kept rows are copied first because subList is a view of items and would not
            // survive clearing it.
            val list: MutableList<Any> = ArrayList()
            list.addAll(items!!.subList(0, lastFavoritesHeaderPosition + 1))
            (items as MutableList<Any>).clear()
            (items as MutableList<Any>).addAll(list)
        }
    }
}
