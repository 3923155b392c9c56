/*
 * Robolectric tests of ActOnboarding_'s four pages, checking each page's title, its screen_view
 * event and when the start button shows. Both start and close must mark onboarding as seen and
 * open ActStatus_.
 */
package com.elvetec.setup

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.elvetec.MyPrefs_
import com.elvetec.R
import com.elvetec.StandIn
import com.elvetec.ui.ActStatus_
import com.elvetec.ui.onboarding.ActOnboarding_
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The shared outcome of leaving onboarding either way.
     */
    private fun assertOpensStatusAndIsSeen(onboarding: ActOnboarding_) {
        assertTrue(MyPrefs_(app).seenFirstOnboarding().get())
        assertEquals(ActStatus_::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
        assertTrue(onboarding.isFinishing)
    }

    @Test
    fun fourPagesWithDotsAndStartOnlyOnTheLastOneOpensStatus() {
        val onboarding = Robolectric.buildActivity(ActOnboarding_::class.java).setup().get()
        val pager = onboarding.findViewById<ViewPager>(R.id.viewPager)
        val start = onboarding.findViewById<View>(R.id.start)
        assertEquals(4, onboarding.findViewById<TabLayout>(R.id.indicatorDots).tabCount)

        val titles = listOf("Find information", "Get advice", "Daily tips", "Prepare")
        // Expected screen names in reporting order, so after page n the first n + 1 entries must
        // have been sent.
        val screens = listOf(R.string.ga_screen_onboarding_slides_prepare, R.string.ga_screen_onboarding_slides_find_information,
            R.string.ga_screen_onboarding_slides_get_advice, R.string.ga_screen_onboarding_slides_daily_tips).map { app.getString(it) }
        for (page in 0 until 4) {
            // false jumps to the page without smooth scrolling.
            pager.setCurrentItem(page, false)
            StandIn.waitUntil { true }
            assertTrue(StandIn.visibleTexts(onboarding).contains(titles[page]))
            // Start is invisible, not gone, on pages 0 to 2 and shows only on page 3.
            assertEquals(if (page == 3) View.VISIBLE else View.INVISIBLE, start.visibility)
            // Each page reports its screen when it is shown, not when the pager builds it.
            assertEquals(screens.take(page + 1), FirebaseAnalytics.getInstance(app).events.filter { it.name == "screen_view" }.map { it.params.getString("screen_name") })
        }

        start.performClick()
        assertOpensStatusAndIsSeen(onboarding)
    }

    @Test
    fun closeAlsoOpensStatus() {
        val onboarding = Robolectric.buildActivity(ActOnboarding_::class.java).setup().get()
        // Close leaves onboarding from the first page without reaching the last one.
        onboarding.findViewById<View>(R.id.close).performClick()
        assertOpensStatusAndIsSeen(onboarding)
    }
}
