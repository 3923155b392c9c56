/*
 * Robolectric tests of the search tab in ActRoot_ and of ActSearchByTag_. They cover tags, typed
 * queries and their result sections, the clear and search keys, retry after a failed tag load, and
 * which detail screen each tapped result starts. openSearch() must run before any helper that
 * reads root: it launches the root screen, waits for its first load, runs the beforeSearchTab
 * hook, then pages to the search tab. Every test signs in first, and assertions read visible texts
 * in screen order, so list order matters.
 */
package com.elvetec.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Category
import com.elvetec.backend.model.Tag
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.bodychecker.ActDiscomfortDetail_
import com.elvetec.ui.home.ActArticleDetail_
import com.elvetec.ui.home.ActCategoryDetail_
import com.elvetec.ui.search.ActSearchByTag_
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native graphics for the screenshots, on a 1400dp-high screen so more rows of the lists fit on
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
class SearchTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var root: Activity
    private val edit get() = root.findViewById<EditText>(R.id.searchQueryEdit)
    private val texts get() = StandIn.visibleTexts(root)

    /** The root screen on its search tab, whose tags load when the pager first reaches it. */
    private fun openSearch(waitForTags: Boolean = true) {
        // Counted before launch so that only requests from this launch are searched.
        val sent = StandIn.requests.size
        root = Robolectric.buildActivity(ActRoot_::class.java).setup().get()
        // The bookmarks request marks that the root screen has made its first load before the tab
        // is changed.
        StandIn.waitUntil { StandIn.requests.drop(sent).any { it.url.encodedPath.endsWith("/bookmarks/articles") } }
        // Runs between the first load and the tab change, which is where
        // tryAgainReloadsTheTagsAfterAFailedLoad breaks the session.
        beforeSearchTab()
        // Page index 2 is the search tab; false skips the smooth scroll.
        root.findViewById<ViewPager>(R.id.viewPager).setCurrentItem(2, false)
        // Drains every started activity so that later started() calls see only what the test
        // caused.
        while (shadowOf(root).nextStartedActivity != null) Unit // the notification permission request
        // Self-care is the last tag shown, so its presence means the tag list has loaded.
        if (waitForTags) StandIn.waitUntil { "Self-care" in texts }
    }

    /**
     * A no-op by default; a test replaces it before calling openSearch.
     */
    private var beforeSearchTab = {}

    private fun type(vararg queries: String, until: String) {
        // Each query replaces the previous text, as successive keystrokes would.
        queries.forEach { edit.setText(it) }
        StandIn.waitUntil { until in texts }
    }

    private fun tap(text: String) = StandIn.tap(root, text)

    private fun started(): Intent = shadowOf(root).nextStartedActivity

    /**
     * The request bodies of /search calls made after index from.
     */
    private fun searchBodies(from: Int) = StandIn.requests.drop(from).filter { it.url.encodedPath.endsWith("/search") }
        .map { Buffer().also { buffer -> it.body!!.writeTo(buffer) }.readUtf8() }

    @Test
    fun showsAllTagsThenSearchesTheTypedQueryIntoItsSections() {
        StandIn.signIn()
        openSearch()
        // The header, then the hint, then the five tags in order.
        assertEquals(listOf("Search", "Search articles, topics and discomforts", "Sleep", "Nutrition", "First trimester", "Newborn", "Self-care"), texts.take(7))
        StandIn.screenshot(root, File("target/search/tags.png"))

        val sent = StandIn.requests.size
        type("l", "le", until = "Results for \"le\"")
        StandIn.screenshot(root, File("target/search/results.png"))
        // Only "le" is posted; distinct() folds any repeats, and the intermediate "l" must never
        // reach the backend.
        assertEquals(listOf("{\"query\":\"le\"}"), searchBodies(sent).distinct())
        val sections = listOf("Discomforts", "Articles", "Categories", "Tags")
        // The section headers appear in this order, each once.
        assertEquals(sections, texts.filter { it in sections })
        assertTrue(texts.containsAll(listOf("Swollen ankles", "Sleeping comfortably with a bump", "Baby sleep", "Sleep")))
        // Once results arrive, the clear icon shows and the loading icon is gone.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.iconClear).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.iconLoading).visibility)

        // Clearing empties the query and brings the tags back, and the clear icon hides again.
        root.findViewById<View>(R.id.iconClear).performClick()
        StandIn.waitUntil { "Self-care" in texts }
        assertEquals("", edit.text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.iconClear).visibility)
    }

    @Test
    fun aQueryWithoutResultsSaysSoAndTheSearchKeyHidesTheKeyboard() {
        StandIn.signIn()
        openSearch()
        val keyboard = root.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        edit.requestFocus()
        // The keyboard is shown first, so the later check proves that the search key hides it.
        keyboard.showSoftInput(edit, 0)
        type("zzzq", until = "No results for \"zzzq\"")
        // An empty result shows neither section headers nor tags.
        assertFalse(texts.any { it in listOf("Articles", "Discomforts", "Categories", "Tags", "Sleep") })

        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun aResultOpensItsDetailScreen() {
        StandIn.signIn()
        openSearch()
        type("le", until = "Baby sleep")

        tap("Swollen ankles")
        started().let {
            assertEquals(ActDiscomfortDetail_::class.java.name, it.component!!.className)
            // The default of 0 makes a missing extra fail the check.
            assertEquals(3, it.getIntExtra("discomfortId", 0))
            assertEquals("Swollen ankles", it.getStringExtra("discomfortTitle"))
        }
        tap("A calm bedtime routine")
        started().let {
            assertEquals(ActArticleDetail_::class.java.name, it.component!!.className)
            // Articles and categories travel as Serializable objects and are checked by id.
            assertEquals(9, (it.getSerializableExtra("article") as Article).id)
        }
        tap("Baby sleep")
        started().let {
            assertEquals(ActCategoryDetail_::class.java.name, it.component!!.className)
            assertEquals(2, (it.getSerializableExtra("category") as Category).id)
        }
    }

    @Test
    fun aTagFillsAnEmptyQueryAndOpensItsArticlesOtherwise() {
        StandIn.signIn()
        openSearch()
        // With an empty query, a tag fills the field and runs a search instead of opening a
        // screen.
        tap("Sleep")
        assertEquals("Sleep", edit.text.toString())
        StandIn.waitUntil { "Results for \"Sleep\"" in texts }
        assertEquals(null, shadowOf(root).nextStartedActivity)

        // Once the query is non-empty, the same tag opens its article list.
        tap("Sleep")
        started().let {
            assertEquals(ActSearchByTag_::class.java.name, it.component!!.className)
            assertEquals(Tag(1, "Sleep"), it.getSerializableExtra("tag"))
        }
    }

    @Test
    fun tryAgainReloadsTheTagsAfterAFailedLoad() {
        StandIn.signIn()
        val token = Backend.sessionToken!!
        // An invalid token makes the tag load fail. The finally block restores the real token even
        // if a wait fails, so Try again can succeed.
        beforeSearchTab = { Backend.refreshSessionToken("not-a-session") }
        try {
            openSearch(waitForTags = false)
            StandIn.waitUntil { "Try again" in texts }
            assertFalse("Sleep" in texts)
        } finally {
            Backend.refreshSessionToken(token)
        }
        tap("Try again")
        StandIn.waitUntil { "Self-care" in texts }
        assertFalse("Try again" in texts)
    }

    @Test
    fun aTagScreenShowsItsArticles() {
        StandIn.signIn()
        // Opened directly with Tag(1, "Sleep") rather than through the search tab.
        root = Robolectric.buildActivity(ActSearchByTag_::class.java, ActSearchByTag_.intent(app).tag(Tag(1, "Sleep")).get()).setup().get()
        StandIn.waitUntil { "Articles about Sleep" in texts }
        StandIn.screenshot(root, File("target/search/tag.png"))
        // The exact visible list, in screen order.
        assertEquals(listOf("Sleep", "Articles about Sleep", "Sleeping comfortably with a bump", "Pregnancy", "How much does a newborn sleep?", "Baby sleep", "A calm bedtime routine", "Baby sleep"), texts)

        tap("A calm bedtime routine")
        assertEquals(9, (started().getSerializableExtra("article") as Article).id)
    }
}
