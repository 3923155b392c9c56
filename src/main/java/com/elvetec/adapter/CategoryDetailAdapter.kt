/*
 * Sets up the adapter for a category detail list. It registers delegates for text, person,
 * vertical spacing and article rows, in that order, with automatic view types.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.ArticleDelegate
import com.elvetec.adapter.delegate.PersonDelegate
import com.elvetec.adapter.delegate.TextDelegate
import com.elvetec.adapter.delegate.VerticalSpacingDelegate
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Person

class CategoryDetailAdapter(onFavoriteClickListener: ArticleDelegate.OnFavoriteClickListener?,
                            onClickListener: ((Article) -> Unit),
                            onPersonClickListener: ((Person) -> Unit),
                            loadMore: () -> Unit,
                            alternateCell: Boolean = false):
        BaseDelegationAdapter() {

    init {
        this.delegatesManager.addDelegate(TextDelegate())
        this.delegatesManager.addDelegate(PersonDelegate(onPersonClickListener))
        this.delegatesManager.addDelegate(VerticalSpacingDelegate())
        // The article delegate receives the nullable favorite listener, the article click handler,
        // the loadMore callback and the alternateCell flag, which defaults to false.
        this.delegatesManager.addDelegate(ArticleDelegate(onFavoriteClickListener, onClickListener, loadMore, alternateCell))
    }

}
