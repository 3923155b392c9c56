/*
 * Checks the hearts on the home feed. Tapping one shows a loader, then the new state, sends the
 * matching bookmark request and updates favoriteArticlesIds. A failing tap shows an error dialog
 * and leaves the heart as it was. openHome runs before each test: it opens the root activity and
 * waits until the list on the pager's first page has articles and the favourite ids have loaded.
 */
package com.elvetec.home

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Quote
import com.elvetec.ui.ActRoot_
import com.elvetec.viewmodel.favoriteArticlesIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The hearts on the home feed's article cards and quote. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class FavouritesTest {

    private lateinit var list: RecyclerView

    @Before
    fun openHome() {
        setUpUser()
        // The ids are cleared first so the wait below can tell when this session's favourite ids
        // have arrived.
        favoriteArticlesIds.value = null
        val root = Robolectric.buildActivity(ActRoot_::class.java).setup().get()
        // The home feed is the list inside the ViewPager's first child.
        list = root.findViewById<ViewPager>(R.id.viewPager).getChildAt(0).findViewById(R.id.recyclerView)
        StandIn.waitUntil { list.rows().any { it is Article } && favoriteArticlesIds.value != null }
    }

    private fun heartOf(item: Any) = list.row(item).findViewById<ImageView>(R.id.favoriteButton)
    private fun loading(item: Any) = list.row(item).findViewById<View>(R.id.loadingIndicator).visibility == View.VISIBLE
    private fun full(item: Any) = heartOf(item).showsFull()

    /** Taps the heart: the loader shows in its place until the answer, then the heart shows the new state. */
    private fun toggle(item: Any) {
        heartOf(item).performClick()
        assertTrue(loading(item))
        StandIn.waitUntil { !loading(item) }
    }

    @Test
    fun theHeartsOfAnArticleAndOfTheQuoteToggleTheirBookmarks() {
        val article = list.rows().filterIsInstance<Article>()[1]
        toggle(article)
        assertTrue(full(article))
        assertEquals("POST /api/v1/bookmarks/articles/${article.id}", lastCall("bookmarks"))
        // favoriteArticlesIds updates asynchronously after the heart changes, so it is awaited
        // rather than asserted at once.
        StandIn.waitUntil { favoriteArticlesIds.value!!.contains(article.id) }
        toggle(article)
        assertFalse(full(article))
        assertEquals("DELETE /api/v1/bookmarks/articles/${article.id}", lastCall("bookmarks"))
        StandIn.waitUntil { !favoriteArticlesIds.value!!.contains(article.id) }

        val quote = list.rows().filterIsInstance<Quote>().single()
        toggle(quote)
        assertTrue(full(quote))
        // The quote bookmark is checked on the backend, where it must be the only favourite quote.
        assertEquals(listOf(quote.id), api.getFavoriteQuotes().blockingFirst().data.map { it.id })
    }

    @Test
    fun aFailingToggleShowsTheErrorAndKeepsTheHeart() {
        val article = list.rows().filterIsInstance<Article>()[0]
        // After failRequests the toggle still shows and hides its loader, but the heart stays
        // empty and the dialog shows the backend's message.
        failRequests()
        toggle(article)
        assertFalse(full(article))
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(dialog.isShowing && StandIn.visibleTexts(dialog.window!!.decorView).contains("Unauthenticated."))
        assertFalse(favoriteArticlesIds.value!!.contains(article.id))
    }
}
