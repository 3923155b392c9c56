/*
 * Checks the article detail screen. An article passed in full is shown with its colour, tags and
 * share row, and the favourite in the header stays in step with the one in the article's row. An
 * article given only by id is fetched, or reported in a dialog that closes the screen when it is
 * unknown. Each test signs in with setUpUser and opens the activity through the generated intent
 * builder; rows are located by the item objects the adapter holds.
 */
package com.elvetec.home

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Tag
import com.elvetec.helpers.TagsItem
import com.elvetec.ui.home.ActArticleDetail_
import com.elvetec.ui.search.ActSearchByTag_
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class ArticleDetailTest {

    private fun open(intent: Intent) = Robolectric.buildActivity(ActArticleDetail_::class.java, intent).setup().get()

    @Test
    fun showsAnArticleFromAListWithItsTagsAndShareRow() {
        setUpUser()
        val article = api.getArticle(1).blockingFirst().data
        val detail = open(ActArticleDetail_.intent(app).article(article).get())
        // The visible texts in order are the category heading, title and intro, the body blocks,
        // the two row actions and the single tag.
        assertEquals(listOf("Pregnancy", article.title, article.intro, "Before you go\n\nWrite down the first day of your last period and any medicines you take.",
            "The midwife will ask about your health and plan the next check-ups with you.",
            "Save to favorites", "Share this article", "First trimester"), StandIn.visibleTexts(detail))
        assertEquals(article.colorInt, (detail.findViewById<View>(R.id.layout).background as ColorDrawable).color)
        // Only the RGB parts are compared, since masking with 0xFFFFFF clears the top eight alpha
        // bits, so the scrim may differ from the article colour in alpha alone.
        assertEquals(article.colorInt and 0xFFFFFF, (detail.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).contentScrim as ColorDrawable).color and 0xFFFFFF)

        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)
        // The tags row is found by its TagsItem item and the share row by its Int item, and
        // single() requires each to occur exactly once.
        list.row(list.rows().filterIsInstance<TagsItem>().single()).findViewById<View>(R.id.tagView).performClick()
        assertEquals(Tag(3, "First trimester"), nextStarted(ActSearchByTag_::class.java).getSerializableExtra("tag"))
        list.row(list.rows().filterIsInstance<Int>().single()).findViewById<View>(R.id.shareButton).performClick()
        // Sharing goes through a chooser, whose wrapped EXTRA_INTENT carries the share URL as
        // text.
        val share = nextStarted { it.action == Intent.ACTION_CHOOSER }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(article.shareUrl, share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun theFavouriteInTheHeaderAndInItsRowToggleTogether() {
        setUpUser()
        val detail = open(ActArticleDetail_.intent(app).article(api.getArticle(2).blockingFirst().data).get())
        val list = detail.findViewById<RecyclerView>(R.id.recyclerView)
        val article = list.rows().filterIsInstance<Article>().single()
        val header = detail.findViewById<ImageView>(R.id.favorite)
        val loader = detail.findViewById<View>(R.id.loadingIndicator)
        fun rowFull() = list.row(article).findViewById<ImageView>(R.id.favoriteButton).showsFull()

        detail.findViewById<View>(R.id.favoriteButtonContainer).performClick()
        // While the bookmark request runs, the header heart is hidden and the loader is shown in
        // its place.
        assertTrue(loader.visibility == View.VISIBLE && header.visibility == View.GONE)
        StandIn.waitUntil { loader.visibility == View.GONE }
        assertTrue(header.showsFull() && rowFull() && header.visibility == View.VISIBLE)
        // lastCall filtered on bookmarks gives the method and path, so turning the favourite on
        // must send a POST and turning it off a DELETE.
        assertEquals("POST /api/v1/bookmarks/articles/2", lastCall("bookmarks"))

        list.row(article).findViewById<View>(R.id.favoriteButtonLayout).performClick()
        // This time the toggle comes from the row; the article item's isLoadingFavorite flag marks
        // the end, and both hearts must then be empty.
        StandIn.waitUntil { !article.isLoadingFavorite }
        assertFalse(header.showsFull() || rowFull())
        assertEquals("DELETE /api/v1/bookmarks/articles/2", lastCall("bookmarks"))
    }

    @Test
    fun loadsAnArticleByIdAndSaysSoWhenItIsNotFound() {
        setUpUser()
        val byId = open(ActArticleDetail_.intent(app).articleId("9").get())
        StandIn.waitUntil { StandIn.visibleTexts(byId).contains("A calm bedtime routine") }

        val missing = open(ActArticleDetail_.intent(app).articleId("999").get())
        // Article 999 is unknown, so the screen shows a dialog, and its OK button finishes the
        // activity.
        StandIn.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertEquals(listOf("This article could not be found.", "OK"), StandIn.visibleTexts(dialog.window!!.decorView))
        dialog.findViewById<View>(com.afollestad.materialdialogs.R.id.md_button_positive).performClick()
        assertTrue(missing.isFinishing)
    }
}
