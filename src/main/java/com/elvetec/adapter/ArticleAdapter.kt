/*
 * Configures a list adapter for an article screen by registering five row delegates on the manager
 * inherited from BaseDelegationAdapter: text, content item, favorite, share and tags, in that
 * order. Each listener passed in goes straight to its own delegate.
 */
package com.elvetec.adapter

import com.elvetec.adapter.delegate.ContentItemDelegate
import com.elvetec.adapter.delegate.FavoriteDelegate
import com.elvetec.adapter.delegate.ShareDelegate
import com.elvetec.adapter.delegate.TagsDelegate
import com.elvetec.adapter.delegate.TextDelegate
import com.elvetec.backend.model.Tag

class ArticleAdapter(onFavoriteClickListener: FavoriteDelegate.OnFavoriteClickListener,
                     onShareClickListener: ShareDelegate.OnShareClickListener,
                     tagClickListener: ((Tag) -> Unit)? = null): BaseDelegationAdapter() {

    init {
        this.delegatesManager.addDelegate(TextDelegate())
        this.delegatesManager.addDelegate(ContentItemDelegate())
        this.delegatesManager.addDelegate(FavoriteDelegate(onFavoriteClickListener))
        this.delegatesManager.addDelegate(ShareDelegate(onShareClickListener))
        // The tag listener may be null, and it is passed on unchanged.
        this.delegatesManager.addDelegate(TagsDelegate(tagClickListener))
    }

}
