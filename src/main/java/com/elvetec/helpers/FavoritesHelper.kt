/*
 * Toggles the bookmark state of quotes and articles through the backend and keeps a list adapter
 * in step with it. Each toggle picks remove or add from the item's current isBookmarked and sends
 * the request through ApiLiveData. On success it flips isBookmarked and redraws. On error it
 * clears the loading flag, redraws and shows an error dialog, leaving isBookmarked unchanged.
 * updateFavoriteArticles sets every article's flag from a list of ids.
 */
package com.elvetec.helpers

import android.content.Context
import com.elvetec.adapter.BaseDelegationAdapter
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Quote
import com.elvetec.viewmodel.ArticleViewModel

/**
 * The Favorites helper is responsible for adding and removing articles and quotes as favorites.
 */
object FavoritesHelper {

    fun toggleFavoriteQuote(context: Context, quote: Quote, adapter: BaseDelegationAdapter, onComplete: (() -> Unit) = {}) {
        // Redraws before the request is sent. isLoadingFavorite is cleared in both callbacks.
        adapter.notifyDataSetChanged()

        // isBookmarked still holds the state before the tap, so true here means the request
        // removes the favorite.
        val request = if (quote.isBookmarked) {
            Backend.getInstance(context).removeFavorite(FavoriteTypes.QUOTES.value, quote.id)
        } else {
            Backend.getInstance(context).addFavorite(FavoriteTypes.QUOTES.value, quote.id)
        }
        ApiLiveData<Unit>().getData(request, {
            quote.isLoadingFavorite = false
            adapter.notifyDataSetChanged()
            DialogHelper.showError(context, it)
        }, {
            quote.isLoadingFavorite = false
            // The flag flips only after the backend accepts the change, so a failed request keeps
            // the old state.
            quote.isBookmarked = !quote.isBookmarked
            // onComplete runs only on success, before the redraw.
            onComplete()
            adapter.notifyDataSetChanged()
        })
    }

    fun toggleFavoriteArticle(context: Context, article: Article, adapter: BaseDelegationAdapter, updateLocalItem: Boolean = true) {
        adapter.notifyDataSetChanged()
        val request = if (article.isBookmarked) {
            Backend.getInstance(context).removeFavorite(FavoriteTypes.ARTICLES.value, article.id)
        } else {
            Backend.getInstance(context).addFavorite(FavoriteTypes.ARTICLES.value, article.id)
        }
        ApiLiveData<Unit>().getData(request, {
            article.isLoadingFavorite = false
            // Redraws only this article's row, found by its position in the adapter's items.
            adapter.notifyItemChanged(adapter.items!!.indexOf(article))
            DialogHelper.showError(context, it)
        }, {
            article.isLoadingFavorite = false
            article.isBookmarked = !article.isBookmarked

            // When updateLocalItem is false, the success path leaves the adapter alone.
            if (updateLocalItem)
                adapter.notifyItemChanged(adapter.items!!.indexOf(article))

            // Pass the new favorite status on to the article view model
            val articleViewModel = ArticleViewModel()
            if (article.isBookmarked) {
                articleViewModel.addFavoriteArticle(article.id)

            } else {
                articleViewModel.removeFavoriteArticle(article.id)
            }
        })
    }

    /**
     * An article is marked bookmarked exactly when its id is in favoriteArticlesIds; for example,
     * ids [3, 7] mark articles 3 and 7 and unmark all others. Items that are not articles are
     * untouched, and a null items list skips the redraw.
     */
    fun updateFavoriteArticles(favoriteArticlesIds: ArrayList<Int>, adapter: BaseDelegationAdapter) {
        adapter.items?.filterIsInstance<Article>()?.let {
            it.map { article ->
                article.isBookmarked = favoriteArticlesIds.any { id -> id == article.id }
            }
            adapter.notifyDataSetChanged()
        }
    }
}
