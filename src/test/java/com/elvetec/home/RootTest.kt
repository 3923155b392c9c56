/*
 * Robolectric tests of the root screen's frame. They check that the pager holds the five tab
 * fragments in order and that the bottom bar and the pager follow each other. They check that the
 * favourite article ids are loaded into favoriteArticlesIds, that screens remove the network
 * callbacks they registered once destroyed, and that a failing favourites load sends one request
 * and then stops. The tests use the shared helpers setUpUser, failRequests, calls, app and api
 * from HomeTest.kt.
 */
package com.elvetec.home

import android.net.ConnectivityManager
import androidx.viewpager.widget.ViewPager
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.adapter.NavigationPagerAdapter
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.INDEX_PROFILE
import com.elvetec.ui.INDEX_SEARCH
import com.elvetec.ui.academy.FragAcademy_
import com.elvetec.ui.home.ActCategories_
import com.elvetec.ui.bodychecker.FragBodyChecker_
import com.elvetec.ui.home.FragHome_
import com.elvetec.ui.profile.FragProfile_
import com.elvetec.ui.search.FragSearch_
import com.elvetec.viewmodel.favoriteArticlesIds
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RootTest {

    @Test
    fun theTabsAndThePagerFollowEachOtherAndTheFavouriteIdsAreLoaded() {
        setUpUser()
        api.addFavorite("articles", 3).blockingGet()
        // Cleared, so the wait below can only pass once the launched screen has loaded the ids.
        favoriteArticlesIds.value = null
        val root = Robolectric.buildActivity(ActRoot_::class.java).setup().get()
        val pager = root.findViewById<ViewPager>(R.id.viewPager)
        val bar = root.findViewById<BottomNavigationView>(R.id.navigationView)
        // This order fixes the page indices: profile is the fifth page, index 4.
        assertEquals(listOf(FragHome_::class.java, FragBodyChecker_::class.java, FragSearch_::class.java, FragAcademy_::class.java, FragProfile_::class.java),
            (0 until 5).map { (pager.adapter as NavigationPagerAdapter).getItem(it).javaClass })

        // One change in each direction: the bar moves the pager, then the pager moves the bar.
        bar.selectedItemId = R.id.search
        assertEquals(INDEX_SEARCH, pager.currentItem)
        pager.currentItem = INDEX_PROFILE
        assertEquals(R.id.profile, bar.selectedItemId)

        StandIn.waitUntil { favoriteArticlesIds.value == arrayListOf(3) }
    }

    @Test
    fun closedScreensStopListeningToTheNetwork() {
        setUpUser()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Only callbacks whose class is in the app's package count, so callbacks registered by
        // anything else do not affect the check.
        fun ours() = connectivity.networkCallbacks.filter { it.javaClass.name.startsWith("com.elvetec.") }
        for (screen in listOf(ActRoot_::class.java, ActCategories_::class.java)) {
            val opened = Robolectric.buildActivity(screen).setup()
            StandIn.waitUntil { true }
            assertTrue(ours().isNotEmpty())
            // The whole lifecycle down to destroy runs before checking that none of the app's
            // callbacks is left.
            opened.pause().stop().destroy()
            assertEquals(emptyList<Any>(), ours())
        }
    }

    @Test
    fun aFailingFavouritesLoadEndsInsteadOfRetryingForever() {
        setUpUser()
        failRequests()
        val before = StandIn.requests.size
        val root = Robolectric.buildActivity(ActRoot_::class.java).setup().get()
        // !! needs the disposable to exist once setup returns; it is disposed when the failed load
        // ends.
        StandIn.waitUntil { root.favoriteArticlesDisposable!!.isDisposed }
        // Exactly one favourites request after the screen started means the failure ended the load
        // without a retry.
        assertEquals(1, calls(before, "bookmarks/articles").size)
    }
}
