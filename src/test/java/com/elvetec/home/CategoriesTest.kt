/*
 * Checks the categories overview and a single category's detail. The overview lists chosen and
 * other categories, opens a category or the manage screen, and reloads after a result. The detail
 * shows its intro and experts, loads a second page of articles on scroll, and shows an error view
 * whose retry reloads; an expert screen shows its texts. pregnancy is fetched again on every read,
 * and openCategory returns the detail activity together with its list.
 */
package com.elvetec.home

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Category
import com.elvetec.backend.model.Person
import com.elvetec.backend.request.SelectedCategoriesRequest
import com.elvetec.helpers.SectionHeader
import com.elvetec.ui.academy.ActExpertDetail_
import com.elvetec.ui.home.ActCategories_
import com.elvetec.ui.home.ActCategoryDetail_
import com.elvetec.ui.home.REQUEST_UPDATE_CATEGORIES
import com.elvetec.viewmodel.refreshTimestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1600dp")
class CategoriesTest {

    /**
     * This is a getter, so each use makes a getCategories request and returns the category with id
     * 1.
     */
    private val pregnancy get() = api.getCategories().blockingFirst().data.first { it.id == 1 }

    private fun openCategory(category: Category = pregnancy): Pair<Activity, RecyclerView> {
        val detail = Robolectric.buildActivity(ActCategoryDetail_::class.java, ActCategoryDetail_.intent(app).category(category).get()).setup().get()
        return detail to detail.findViewById(R.id.recyclerView)
    }

    private fun RecyclerView.articles() = rows().filterIsInstance<Article>().size

    @Test
    fun theOverviewShowsChosenAndOtherCategoriesAndReloadsAfterManaging() {
        setUpUser()
        val bumps = mutableListOf<Long>()
        // Records every value posted to refreshTimestamp so the test can check that the overview
        // signals a refresh once categories change.
        refreshTimestamp.observeForever { bumps += it }
        val overview = Robolectric.buildActivity(ActCategories_::class.java, ActCategories_.intent(app).isOverview(true).get()).setup().get()
        val list = overview.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.waitUntil { list.rows().any { it is Category } }
        assertEquals(listOf("Categories", "Your categories", "Manage", "Pregnancy", "Baby sleep", "All categories", "Feeding", "Wellbeing"),
            StandIn.visibleTexts(overview))
        // Row 4 is Feeding: the Your categories header, Pregnancy, Baby sleep, the All categories
        // header, then Feeding; the title and Manage are not rows.
        list.row(list.rows()[4]).performClick()
        assertEquals("Feeding", (nextStarted(ActCategoryDetail_::class.java).getSerializableExtra("category") as Category).title)

        list.row(list.rows().first { it is SectionHeader }).findViewById<View>(R.id.button).performClick()
        val manage = shadowOf(overview).nextStartedActivityForResult
        assertEquals(ActCategories_::class.java.name to REQUEST_UPDATE_CATEGORIES, manage.intent.component!!.className to manage.requestCode)
        assertTrue(manage.intent.getBooleanExtra("isEdit", false))

        // The selection is changed on the backend and bumps is cleared before the result is
        // delivered, so anything that follows comes from the result alone.
        api.selectedCategories(SelectedCategoriesRequest(listOf(4))).blockingGet()
        bumps.clear()
        shadowOf(overview).receiveResult(manage.intent, Activity.RESULT_OK, null)
        // With only category 4 chosen, Wellbeing moves up to index 3, right after the title, Your
        // categories and Manage.
        StandIn.waitUntil { StandIn.visibleTexts(overview).let { it.indexOf("Wellbeing") == 3 } }
        assertTrue(bumps.isNotEmpty())
    }

    @Test
    fun aCategoryShowsItsIntroAndExpertsAndPagesItsArticles() {
        setUpUser()
        // Requests are counted before opening, so calls sees only those made by this detail.
        val before = StandIn.requests.size
        val (detail, list) = openCategory()
        StandIn.waitUntil { list.articles() > 0 }
        assertTrue(StandIn.visibleTexts(detail).containsAll(listOf("Pregnancy", pregnancy.intro, "Reviewed by our expert", "Mira Jansen", "Midwife")))

        list.scrollToPosition(list.rows().size - 1)
        // Scrolling to the last row loads page 2; seven articles in all means both pages arrived,
        // and only pages 1 and 2 were requested.
        StandIn.waitUntil { list.articles() == 7 }
        assertEquals(listOf("1", "2"), calls(before, "categories/1/articles").map { it.url.queryParameter("page") })

        list.row(list.rows().filterIsInstance<Person>().single()).performClick()
        assertEquals("Mira Jansen", (nextStarted(ActExpertDetail_::class.java).getSerializableExtra("person") as Person).name)
    }

    @Test
    fun aCategoryWhoseArticlesFailShowsTheErrorViewAndRetries() {
        val token = setUpUser()
        val category = pregnancy
        // failRequests before opening makes the article load fail; the token returned by setUpUser
        // is restored before Try again, so the retry succeeds.
        failRequests()
        val (detail, list) = openCategory(category)
        val error = detail.findViewById<View>(R.id.errorView)
        StandIn.waitUntil { error.visibility == View.VISIBLE }
        assertTrue(StandIn.visibleTexts(detail).contains("Try again"))

        Backend.refreshSessionToken(token)
        detail.findViewById<View>(R.id.tryAgain).performClick()
        StandIn.waitUntil { list.articles() > 0 }
        assertTrue(error.visibility == View.GONE && list.visibility == View.VISIBLE)
    }

    @Test
    fun anExpertShowsNameSubtitleAndDescription() {
        setUpUser()
        val expert = Robolectric.buildActivity(ActExpertDetail_::class.java, ActExpertDetail_.intent(app).person(pregnancy.people[0]).get()).setup().get()
        assertEquals(listOf("Mira Jansen", "Midwife", "Mira has worked as a community midwife for fifteen years.\n\nFocus: pregnancy check-ups, birth preparation and the first weeks after birth."),
            StandIn.visibleTexts(expert))
    }
}
