/*
 * Shows the discomforts fetched from the backend, either all of them or only those tied to the
 * body part passed in as an extra, and opens the detail screen for the one tapped. afterViews
 * picks the mode from bodyPart, sets up the toolbar and title, then starts getDiscomforts. The
 * response is sorted by title and given to a ListView in show-all mode or to the RecyclerView
 * adapter otherwise. showAll and bodyPartTitle are set once in afterViews and read later by the
 * response callback and openDiscomfort. tryAgain and onNetworkAvailable reissue the same request.
 */
package com.elvetec.ui.bodychecker

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elvetec.BaseConnectionActivity
import com.elvetec.R
import com.elvetec.adapter.DiscomfortsAdapter
import com.elvetec.adapter.ListViewAdapter
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.response.DiscomfortsResponse
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.BodyPart
import com.elvetec.helpers.bodyPartsMap
import com.elvetec.helpers.Utils
import com.elvetec.views.CustomErrorView
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra

@SuppressLint("NonConstantResourceId")
@EActivity(R.layout.activity_discomforts)
open class ActDiscomforts : BaseConnectionActivity() {

    @Extra
    @JvmField
    var bodyPart: BodyPart? = null

    /**
     * Decides which of the two list views gets filled; it is set in afterViews before any request
     * starts.
     */
    var showAll = true
    /**
     * Stays null in show-all mode, so openDiscomfort then passes no body part to the detail
     * screen.
     */
    var bodyPartTitle: String? = null

    /**
     * Only setupRecyclerView initialises this, and it runs only when a body part is given; the
     * show-all path never reads it.
     */
    lateinit var adapter: DiscomfortsAdapter

    @AfterViews
    fun afterViews() {
        // Without a body part every discomfort is listed
        showAll = bodyPart == null

        // Pushes the toolbar down by the status bar height so it is not drawn under the status
        // bar.
        findViewById<Toolbar>(R.id.toolbar).updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = Utils.getStatusBarHeight(this@ActDiscomforts)
        }
        findViewById<Toolbar>(R.id.toolbar).title = ""
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        enableBackButton(findViewById<Toolbar>(R.id.toolbar), R.drawable.ic_arrow_left_gray)

        if (showAll) {
            findViewById<TextView>(R.id.titleBodyPart).text = getString(R.string.body_checker_all_discomforts)
        } else {
            // The title comes from the string resource mapped to this body part.
            bodyPartTitle = getString(bodyPartsMap[bodyPart] ?: 0)
            findViewById<TextView>(R.id.titleBodyPart).text = bodyPartTitle
            setupRecyclerView()
        }

        getDiscomforts()

        if (showAll) {
            // Screen tracking is recorded only for the show-all list.
            AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_discomforts))
        }
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        adapter = DiscomfortsAdapter { openDiscomfort(it.id, it.title) }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun getDiscomforts() {
        // The loader is shown and the error view hidden only when a connection is present; the
        // request below is made either way.
        if (Utils.hasInternetConnection(this)) {
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.waveImageView).visibility = View.GONE
            setVisibilityForErrorView(
                false,
                findViewById<CustomErrorView>(R.id.errorView),
                findViewById<RecyclerView>(R.id.recyclerView)
            )
        }
        // The first lambda handles a failed request: it hides the loader and shows the error view
        // in place of the list, which tryAgain and onNetworkAvailable recover from.
        ApiLiveData<DiscomfortsResponse>().getData(Backend.getInstance(this).getDiscomforts()) { _ ->
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
            setVisibilityForErrorView(
                true,
                findViewById<CustomErrorView>(R.id.errorView),
                findViewById<RecyclerView>(R.id.recyclerView)
            )
        }.observe(this) { discomfortsResponse ->
            findViewById<ProgressBar>(R.id.progressLoader).visibility = View.GONE
            findViewById<ImageView>(R.id.waveImageView).visibility = View.VISIBLE
            setVisibilityForErrorView(
                false,
                findViewById<CustomErrorView>(R.id.errorView),
                findViewById<RecyclerView>(R.id.recyclerView)
            )
            // Sorting by title gives both list modes the same alphabetical order, so titles B, A,
            // C are shown as A, B, C.
            val discomforts = discomfortsResponse.data.sortedBy { it.title }
            if (showAll) {
                findViewById<ListView>(R.id.listView).visibility = View.VISIBLE
                findViewById<ListView>(R.id.listView).adapter =
                    ListViewAdapter(this, discomforts.map { it.title })
                // The position indexes into the sorted list, which has the same order as the
                // titles given to ListViewAdapter.
                findViewById<ListView>(R.id.listView).setOnItemClickListener { _, _, position, _ ->
                    val discomfort = discomforts[position]
                    openDiscomfort(discomfort.id, discomfort.title)
                }
            } else {
                findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                // Keeps only discomforts whose bodyParts contain this body part's value; the
                // non-null assertion holds because this branch runs only when showAll is false.
                adapter.addItems(discomforts.filter { discomfort ->
                    discomfort.bodyParts.contains(bodyPart!!.value)
                })
            }
        }
    }

    @Click(R.id.tryAgain)
    fun tryAgain() {
        getDiscomforts()
    }

    private fun openDiscomfort(
        discomfortId: Int,
        discomfortTitle: String,
        bodyPart: String? = bodyPartTitle
    ) {
        ActDiscomfortDetail_.intent(this)
            .discomfortId(discomfortId)
            .discomfortTitle(discomfortTitle)
            .bodyPart(bodyPart)
            .start()
    }

    override fun onNetworkAvailable() {
        // Refetches only when the inherited hasError flag is set, so regaining the network does
        // not reload a list that already loaded.
        if (hasError) {
            getDiscomforts()
        }
    }
}
