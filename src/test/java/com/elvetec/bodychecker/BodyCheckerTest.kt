/*
 * Drives the body checker screens: the body map, the discomfort list for one part and for all
 * parts, the discomfort detail with its tabs, the error and retry path, and the deep link into the
 * section. Each test builds an activity with open, which waits until a given text is visible.
 * Texts, taps and launched intents are then read from whichever activity screen currently holds.
 * Navigation is checked through the next intent the current activity started, not by opening the
 * target, and tests that need content call StandIn.signIn first.
 */
package com.elvetec.bodychecker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.SectionIndexer
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Person
import com.elvetec.helpers.BodyPart
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.ActStart_
import com.elvetec.ui.academy.ActExpertDetail_
import com.elvetec.ui.bodychecker.ActBodyChecker_
import com.elvetec.ui.bodychecker.ActDiscomfortDetail_
import com.elvetec.ui.bodychecker.ActDiscomforts_
import com.elvetec.ui.home.ActArticleDetail_
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
class BodyCheckerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var screen: Activity
    /**
     * This is a getter, so each read collects the texts of the activity held in screen at that
     * moment; reassigning screen, as the error test does, retargets both texts and tap.
     */
    private val texts get() = StandIn.visibleTexts(screen)

    private fun open(intent: Intent, until: String): Activity {
        // Resolves the activity class from the intent's component name, so any screen can be
        // opened from the intent its generated builder made; setup takes the activity through its
        // lifecycle to a visible state.
        screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
        // Content loads asynchronously, so the activity is returned only once the given text is
        // among the visible texts.
        StandIn.waitUntil { until in texts }
        return screen
    }

    private fun tap(text: String) = StandIn.tap(screen, text)

    /**
     * Takes the next queued started intent off the queue, so successive calls check successive
     * launches in order.
     */
    private fun started(): Intent = shadowOf(screen).nextStartedActivity

    private fun detail(id: Int, title: String, bodyPart: String?) = ActDiscomfortDetail_.intent(app).discomfortId(id).discomfortTitle(title).bodyPart(bodyPart).get()

    @Test
    fun eachBodyPartOpensItsDiscomfortsAndShowAllOpensEvery() {
        open(ActBodyChecker_.intent(app).get(), until = "Body checker")
        StandIn.screenshot(screen, File("target/bodychecker/map.png"))
        val parts = mapOf(R.id.headImageView to BodyPart.HEAD_SHOULDER, R.id.breastImageView to BodyPart.BREASTS,
            R.id.backImageView to BodyPart.BACK, R.id.bellyImageView to BodyPart.BELLY, R.id.intestinesImageView to BodyPart.INTESTINES,
            R.id.pelvisImageView to BodyPart.PELVIS, R.id.vaginaImageView to BodyPart.VAGINA, R.id.footImageView to BodyPart.BLADDER,
            R.id.handImageView to BodyPart.HAND_WRIST, R.id.legImageView to BodyPart.LEGS)
        // Each image is clicked in turn and the intent it started is consumed before the next
        // click, so a wrong mapping fails on that very part.
        for ((image, part) in parts) {
            screen.findViewById<View>(image).performClick()
            val intent = started()
            assertEquals(ActDiscomforts_::class.java.name, intent.component!!.className)
            assertEquals(part, intent.getSerializableExtra("bodyPart"))
        }
        tap("All discomforts")
        started().let {
            assertEquals(ActDiscomforts_::class.java.name, it.component!!.className)
            // The show-all entry leaves out the bodyPart extra altogether rather than passing a
            // null part.
            assertFalse(it.hasExtra("bodyPart"))
        }
    }

    @Test
    fun aBodyPartListsItsDiscomfortsAndOpensOne() {
        StandIn.signIn()
        open(ActDiscomforts_.intent(app).bodyPart(BodyPart.PELVIS).get(), until = "Back pain")
        assertEquals(listOf("Pelvis", "Back pain", "Needing to pee often"), texts)

        tap("Needing to pee often")
        started().let {
            assertEquals(ActDiscomfortDetail_::class.java.name, it.component!!.className)
            assertEquals(6, it.getIntExtra("discomfortId", 0))
            assertEquals("Needing to pee often", it.getStringExtra("discomfortTitle"))
            // The detail receives the part's display name as a String, while the list itself was
            // given a BodyPart value.
            assertEquals("Pelvis", it.getStringExtra("bodyPart"))
        }
    }

    @Test
    fun allDiscomfortsAreListedAToZWithAnIndexThatJumpsToEachLetter() {
        StandIn.signIn()
        open(ActDiscomforts_.intent(app).get(), until = "Back pain")
        StandIn.screenshot(screen, File("target/bodychecker/all.png"))
        assertEquals(listOf("All discomforts", "B", "Back pain", "H", "Headache", "Heartburn", "N", "Needing to pee often",
            "S", "Swollen ankles", "T", "Tingling hands"), texts)

        val list = screen.findViewById<ListView>(R.id.listView)
        val index = list.adapter as SectionIndexer
        assertEquals(listOf("B", "H", "N", "S", "T"), index.sections.toList())
        // getPositionForSection gives the list position of each letter's first row: B at 0, H at 1
        // (Headache, then Heartburn), N at 3, S at 4 and T at 5.
        assertEquals(listOf(0, 1, 3, 4, 5), index.sections.indices.map { index.getPositionForSection(it) })
        // This is the inverse mapping: positions 1 and 2 both fall in section 1, H, so the six
        // rows map onto five sections.
        assertEquals(listOf(0, 1, 1, 2, 3, 4), (0 until list.count).map { index.getSectionForPosition(it) })

        // Position 2 is Heartburn, the second H row; letter headers are not counted as list rows,
        // as list.count of six shows.
        list.performItemClick(list.getChildAt(2), 2, 2)
        started().let {
            assertEquals(2, it.getIntExtra("discomfortId", 0))
            assertEquals("Heartburn", it.getStringExtra("discomfortTitle"))
            assertNull(it.getStringExtra("bodyPart"))
        }
    }

    @Test
    fun aDiscomfortShowsItsThreeTabsWithTheExpertAndRelatedArticles() {
        StandIn.signIn()
        open(detail(1, "Back pain", "Back"), until = "What is it")
        // The body of the What is it tab loads after the tab titles, so the test waits for its
        // text before reading the titles.
        StandIn.waitUntil { texts.any { it.startsWith("Your growing belly") } }
        assertEquals(listOf("Back", "Back pain", "What is it", "Advice", "When to call"), texts.take(5))
        StandIn.screenshot(screen, File("target/bodychecker/detail.png"))
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)

        tabs.getTabAt(1)!!.select()
        StandIn.waitUntil { "Mira Jansen" in texts }
        val figure = screen.findViewById<View>(R.id.contentLayout).findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until at least one row of the advice list shows a loaded image, so the screenshot
        // includes it.
        StandIn.waitUntil { (0 until figure.childCount).any { figure.getChildAt(it).findViewById<ImageView>(R.id.image)?.let { it.isShown && it.drawable != null } == true } }
        StandIn.screenshot(screen, File("target/bodychecker/advice.png"))
        tap("Mira Jansen")
        started().let {
            assertEquals(ActExpertDetail_::class.java.name, it.component!!.className)
            assertEquals("Mira Jansen", (it.getSerializableExtra("person") as Person).name)
        }

        tabs.getTabAt(2)!!.select()
        StandIn.waitUntil { "Moving your body while pregnant" in texts }
        assertTrue("Related articles" in texts)
        StandIn.screenshot(screen, File("target/bodychecker/related.png"))
        // Walks up the parents of the last view showing the title until one contains a
        // favoriteButton, which is that article's row.
        val row = StandIn.find(screen.window.decorView, "Moving your body while pregnant").last().let { var v = it; while (v.findViewById<View>(R.id.favoriteButton) == null) v = v.parent as View; v }
        row.findViewById<View>(R.id.favoriteButton).performClick()
        // The bookmark is confirmed on the backend as well as in the UI: the favourite list must
        // hold exactly article 3.
        StandIn.waitUntil { Backend.getInstance(app).getFavoriteArticles().blockingFirst().data.map { it.id } == listOf(3) }
        tap("Moving your body while pregnant")
        started().let {
            assertEquals(ActArticleDetail_::class.java.name, it.component!!.className)
            assertEquals(3, (it.getSerializableExtra("article") as Article).id)
        }
    }

    @Test
    fun failedLoadsShowTheErrorViewAndTryAgainReloads() {
        StandIn.signIn()
        val token = Backend.sessionToken!!
        // An invalid token makes every load fail; the real token is restored in finally so the
        // retry steps below run signed in again.
        Backend.refreshSessionToken("not-a-session")
        val list: Activity
        val detail: Activity
        try {
            list = open(ActDiscomforts_.intent(app).get(), until = "Try again")
            assertEquals(listOf("All discomforts", "Something went wrong", "Please try again in a moment.", "Try again"), texts)
            // open reassigns screen, so from here the taps act on the detail; the list screen is
            // kept in list so the test can return to it.
            detail = open(detail(1, "Back pain", null), until = "Try again")
            StandIn.screenshot(screen, File("target/bodychecker/error.png"))
            assertFalse(texts.any { it.startsWith("Your growing belly") })
        } finally {
            Backend.refreshSessionToken(token)
        }
        // The token is valid again, so Try again on the detail now reloads its content.
        tap("Try again")
        StandIn.waitUntil { texts.any { it.startsWith("Your growing belly") } }
        screen = list
        tap("Try again")
        StandIn.waitUntil { "Tingling hands" in texts }
    }

    @Test
    fun theDeepLinkOpensTheBodyCheckerWhoseUpArrowLeadsHome() {
        StandIn.signIn()
        // ActStart_ handles the view intent and forwards to the body checker, whose intent is
        // opened next.
        val start = Robolectric.buildActivity(ActStart_::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://backend.example/app/discomforts"))).setup().get()
        open(shadowOf(start).nextStartedActivity.also { assertEquals(ActBodyChecker_::class.java.name, it.component!!.className) }, until = "Body checker")
        StandIn.screenshot(screen, File("target/bodychecker/deeplink.png"))
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(ActRoot_::class.java.name, started().component!!.className)
        // Up starts the root activity and finishes the body checker rather than only returning to
        // a previous screen.
        assertTrue(screen.isFinishing)
    }
}
