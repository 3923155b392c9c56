/*
 * Checks where the launcher activity ActStart_ sends a user. Without signIn it starts
 * ActOnboarding_ and finishes itself. After StandIn.signIn has stored a token and both onboarding
 * flags, it starts ActRoot_. The second test then builds ActRoot_ from the very intent ActStart_
 * sent, so any extras put on it reach the screen, and it reads the bottom navigation menu.
 */
package com.elvetec

import android.content.Intent
import com.elvetec.ui.ActRoot_
import com.elvetec.ui.ActStart_
import com.elvetec.ui.onboarding.ActOnboarding_
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    private fun startedBy(activity: android.app.Activity): Intent = shadowOf(activity).nextStartedActivity

    @Test
    fun aNewUserGoesToOnboarding() {
        val start = Robolectric.buildActivity(ActStart_::class.java).setup().get()
        assertEquals(ActOnboarding_::class.java.name, startedBy(start).component!!.className)
        assertTrue(start.isFinishing)
    }

    @Test
    fun aSetUpUserGoesToTheRootScreenWithItsFiveTabs() {
        StandIn.signIn()

        val start = Robolectric.buildActivity(ActStart_::class.java).setup().get()
        val next = startedBy(start)
        assertEquals(ActRoot_::class.java.name, next.component!!.className)

        val root = Robolectric.buildActivity(ActRoot_::class.java, next).setup().get()
        val menu = root.findViewById<BottomNavigationView>(R.id.navigationView).menu
        // The list is compared position by position, so reordering the tabs in the menu fails this
        // test just as removing one would.
        assertEquals(listOf(R.id.home, R.id.bodyChecker, R.id.search, R.id.academy, R.id.profile), (0 until menu.size()).map { menu.getItem(it).itemId })
    }
}
