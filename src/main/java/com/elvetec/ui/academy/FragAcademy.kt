/*
 * Shows the academy courses in a two-column grid whose header row spans both columns. setupList
 * must run before setData or loadData, which use the lateinit adapter. Each load clears the
 * adapter, re-adds the header and requests courses from the backend. It lists the free ones at
 * once under the free label, then asks the store for offerings and, when the current offering has
 * packages, rebuilds the list from every course that has a price. isLoading keeps a second load
 * from starting while one runs.
 */
package com.elvetec.ui.academy

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.elvetec.BaseConnectionFragment
import com.elvetec.R
import com.elvetec.adapter.CoursesAdapter
import com.elvetec.adapter.delegate.COURSE_HEADER
import com.elvetec.adapter.delegate.COURSE_HEADER_ID
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Course
import com.elvetec.backend.response.ListResponse
import com.elvetec.extension.px
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.DialogHelper
import com.elvetec.helpers.Utils
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.android.synthetic.main.fragment_academy.*

const val CATEGORIES_SPAN_COUNT = 1
const val HEADER_SPAN_COUNT = 2
const val SPAN_COUNT = 2

open class FragAcademy : BaseConnectionFragment() {

    lateinit var adapter: CoursesAdapter
    /**
     * Set when a load starts with a connection and cleared on both the success and the error path;
     * while it is true, setData returns at once.
     */
    private var isLoading: Boolean = false

    fun afterViews() {
        activity?.let { setupList(it) }
        setData()
    }

    fun setupList(context: Context) {
        adapter = CoursesAdapter(onClickListener = { course ->
            ActCourseDetail_.intent(this)
                .course(course)
                .start()
        })

        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The header spans both columns of the grid, so it fills a full row; every other type
            // takes one column.
            override fun getSpanSize(position: Int): Int = when(adapter.getItemViewType(position)) {
                COURSE_HEADER_ID -> HEADER_SPAN_COUNT
                else -> CATEGORIES_SPAN_COUNT
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(CourseGridSpacingItemDecoration(18f.px.toInt()))
        AnalyticsHelper.setScreen(activity, this.getString(R.string.ga_screen_academy))
    }

    private fun setData() {
        activity?.let {
            if (this@FragAcademy.isLoading) return
            // With no connection the flag stays false and the error view is left untouched, yet
            // loadData still sends the request.
            if (Utils.hasInternetConnection(it)) {
                isLoading = true
                setVisibilityForErrorView(false, errorView, recyclerView)
            }
            loadData(it)
        }
    }


    fun loadData(context: Context) {
        progressLoader.visibility = View.VISIBLE
        adapter.clear()
        adapter.addItem(COURSE_HEADER)

        ApiLiveData<ListResponse<Course>>()
            .getData(Backend.getInstance(context).getCourses()) {
                // On failure the flag is cleared so tryAgain or onNetworkAvailable can start a new
                // load, and the error state is set.
                isLoading = false
                setVisibilityForErrorView(true, errorView, recyclerView)
                progressLoader.visibility = View.GONE
            }.observe(this,
                Observer { response ->
                    setVisibilityForErrorView(false, errorView, recyclerView)
                    this@FragAcademy.isLoading = false
                    progressLoader.visibility = View.GONE
                    // The filter keeps only free courses for this first pass, but getStoreData
                    // receives the full response list, paid courses included.
                    val data = response.data.filter { it.isFree }.onEach { it.price = getString(R.string.academy_label_free) }
                    adapter.addItems(data)
                    getStoreData(response.data)
                })
    }

    fun tryAgain() {
        setData()
    }

    override fun onNetworkAvailable() {
        // Reloads only after a failed load and while the fragment still has a view, since loadData
        // touches its widgets.
        if (hasError && view != null) {
            setData()
        }
    }

    override fun onResume() {
        super.onResume()
        setData()
    }

    private fun getStoreData(courses: List<Course>) {
        Purchases.sharedInstance.getOfferingsWith({ error ->
            DialogHelper.createSimple(context, error.message)?.show()
        }) { offerings ->
            offerings.current?.availablePackages.takeIf { it?.isNotEmpty() == true}?.let { availablePackages ->
                // Free courses get the free label, paid ones the store price of their package
                courses.filterNot {
                    (it.isFree).also { wasChangeNeeded ->
                        if (wasChangeNeeded) {
                            it.price = getString(R.string.academy_label_free)
                        }
                    }
                }.forEach {
                    // Each paid course takes the price of the package whose product sku equals its
                    // packageIdentifier; if several match, the last one wins, and with no match
                    // the price stays as it was.
                    availablePackages.forEach { pack->
                        if (it.packageIdentifier == pack.product.sku) {
                            it.price = pack.product.price
                        }
                    }
                }
                // Courses whose price is still null are dropped. For example, 3 free courses and 2
                // matched paid ones give 5 cells under the header, replacing the free-only list
                // shown earlier.
                val data = courses.filter { it.price != null }
                adapter.clear()
                adapter.addItem(COURSE_HEADER)
                adapter.addItems(data)
            }
        }
    }
}
