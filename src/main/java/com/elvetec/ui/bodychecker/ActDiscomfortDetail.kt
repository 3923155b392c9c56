/*
 * Shows one discomfort, selected by the extras passed in, under a collapsing toolbar with three
 * tabs. afterViews styles the toolbar, builds the tab strip and starts the backend request. Once
 * the response arrives, the discomfort is stored, an analytics event is logged and one
 * FragDiscomfort_ is built per tab in the fragments map. Tab selections then swap the matching
 * fragment into contentLayout. A failed request shows the error view, and the request runs again
 * when the user taps try again or when the network comes back while that error is flagged.
 */
package com.elvetec.ui.bodychecker

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.elvetec.ActCollapsingToolbar
import com.elvetec.R
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Discomfort
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.Utils
import com.elvetec.views.CustomErrorView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.elvetec.backend.response.ModelResponse
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra

@EActivity(R.layout.activity_discomfort_detail)
open class ActDiscomfortDetail : ActCollapsingToolbar() {

    /**
     * Must be supplied by the caller; reading this lateinit property unset throws
     * UninitializedPropertyAccessException when the titles are set.
     */
    @Extra
    lateinit var discomfortTitle: String
    @Extra
    @JvmField
    var discomfortId: Int = 0
    @Extra
    @JvmField
    var bodyPart: String? = null

    /**
     * Set only in the success observer, so getTabFragments must not run before a response has
     * arrived.
     */
    private lateinit var discomfort: Discomfort
    /**
     * Keyed by tab position (INDEX_* constants), filled by setupTabsContent.
     */
    private lateinit var fragments: Map<Int, Fragment>

    @AfterViews
    fun afterViews() {
        setCollapsingToolbarTypeFace()
        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))

        findViewById<Toolbar>(R.id.toolBar).layoutParams.apply {
            // Assumes the toolbar's parent is a FrameLayout; the cast throws otherwise.
            this as FrameLayout.LayoutParams
            // Pushes the toolbar below the status bar by its measured height.
            topMargin = Utils.getStatusBarHeight(this@ActDiscomfortDetail)
            // Reassigning layoutParams makes the view apply the changed margin.
            this@ActDiscomfortDetail.findViewById<Toolbar>(R.id.toolBar).layoutParams = this
        }

        // The top title is set only when a body part extra was passed.
        bodyPart?.let {
            setTopTitle(it)
        }

        findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).title = discomfortTitle
        findViewById<TextView>(R.id.contentTitle).text = discomfortTitle
        findViewById<Toolbar>(R.id.toolBar).title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolBar))
        enableBackButton(findViewById<Toolbar>(R.id.toolBar), R.drawable.ic_arrow_left_gray)
        Utils.setTopLayoutRoundedCorners(findViewById<FrameLayout>(R.id.contentLayout))
        fadeViewsWithTitleOnCollapse(false)
        setupTabs()
        getDiscomfort()

        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_discomfort_detail))
    }

    private fun getDiscomfort() {
        // The loader appears only when online, but the request below is made either way, so
        // offline the failure callback shows the error view.
        if (Utils.hasInternetConnection(this@ActDiscomfortDetail)) {
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE
            setVisibilityForErrorView(false, findViewById<CustomErrorView>(R.id.errorView), null)
        }

        ApiLiveData<ModelResponse<Discomfort>>().getData(Backend.getInstance(this@ActDiscomfortDetail).getDiscomfortById(discomfortId)) {
            // Failure path: hides the loader and shows the error view instead of content.
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
            setVisibilityForErrorView(true, findViewById<CustomErrorView>(R.id.errorView), null)
        }.observe(this, Observer { webResponse ->
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
            setVisibilityForErrorView(false, findViewById<CustomErrorView>(R.id.errorView), null)
            // The tab fragments are built from it.
            discomfort = webResponse.data
            // Analytics parameters are read from the loaded discomfort, not from the extras.
            val params = Bundle().apply {
                putInt(getString(R.string.ga_param_discomfort_id), discomfort.id)
                putString(getString(R.string.ga_param_discomfort_title), discomfort.title)
            }
            AnalyticsHelper.logEvent(this, getString(R.string.ga_event_discomfort_detail), params)
            // Rebuilds the fragments map from the newly loaded discomfort before any fragment is
            // shown.
            setupTabsContent()
            // Shows the first tab's content, matching the tab pre-selected in setupTabs.
            showFrag(INDEX_WHAT_IS_IT)
        })
    }

    @Click
    fun tryAgain() {
        getDiscomfort()
    }

    /**
     * Tabs are added in order, so their positions 0, 1 and 2 line up with INDEX_WHAT_IS_IT,
     * INDEX_ADVICE and INDEX_WHEN_TO_CALL.
     */
    private fun setupTabs() = with(findViewById<TabLayout>(R.id.tabLayout)) {
        val whatIsItTab = newTab().apply {
            text = getString(R.string.body_checker_tab_what_is_it)
            select()
        }
        val adviceTab = newTab().apply { text = getString(R.string.body_checker_tab_advice) }
        val whenToCallTab = newTab().apply { text = getString(R.string.body_checker_tab_when_to_call) }

        addTab(whatIsItTab)
        addTab(adviceTab)
        addTab(whenToCallTab)
    }

    private fun setupTabsContent() {
        fragments = getTabFragments()
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            // The tab position is the map key, e.g. tapping the second tab gives position 1, which
            // shows the ADVICE fragment.
            override fun onTabSelected(tab: TabLayout.Tab) = showFrag(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun showFrag(position: Int) {
        // A position with no entry in the map is ignored and the current fragment stays.
        fragments[position]?.let { frag ->
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.contentLayout, frag)
                    .commit()
        }

    }

    /**
     * Each fragment gets the same discomfort and differs only in its content type.
     */
    private fun getTabFragments(): Map<Int, Fragment> = mapOf(
            INDEX_WHAT_IS_IT to FragDiscomfort_.builder().discomfort(discomfort).discomfortContentType(DiscomfortContentType.WHAT_IS_IT).build(),
            INDEX_ADVICE to FragDiscomfort_.builder().discomfort(discomfort).discomfortContentType(DiscomfortContentType.ADVICE).build(),
            INDEX_WHEN_TO_CALL to FragDiscomfort_.builder().discomfort(discomfort).discomfortContentType(DiscomfortContentType.WHEN_TO_CALL).build()
    )

    override fun onNetworkAvailable() {
        // Reloads only when the last attempt left the error flag set, so an already loaded screen
        // is not fetched again.
        if (hasError) getDiscomfort()
    }
}
