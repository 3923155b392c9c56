/*
 * Shows the paged list of articles that carry one tag, under a collapsing toolbar titled with that
 * tag. afterViews builds the adapter and requests the first page. The adapter's load-more callback
 * runs through loadMore and nextPage back into getArticles. currentPage, isLoading and
 * isOnLastPage are shared by these methods: isLoading blocks overlapping requests, and each
 * successful response resets the page and the last-page flag from the server's metadata. A failure
 * shows the error view, and tryAgain or a returning network repeats the request for the current
 * page.
 */
package com.elvetec.ui.search

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elvetec.ActCollapsingToolbar
import com.elvetec.R
import com.elvetec.adapter.CategoryDetailAdapter
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Tag
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.TextItem
import com.elvetec.helpers.Utils
import com.elvetec.ui.academy.ActExpertDetail_
import com.elvetec.ui.home.ActArticleDetail_

import kotlinx.android.synthetic.main.act_search_by_tag.*

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra
import org.androidannotations.annotations.UiThread
import com.elvetec.backend.response.ArticlesResponse

@EActivity(R.layout.act_search_by_tag)
open class ActSearchByTag : ActCollapsingToolbar() {
    /**
     * Supplied by the launching intent and read in afterViews for the titles and in getArticles
     * for the tag id.
     */
    @Extra
    lateinit var tag: Tag

    /**
     * Page to request, counted from 1; each success overwrites it with the page number the server
     * reports.
     */
    var currentPage = 1
    lateinit var adapter: CategoryDetailAdapter
    /**
     * Set while a request is in flight; getArticles returns early while it is true.
     */
    var isLoading = false
    var isOnLastPage = false

    @AfterViews
    fun afterViews() {
        setCollapsingToolbarTypeFace()

        toolBar.title = ""
        setSupportActionBar(toolBar)

        enableBackButton(toolBar, R.drawable.ic_arrow_left_white)

        collapsingToolbar.title = tag.title
        contentTitle.text = tag.title
        toolbarImage.setImageResource(R.drawable.bg_search)

        // Item clicks open the article or expert detail screens; the fourth callback asks for more
        // items and goes through loadMore.
        adapter = CategoryDetailAdapter(
            null,
            { ActArticleDetail_.intent(this).article(it).start() },
            { ActExpertDetail_.intent(this).person(it).start() },
            { loadMore() },
            true
        )
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        Utils.setTopLayoutRoundedCorners(recyclerView)
        fadeViewsWithTitleOnCollapse()

        getArticles()

        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_search_tag))
        val bundle = Bundle()
        bundle.putInt(getString(R.string.ga_param_tag_id), tag.id)
        bundle.putString(getString(R.string.ga_param_tag_title), tag.title)
        AnalyticsHelper.logEvent(this, getString(R.string.ga_event_search_tag), bundle)
    }

    fun nextPage() {
        // The page is advanced before the request, so after a failure currentPage stays one ahead
        // and tryAgain retries that advanced page.
        currentPage++
        getArticles()
    }

    @UiThread
    open fun loadMore() {
        // Stops paging while a page is loading or once the last page is reached, e.g. metadata
        // currentPage 3 with lastPage 3.
        if (!isLoading && !isOnLastPage)
            nextPage()
    }

    private fun getArticles() {
        if (isLoading) {
            return
        }
        isLoading = true

        // Hides the error view before each attempt so a retry starts from the list.
        setVisibilityForErrorView(false, errorView, recyclerView)
        val context = baseContext
        ApiLiveData<ArticlesResponse>().getData(Backend.getInstance(this).getArticleByTag(tag.id, currentPage), {
            // On failure the flag is cleared so a later retry can run, and the error view replaces
            // the list.
            isLoading = false
            setVisibilityForErrorView(true, errorView, recyclerView)
        }).observe(this, {
            currentPage = it.metadata.currentPage
            // With currentPage 2 and lastPage 2 this turns true, and loadMore requests nothing
            // further.
            isOnLastPage = currentPage == it.metadata.lastPage
            isLoading = false
            setVisibilityForErrorView(false, errorView, recyclerView)
            if (it.data.isNotEmpty()) {
                // Only the first page adds the header line, so later pages append their articles
                // beneath it.
                if (currentPage == 1)
                    adapter.addItem(
                        TextItem(
                            getString(R.string.search_tag_result, tag.title),
                            isAllCaps = false,
                            colorInt = ContextCompat.getColor(context, R.color.colorPrimary)
                        )
                    )
                adapter.addItems(it.data)
            } else if (currentPage == 1) {
                adapter.addItem(
                    TextItem(
                        context.getString(R.string.search_tag_no_results),
                        isAllCaps = false
                    )
                )
            }
        })
    }

    @Click
    fun tryAgain() {
        getArticles()
    }

    override fun onNetworkAvailable() {
        // Reloads only if the last attempt failed.
        if (hasError) {
            getArticles()
        }
    }
}
