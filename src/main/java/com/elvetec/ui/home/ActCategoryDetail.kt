package com.elvetec.ui.home

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.elvetec.ActCollapsingToolbar
import com.elvetec.GlideApp
import com.elvetec.R
import com.elvetec.adapter.CategoryDetailAdapter
import com.elvetec.adapter.delegate.ArticleDelegate
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Category
import com.elvetec.backend.response.ArticlesResponse
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.FavoritesHelper
import com.elvetec.helpers.TextItem
import com.elvetec.helpers.Utils
import com.elvetec.ui.academy.ActExpertDetail_
import com.elvetec.viewmodel.ArticleViewModel

import kotlinx.android.synthetic.main.act_category_detail.*

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra
import org.androidannotations.annotations.Click

/**
 * Activity for category detail.
 */
@EActivity(R.layout.act_category_detail)
open class ActCategoryDetail : ActCollapsingToolbar() {

    /**
     * Refetches only when the flag is set, so a regained connection does not repeat a request that
     * already succeeded.
     */
    override fun onNetworkAvailable() {
        if (hasError) getArticles()
    }

    @Extra
    lateinit var category: Category

    /**
     * Paging state read by loadMore and getArticles; isLoading makes sure only one request runs at
     * a time, and currentPage is the page the next request asks for.
     */
    var isOnLastPage = false
    var isLoading = false
    var currentPage: Int = 1

    lateinit var adapter: CategoryDetailAdapter

    /**
     * Passes the adapter so that toggling a favorite can update the shown rows.
     */
    val onFavoriteClickListener = object : ArticleDelegate.OnFavoriteClickListener {
        override fun onFavoriteClick(article: Article) {
            FavoritesHelper.toggleFavoriteArticle(this@ActCategoryDetail, article, adapter)
        }
    }

    @AfterViews
    fun afterViews() {
        this.setCollapsingToolbarTypeFace()
        toolBar.title = ""
        setSupportActionBar(toolBar)
        enableBackButton(toolBar, R.drawable.ic_arrow_left_white)
        collapsingToolbar.title = category.title
        contentTitle.text = category.title

        // The header image is loaded only when the category has one; otherwise the toolbar image
        // is left untouched.
        category.headerImage?.let {
            GlideApp
                .with(this)
                .load(it.fullUrl)
                .into(toolbarImage)
        }
        // The last lambda lets the adapter ask for the next page, which goes through loadMore's
        // guards.
        adapter = CategoryDetailAdapter(
            onFavoriteClickListener,
            { item -> ActArticleDetail_.intent(this@ActCategoryDetail).article(item).start() },
            { item -> ActExpertDetail_.intent(this@ActCategoryDetail).person(item).start() },
            { loadMore() }
        )

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        this.fadeViewsWithTitleOnCollapse()
        Utils.setTopLayoutRoundedCorners(recyclerView)
        setContent()

        // Null emissions are skipped, so the rows keep their current favorite state.
        ArticleViewModel().getFavoriteArticles().observe(this) {
            if (it != null) {
                FavoritesHelper.updateFavoriteArticles(it, adapter)
            }
        }
        AnalyticsHelper.setScreen(this, getString(R.string.ga_screen_category_detail))

        val bundle = Bundle()
        bundle.putInt(getString(R.string.ga_param_category_id), category.id)
        bundle.putString(getString(R.string.ga_param_category_title), category.title)
        AnalyticsHelper.logEvent(this, getString(R.string.ga_event_category_detail), bundle)
    }

    private fun setContent() {
        // The intro always comes first; any expert block follows it, and articles are appended
        // after both by the fetch below.
        adapter.addItem(TextItem(category.intro, false))
        if(!category.people.isNullOrEmpty()) {
            // Picks the plural heading for two or more people and the singular heading for exactly
            // one.
            val title = if (category.people.size > 1) {
                R.string.categories_experts_review
            } else {
                R.string.categories_expert_review
            }
            adapter.addItem(TextItem(getString(title), true))
            // Each person is flagged before being added, so the flag is set when the adapter
            // receives them.
            category.people.forEach { person ->
                person.hasTrailing = true
            }
            adapter.addItems(category.people)
            adapter.addItem(resources.getDimension(R.dimen.extra_margin))
        }
        getArticles()
    }

    /**
     * The page number is advanced before the request, so a failed request leaves currentPage on
     * the new page and a retry asks for that same page.
     */
    fun nextPage() {
        currentPage++
        getArticles()
    }

    fun loadMore() {
        // For example, if the last response reported a current page of 3 and a last page of 3,
        // isOnLastPage is true and no further request is made.
        if (isLoading || isOnLastPage) {
            return
        }
        nextPage()
    }

    private fun getArticles() {
        if (isLoading) return

        isLoading = true
        val call = Backend.getInstance(this).getArticles(category.id, currentPage)
        ApiLiveData<ArticlesResponse>()
            .getData(call) {
                isLoading = false
                setVisibilityForErrorView(true, errorView, recyclerView)
            }
            .observe(
                this
            ) {
                setVisibilityForErrorView(false, errorView, recyclerView)
                // The server's page number replaces the local one, keeping the two in step.
                currentPage = it.metadata.currentPage
                isOnLastPage = (currentPage == it.metadata.lastPage)
                isLoading = false
                // An empty page adds no rows, but it still updates the paging state.
                if (it.data.isNotEmpty()) {
                    adapter.addItems(it.data)
                }
            }
    }

    @Click
    fun tryAgain() {
        getArticles()
    }
}
