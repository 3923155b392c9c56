/*
 * Sets up the adapter for a discomfort detail list with delegates for content items, people,
 * vertical spacing, text and articles. Article rows report both opening and favoriting through the
 * listeners given.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.ArticleDelegate
import com.elvetec.adapter.delegate.ContentItemDelegate
import com.elvetec.adapter.delegate.PersonDelegate
import com.elvetec.adapter.delegate.TextDelegate
import com.elvetec.adapter.delegate.VerticalSpacingDelegate
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Person

class DiscomfortAdapter(onClickListener: ((Article) -> Unit),
                        onFavoriteClickListener: ArticleDelegate.OnFavoriteClickListener,
                        onPersonClickListener: ((Person) -> Unit)) : BaseDelegationAdapter() {

    init {
        // Registration order sets the automatic view types, from 0 for content items up to 4 for
        // articles.
        this.delegatesManager.addDelegate(ContentItemDelegate())
        this.delegatesManager.addDelegate(PersonDelegate(onPersonClickListener))
        this.delegatesManager.addDelegate(VerticalSpacingDelegate())
        this.delegatesManager.addDelegate(TextDelegate())
        this.delegatesManager.addDelegate(ArticleDelegate(onFavoriteClickListener, onClickListener))
    }

}
