/*
 * Sets up the adapter for the home screen by registering seven delegates: header, user status,
 * quote, new-items section, categories section, section header and article rows. Each interactive
 * row gets its own listener, passed through from the constructor. View types are assigned
 * automatically in registration order, from 0 to 6.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.ArticleDelegate
import com.elvetec.adapter.delegate.HeaderDelegate
import com.elvetec.adapter.delegate.QuoteDelegate
import com.elvetec.adapter.delegate.SectionCategoriesDelegate
import com.elvetec.adapter.delegate.SectionHeaderDelegate
import com.elvetec.adapter.delegate.SectionNewItemsDelegate
import com.elvetec.adapter.delegate.UserStatusDelegate
import com.elvetec.backend.model.Article

class HomeAdapter(onClickListener: ((Article) -> Unit),
                  onSectionCategoriesClickListener: SectionCategoriesDelegate.OnSectionCategoriesClickListener,
                  onQuoteClickListener: QuoteDelegate.OnQuoteClickListener,
                  onFavoriteClickListener: ArticleDelegate.OnFavoriteClickListener,
                  onProfileImageViewClickListener: UserStatusDelegate.OnProfileImageViewClickListener,
                  onNewItemsClickListener: SectionNewItemsDelegate.OnNewItemsClickListener) : BaseDelegationAdapter() {

    /**
     * When more than one delegate accepts an item, the library picks the one registered first, so
     * this order matters.
     */
    init {
        this.delegatesManager.addDelegate(HeaderDelegate())
        this.delegatesManager.addDelegate(UserStatusDelegate(onProfileImageViewClickListener))
        this.delegatesManager.addDelegate(QuoteDelegate(onQuoteClickListener))
        this.delegatesManager.addDelegate(SectionNewItemsDelegate(onNewItemsClickListener))
        this.delegatesManager.addDelegate(SectionCategoriesDelegate(onSectionCategoriesClickListener))
        // Section headers on this screen receive null in place of a listener.
        this.delegatesManager.addDelegate(SectionHeaderDelegate(null))
        // Article rows use both the article click lambda and the favorite listener.
        this.delegatesManager.addDelegate(ArticleDelegate(onFavoriteClickListener, onClickListener))
    }

}
