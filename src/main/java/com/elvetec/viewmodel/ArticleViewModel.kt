/*
 * Keeps favourite article ids in one top-level LiveData shared by every ArticleViewModel; add and
 * remove change the current list in place and only act once initFavorites has set a list.
 */
package com.elvetec.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

val favoriteArticlesIds: MutableLiveData<ArrayList<Int>> = MutableLiveData<ArrayList<Int>>()

class ArticleViewModel : ViewModel() {
    fun addFavoriteArticle(articleId: Int) {
        favoriteArticlesIds.value?.add(articleId)
        // Posts the same list object again, because changing it in place does not notify
        // observers.
        favoriteArticlesIds.postValue(favoriteArticlesIds.value)
    }

    fun removeFavoriteArticle(articleId: Int) {
        // Removes only the first matching entry, so a duplicated id stays once.
        favoriteArticlesIds.value?.find {
            it == articleId
        }.let { foundId -> if (foundId != null) favoriteArticlesIds.value?.remove(foundId) }
        favoriteArticlesIds.postValue(favoriteArticlesIds.value)
    }

    fun getFavoriteArticles(): MutableLiveData<ArrayList<Int>> {
        return favoriteArticlesIds
    }
    fun initFavorites(favorites: ArrayList<Int>) {
        favoriteArticlesIds.postValue(favorites)
    }
}
