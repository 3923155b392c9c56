package com.elvetec

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.elvetec.ui.ActStart_
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as a new user would (README: `mvn -B test -Dtest=AppTour`, left out of the plain
 * test run): the stand-in backend, ActStart_ as the launcher opens it, then each screen it opens,
 * through the first-run setup into the five tabs. Prints every screen reached with its visible
 * texts and saves its screenshot in app/target/tour/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppTour {
    private var step = 0

    private fun settle() {
        var count = -1
        while (count != StandIn.requests.size) {
            count = StandIn.requests.size
            repeat(5) { StandIn.waitUntil { true }; Thread.sleep(100) }
        }
    }

    private fun show(activity: Activity, name: String = activity.javaClass.simpleName): Activity {
        settle()
        val file = File("target/tour/%02d-%s.png".format(++step, name))
        StandIn.screenshot(activity, file)
        println("== $name ($file)\n   " + StandIn.visibleTexts(activity).joinToString(" | "))
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.let {
            println("   dialog: " + StandIn.visibleTexts(it.window!!.decorView).joinToString(" | "))
        }
        return activity
    }

    /** Opens the screen that the given one started, as Android would. */
    private fun follow(from: Activity): Activity {
        settle()
        val intent = shadowOf(from).nextStartedActivity
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return show(Robolectric.buildActivity(type, intent).setup().get())
    }

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun tour() {
        println("stand-in backend at ${StandIn.server.baseUrl()}")
        val start = Robolectric.buildActivity(ActStart_::class.java).setup().get()
        val onboarding = follow(start)
        onboarding.tap(R.id.close)
        val status = follow(onboarding)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.agreeButton).performClick()
        settle()
        status.tap(R.id.statusButtonReady)
        val categories = follow(status)
        categories.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)?.itemView?.performClick()
        categories.tap(R.id.next)
        settle()
        val root = follow(categories)
        val pager = root.findViewById<ViewPager>(R.id.viewPager)
        for (tab in 1 until pager.adapter!!.count) {
            pager.setCurrentItem(tab, false)
            show(root, "ActRoot_-tab$tab")
        }
    }
}
