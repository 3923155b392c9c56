/*
 * Robolectric tests of ActCategories_, the category choice that ends setup: tapped tiles are
 * posted, skip posts nothing, and a failed load shows an error with a retry. Before each test,
 * newUser() gives a fresh session and prefs for a user who is past onboarding and the status
 * screen. launchAndLoad() waits for the tiles, and assertRootOpensAsSetUp() checks the outcome
 * that next and skip share.
 */
package com.elvetec.setup

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.Backend
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.ActStart_
import com.elvetec.ui.home.ActCategories_
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** On a phone-sized screen: the default 470dp height clips the error view's button. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CategoriesTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = MyPrefs_(app)
    private lateinit var token: String

    /** A new user who has passed onboarding and the status screen. */
    @Before
    fun newUser() {
        // A new session from the backend. The token goes to both Backend and MyPrefs_, and the
        // failure test later swaps only Backend's copy.
        token = Backend.getInstance(app).getSession().blockingFirst().data.token
        Backend.refreshSessionToken(token)
        prefs.edit().sessionToken().put(token).seenFirstOnboarding().put(true).lifeStatus().put("mom").apply()
    }

    private fun ActCategories_.tiles() = findViewById<RecyclerView>(R.id.recyclerView)

    private fun launchAndLoad(): ActCategories_ {
        val categories = Robolectric.buildActivity(ActCategories_::class.java).setup().get()
        // A non-empty adapter means the categories have loaded.
        StandIn.waitUntil { categories.tiles().adapter!!.itemCount > 0 }
        return categories
    }

    private fun assertRootOpensAsSetUp(categories: ActCategories_) {
        // Finishing setup marks onboarding completed, starts ActRoot_ and finishes the screen.
        assertTrue(prefs.completedOnboarding().get())
        assertEquals(ActRoot_::class.java.name, shadowOf(categories).nextStartedActivity.component!!.className)
        assertTrue(categories.isFinishing)
    }

    @Test
    fun tappedTilesArePostedAndRootOpensAlsoOnTheNextLaunch() {
        val categories = launchAndLoad()
        assertTrue(StandIn.visibleTexts(categories).containsAll(listOf("Pregnancy", "Baby sleep", "Feeding", "Wellbeing")))
        // The first three tiles must already be laid out; a null holder fails here.
        val tiles = (0 until 3).map { categories.tiles().findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(View.VISIBLE, tiles[0].findViewById<View>(R.id.checkButton).visibility)
        tiles[0].performClick()
        tiles[2].performClick()
        // Tapping tile 2 a second time deselects it, leaving only tile 0 chosen. That is why the
        // posted body holds just category id 1.
        tiles[2].performClick()

        val before = StandIn.requests.size
        categories.findViewById<View>(R.id.next).performClick()
        // Peeks rather than pops, so assertRootOpensAsSetUp can still take the started Intent.
        StandIn.waitUntil { shadowOf(categories).peekNextStartedActivity() != null }
        // Next must send exactly one request.
        val post = StandIn.requests.drop(before).single()
        assertEquals("POST /api/v1/user/categories", "${post.method} ${post.url.encodedPath}")
        assertEquals("""{"category_ids":[1]}""", Buffer().also { post.body!!.writeTo(it) }.readUtf8())
        assertRootOpensAsSetUp(categories)

        // A fresh ActStart_ goes straight to ActRoot_ because the completed flag is stored.
        val start = Robolectric.buildActivity(ActStart_::class.java).setup().get()
        assertEquals(ActRoot_::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
    }

    @Test
    fun skipOpensRootWithoutPosting() {
        val categories = launchAndLoad()
        val before = StandIn.requests.size
        categories.findViewById<View>(R.id.skip).performClick()
        assertRootOpensAsSetUp(categories)
        // Skip sends no request at all.
        assertEquals(before, StandIn.requests.size)
    }

    @Test
    fun aFailedCallShowsItsMessageAndTryAgainLoads() {
        // An invalid token makes the category load fail.
        Backend.refreshSessionToken("expired")
        val categories = Robolectric.buildActivity(ActCategories_::class.java).setup().get()
        val errorView = categories.findViewById<View>(R.id.errorView)
        StandIn.waitUntil { errorView.visibility == View.VISIBLE }
        StandIn.waitUntil { true }
        assertTrue(StandIn.visibleTexts(categories).containsAll(listOf("Something went wrong", "Try again")))

        // Next on a failed load shows a dialog with the backend's message.
        categories.findViewById<View>(R.id.next).performClick()
        StandIn.waitUntil { (ShadowDialog.getLatestDialog() as Dialog?)?.isShowing == true }
        StandIn.waitUntil { true }
        assertEquals(listOf("Unauthenticated."), StandIn.visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()

        // The session token is restored before the retry, so Try again can load the four tiles.
        Backend.refreshSessionToken(token)
        categories.findViewById<View>(R.id.tryAgain).performClick()
        StandIn.waitUntil { categories.tiles().adapter!!.itemCount == 4 }
        assertEquals(View.GONE, errorView.visibility)
        assertEquals(View.VISIBLE, categories.tiles().visibility)
    }
}
