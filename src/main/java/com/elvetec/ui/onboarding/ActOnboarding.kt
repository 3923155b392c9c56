/*
 * Runs the onboarding flow as a swipeable pager of four FragOnboarding pages, one per
 * OnboardingStep. afterViews builds the pages, attaches them to the pager and dot indicator, and
 * shows the start button only while the last page is selected. The close and start buttons end the
 * same way: they store that onboarding was seen, launch ActStatus_ and finish this activity.
 */
package com.elvetec.ui.onboarding

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.elvetec.BaseActivity
import com.elvetec.R
import com.elvetec.adapter.NavigationPagerAdapter
import com.elvetec.ui.ActStatus_
import kotlinx.android.synthetic.main.act_onboarding.*
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity

@EActivity(R.layout.act_onboarding)
open class ActOnboarding : BaseActivity() {

    /**
     * List order is page order, and afterViews derives the last page index from its size.
     */
    private lateinit var fragments: List<Fragment>
    private lateinit var pagerAdapter: NavigationPagerAdapter

    @AfterViews
    fun afterViews() {
        fragments = this.getFragments()
        pagerAdapter = NavigationPagerAdapter(
            supportFragmentManager,
            fragments
        )

        viewPager.adapter = pagerAdapter

        viewPager.currentItem = 0
        // Keeps every page alive, not just the neighbours: with four pages the limit is four, so
        // swiping never destroys and recreates a page.
        viewPager.offscreenPageLimit = fragments.size

        val lastStepIndex = fragments.size - 1

        indicatorDots.setupWithViewPager(viewPager, true)

        // The start button is only shown on the last onboarding page
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The listener is added after currentItem is set, so it runs only on later page
                // changes; with four pages only position 3 shows the button, and INVISIBLE keeps
                // its space so the layout does not shift.
                if (position == lastStepIndex) {
                    start.visibility = View.VISIBLE
                } else {
                    start.visibility = View.INVISIBLE
                }
            }
        })
    }

    private fun getFragments(): List<Fragment> {
        return listOf(
            FragOnboarding_.builder().onboardingStep(OnboardingStep.Step1).build(),
            FragOnboarding_.builder().onboardingStep(OnboardingStep.Step2).build(),
            FragOnboarding_.builder().onboardingStep(OnboardingStep.Step3).build(),
            FragOnboarding_.builder().onboardingStep(OnboardingStep.Step4).build()
        )
    }

    @Click(R.id.close)
    fun onCloseClick() {
        finishAndGoToStatus()
    }

    @Click(R.id.start)
    fun onStartClick() {
        finishAndGoToStatus()
    }

    private fun finishAndGoToStatus() {
        prefs.seenFirstOnboarding().put(true)
        ActStatus_.intent(this).start()
        finish()
    }
}
