/*
 * Search screen that loads every tag up front and runs a content search as the user types. The
 * adapter pushes each query into subject, and setupSearch wires that subject to a debounced
 * request pipeline whose results replace the adapter's data on the main thread. Tag loading goes
 * through ApiLiveData and the shared error view, and tryAgain or a returning network repeats it
 * after a failure. setLoading drives the adapter's loading indicator from both paths. The fragment
 * is also the adapter's click listener and opens the detail screens.
 */
package com.elvetec.ui.search

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager

import com.elvetec.BaseConnectionFragment
import com.elvetec.R
import com.elvetec.adapter.CellClickListener
import com.elvetec.adapter.SearchAdapter
import com.elvetec.backend.ApiLiveData
import com.elvetec.backend.Backend
import com.elvetec.backend.model.Article
import com.elvetec.backend.model.Category
import com.elvetec.backend.model.Discomfort
import com.elvetec.backend.model.Tag
import com.elvetec.backend.request.SearchRequest
import com.elvetec.backend.response.ModelResponse
import com.elvetec.backend.response.SearchResponse
import com.elvetec.helpers.AnalyticsHelper
import com.elvetec.helpers.Utils
import com.elvetec.ui.bodychecker.ActDiscomfortDetail_
import com.elvetec.ui.home.ActArticleDetail_
import com.elvetec.ui.home.ActCategoryDetail_

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_search.*

import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.UiThread

import java.util.concurrent.TimeUnit
import com.elvetec.backend.response.ListResponse

private const val TAG = "FragSearch"

@EFragment(R.layout.fragment_search)
open class FragSearch : BaseConnectionFragment(), CellClickListener {

    /**
     * Carries typed queries from the adapter to the search pipeline; it replays nothing, so a
     * query sent before setupSearch subscribes is lost.
     */
    val subject = PublishSubject.create<String>()
    lateinit var adapter: SearchAdapter
    var searchDisposable: Disposable? = null

    @AfterViews
    fun afterViews() {
        // The adapter, the search pipeline and the tag request are set up only while a context is
        // attached.
        context?.let { ctx ->
            adapter = SearchAdapter(
                context = ctx,
                onQueryChanged = { query ->
                    subject.onNext(query)
                },
                listener = this
            )
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter

            setupSearch(ctx)

            loadAllTags()
        }

        AnalyticsHelper.setScreen(activity, getString(R.string.ga_screen_search))
    }

    private fun setupSearch(ctx: Context) {
        val backend = Backend.getInstance(ctx)

        // Searches fire only after 300 ms without typing. Empty queries send no request and leave
        // earlier results in place. A recreated view replaces the earlier pipeline.
        searchDisposable?.dispose()
        searchDisposable = subject
            .debounce(300L, TimeUnit.MILLISECONDS)
            .filter { query -> !TextUtils.isEmpty(query) }
            .switchMap { query ->
                setLoading(true)
                backend.searchContent(SearchRequest(query))
                    .doOnError { e ->
                        setLoading(false)
                        Log.w(TAG, "Api error", e)
                    }
                    .onErrorReturn {
                        // An error becomes an empty SearchResponse, so the stream stays subscribed
                        // and later queries still run; the subscriber then shows that empty
                        // result.
                        ModelResponse(SearchResponse())
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread because of observeOn, so the adapter is updated there.
                setLoading(false)
                adapter.setData(it.data, true)
            }
    }

    private fun loadAllTags() {
        context?.let {
            // Without a connection the loading state is not shown, but the request is still made,
            // and its failure goes to onError.
            if (Utils.hasInternetConnection(it)) {
                setVisibilityForErrorView(false, errorView, recyclerView)
                setLoading(true)
            }
            ApiLiveData<ListResponse<Tag>>().getData(Backend.getInstance(it).getTags(), { error -> onError(error) }).observe(this, { response ->
                setLoading(false)
                adapter.setTags(response.data)
                setVisibilityForErrorView(false, errorView, recyclerView)
            })
        }
    }

    @Click
    fun tryAgain() {
        loadAllTags()
    }

    override fun onNetworkAvailable() {
        // Reloads tags only after an error and only while the view exists, since loadAllTags
        // touches the error view and the list.
        if (hasError && view != null) {
            loadAllTags()
        }
    }

    private fun onError(error: Throwable) {
        setLoading(false)
        setVisibilityForErrorView(true, errorView, recyclerView)
    }

    /**
     * With REUSE the call runs directly when already on the UI thread and is posted otherwise; the
     * search pipeline calls this from background threads after the debounce.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    open fun setLoading(isLoading: Boolean) {
        adapter.setLoading(isLoading)
    }

    override fun onDestroy() {
        // Ends the search pipeline so no late result reaches the adapter after destruction.
        searchDisposable?.dispose()
        super.onDestroy()
    }

    override fun onDiscomfortClicked(item: Discomfort) {
        ActDiscomfortDetail_.intent(this).discomfortId(item.id).discomfortTitle(item.title).start()
    }

    override fun onTagClicked(item: Tag) {
        val query = adapter.getQuery()
        // With no query typed, a tapped tag only fills the search field with its title; once a
        // query exists, the tag opens its own results screen.
        if (query.isNullOrEmpty()) {
            adapter.setQuery(item.title)
        } else {
            ActSearchByTag_.intent(this).tag(item).start()
        }
    }

    override fun onArticleClicked(item: Article) {
        ActArticleDetail_.intent(this).article(item).start()
    }

    override fun onCategoryClicked(item: Category) {
        ActCategoryDetail_.intent(this).category(item).start()
    }
}
